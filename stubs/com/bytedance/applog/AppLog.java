/*
 * Stand-in for ByteDance's AppLog analytics SDK, which no registry here serves:
 * it writes each call to android.util.Log under the tag "AppLog" instead of reporting it.
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public final class AppLog {
    private static final String TAG = "AppLog";

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getPackageName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getPackageName());
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i(TAG, "onEventV3 " + event + " " + params);
    }
}
