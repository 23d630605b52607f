package com.belvazo.msdk.api.sdk;

import android.content.Context;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads the SDK's register event and the game's events to AppLog.
 */
public class SQAdEventManager {
    private static volatile SQAdEventManager sInstance = null;

    private SQAdEventManager() {
    }

    /**
     * Returns the single instance.
     */
    public static SQAdEventManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SQAdEventManager.class) {
                if (sInstance == null) {
                    sInstance = new SQAdEventManager();
                }
            }
        }
        return sInstance;
    }

    public void uploadRegisterLog() {
        uploadEventLog("register", new JSONObject());
    }

    public void uploadEventLog(String event, JSONObject params) {
        AppLog.onEventV3(event, params);
    }

    /**
     * Parses params as JSON and uploads it; text that is not JSON is printed and nothing is sent.
     */
    public void uploadEventLog(String event, String params) {
        try {
            uploadEventLog(event, new JSONObject(params));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
