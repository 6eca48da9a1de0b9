// Stand-in for Google Sign-In (play-services-auth, kept out of the build): the account comes back in the activity result.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The caller starts getClient(..).getSignInIntent() (action ACTION_SIGN_IN, extra
 * EXTRA_SERVER_CLIENT_ID) for result; whoever plays the account picker (a test, the start runner)
 * returns a result Intent whose extras getSignedInAccountFromIntent reads:
 * "id" (the account id, needed for a success), "email", "displayName", and "idToken" (optional:
 * when absent, an unsigned JWT with claims sub=id, email, name=displayName is made, which the
 * FirebaseAuth stand-in reads), or "statusCode" (int) for a failure, e.g. 12501 = cancelled.
 * No result Intent counts as cancelled. GoogleSignInAccount and GoogleSignInOptions are the real
 * classes of play-services-base.
 */
public final class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_DISPLAY_NAME = "displayName";
    public static final String EXTRA_ID_TOKEN = "idToken";
    public static final String EXTRA_STATUS_CODE = "statusCode";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return failure(GoogleSignInStatusCodes.SIGN_IN_CANCELLED);
        }
        if (data.hasExtra(EXTRA_STATUS_CODE)) {
            return failure(data.getIntExtra(EXTRA_STATUS_CODE, CommonStatusCodes.ERROR));
        }
        String id = data.getStringExtra(EXTRA_ID);
        if (id == null) {
            return failure(CommonStatusCodes.INTERNAL_ERROR);
        }
        String email = data.getStringExtra(EXTRA_EMAIL);
        String name = data.getStringExtra(EXTRA_DISPLAY_NAME);
        String idToken = data.getStringExtra(EXTRA_ID_TOKEN);
        try {
            if (idToken == null) {
                idToken = unsignedJwt(id, email, name);
            }
        } catch (Exception e) {
            return failure(CommonStatusCodes.INTERNAL_ERROR);
        }
        // play-services-base's package-private constructor: (version, id, idToken, email,
        // displayName, photoUrl, serverAuthCode, expirationTimeSecs, obfuscatedId, scopes,
        // givenName, familyName)
        return Tasks.forResult(new GoogleSignInAccount(3, id, idToken, email, name, null, null,
                System.currentTimeMillis() / 1000 + 3600, id, new ArrayList<>(), null, null));
    }

    private static Task<GoogleSignInAccount> failure(int statusCode) {
        return Tasks.forException(new ApiException(new Status(statusCode)));
    }

    private static String unsignedJwt(String sub, String email, String name) throws Exception {
        JSONObject claims = new JSONObject().put("sub", sub).put("email", email).put("name", name);
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags)
                + "." + Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8), flags) + ".";
    }
}
