// Stand-in for Facebook Login (its login runs only through Facebook's app and servers): the result comes back as an activity result.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;

/**
 * logInWithReadPermissions starts an Intent with action ACTION_LOGIN (extra EXTRA_PERMISSIONS)
 * for result under FacebookSdk.getCallbackRequestCodeOffset(); no activity here serves it, so
 * whoever plays Facebook (a test, the start runner) returns the result. CallbackManager
 * .onActivityResult hands it to the registered callback: RESULT_OK with extra "user_id" (and
 * "email", "name") or "access_token" gives onSuccess; when "access_token" is absent the token is
 * an unsigned JWT with claims sub=user_id, email, name, which the FirebaseAuth stand-in reads.
 * Extra "error" (a message), or neither id nor token, gives onError; any other result code
 * gives onCancel.
 */
public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ERROR = "error";

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, FacebookSdk.getCallbackRequestCodeOffset());
    }

    public void registerCallback(CallbackManager callbackManager,
                                 final FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).register(FacebookSdk.getCallbackRequestCodeOffset(),
                (resultCode, data) -> deliver(resultCode, data, callback));
    }

    public void logOut() {
    }

    private void deliver(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancel();
            return;
        }
        String error = data == null ? "No login result" : data.getStringExtra(EXTRA_ERROR);
        String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
        String userId = data == null ? null : data.getStringExtra(EXTRA_USER_ID);
        if (error == null && token == null && userId == null) {
            error = "No access token in the login result";
        }
        if (error != null) {
            callback.onError(new FacebookException(error));
            return;
        }
        try {
            if (token == null) {
                token = unsignedJwt(userId, data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_NAME));
            }
        } catch (Exception e) {
            callback.onError(new FacebookException(e.toString()));
            return;
        }
        callback.onSuccess(new LoginResult(new AccessToken(token)));
    }

    private static String unsignedJwt(String sub, String email, String name) throws Exception {
        JSONObject claims = new JSONObject().put("sub", sub).put("email", email).put("name", name);
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags)
                + "." + Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8), flags) + ".";
    }
}
