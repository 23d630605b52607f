/*
 * Keeps the app id from init and sends login and account changes through one check before
 * SignInService. Init must run first with a non-empty id, or each sign-in answers failure instead.
 * Lifecycle calls only write an info log line, and subclasses handle feature requests.
 */
package com.belvazo.msdk;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.belvazo.msdk.api.SQResultListener;
import com.belvazo.msdk.stub.SignInService;

/**
 * The SDK core: keeps the app id and signs accounts in through the sign-in service.
 */
public abstract class PluginBelvaZoCore {
    private static final String TAG = "BelvaZoSDK";

    /**
     * Null until init runs, then whatever init last set, so a later init with an empty id makes
     * every sign-in fail.
     */
    private String appId;

    /**
     * Keeps the app id and answers success.
     */
    public void init(Context context, String appId, SQResultListener sqResultListener) {
        this.appId = appId;
        sqResultListener.onSuccess(new Bundle());
    }

    public void login(Context context, SQResultListener sqResultListener) {
        signIn(sqResultListener);
    }

    public void changeAccount(Context context, SQResultListener sqResultListener) {
        signIn(sqResultListener);
    }

    private void signIn(SQResultListener sqResultListener) {
        // An empty id counts as no init: login then answers code -1 and never reaches
        // SignInService.
        if (appId == null || appId.isEmpty()) {
            sqResultListener.onFailture(-1, "init has not been called with an app id");
            return;
        }
        SignInService.signIn(appId, sqResultListener);
    }

    public void setSwitchAccountListener(SQResultListener sqResultListener) {
        SignInService.setSwitchAccountListener(sqResultListener);
    }

    public abstract void performFeature(Context context, String path, Object data, SQResultListener callbackListener);

    public void onResume() {
        sendLog("onResume");
    }

    public void onPause() {
        sendLog("onPause");
    }

    protected void sendLog(String message) {
        Log.i(TAG, message);
    }
}
