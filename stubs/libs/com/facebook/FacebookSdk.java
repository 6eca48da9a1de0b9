// Stand-in for the Facebook SDK settings: only the request code its login activity result uses.
package com.facebook;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static int getCallbackRequestCodeOffset() {
        return 0xface;
    }
}
