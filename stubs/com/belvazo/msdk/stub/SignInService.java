/*
 * Stand-in for the SDK's sign-in server and its account screen, which are not rebuilt here:
 * each sign-in makes a new account of the app and answers at once.
 */
package com.belvazo.msdk.stub;

import android.os.Bundle;

import com.belvazo.msdk.api.SQResultListener;

import java.util.UUID;

public final class SignInService {
    private static long lastUserId;
    private static String lastAppId;
    private static SQResultListener switchAccountListener;

    /**
     * Makes a new account of the app and answers its "userid" and "token".
     */
    public static synchronized void signIn(String appId, SQResultListener listener) {
        lastAppId = appId;
        Bundle bundle = new Bundle();
        bundle.putString("userid", String.valueOf(++lastUserId));
        bundle.putString("token", UUID.randomUUID().toString());
        listener.onSuccess(bundle);
    }

    public static void setSwitchAccountListener(SQResultListener listener) {
        switchAccountListener = listener;
    }

    /**
     * What the account screen does when its user switches: a new sign-in for the last app.
     */
    public static void switchAccount() {
        signIn(lastAppId, switchAccountListener);
    }
}
