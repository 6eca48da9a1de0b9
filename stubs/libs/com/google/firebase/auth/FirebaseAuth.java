// Stand-in for Firebase Auth (no server here): signs in, in memory, the account that the credential's token carries.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The token is read as a JWT: its payload claims "sub" (becomes the uid), "email" and "name"
 * (the display name). The Google Sign-In and Facebook stand-ins hand out such tokens. A token
 * that cannot be read fails the task and leaves the current user as it was.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public Task<FirebaseUser> signInWithCredential(AuthCredential credential) {
        try {
            String payload = credential.token.split("\\.")[1];
            JSONObject claims = new JSONObject(new String(
                    Base64.decode(payload, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                    StandardCharsets.UTF_8));
            currentUser = new FirebaseUser(claims.getString("sub"),
                    claims.optString("email", null), claims.optString("name", null));
            return Tasks.forResult(currentUser);
        } catch (Exception e) {
            return Tasks.forException(new IllegalArgumentException(
                    "Invalid " + credential.provider + " credential", e));
        }
    }

    public void signOut() {
        currentUser = null;
    }
}
