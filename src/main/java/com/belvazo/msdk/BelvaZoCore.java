/*
 * Wraps the plugin core as a lazily created singleton that adds analytics reporting around the
 * base SDK calls. The listeners passed to login, account change and account switch are wrapped so
 * each success also uploads a register log. performFeature turns game events into event logs
 * through the ad event manager. Resume and pause are forwarded to AppLog once init has stored a
 * context.
 */
package com.belvazo.msdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.applog.AppLog;
import com.belvazo.msdk.api.SQResultListener;
import com.belvazo.msdk.api.sdk.SQAdEventManager;

import org.json.JSONObject;

public class BelvaZoCore extends PluginBelvaZoCore{
    /**
     * volatile makes other threads see a fully constructed instance under the double-checked
     * locking in getInstance.
     */
    private static volatile BelvaZoCore sInstance = null;

    private BelvaZoCore() {
    }

    /**
     * Set only by init; read by the login wrapper and the lifecycle hooks, so calls made before
     * init see null here.
     */
    private Context context;

    @Override
    public void init(final Context context, final String appId, SQResultListener sqResultListener) {
        super.init(context, appId, sqResultListener);
        this.context = context;
    }

    /**
     * 获取单例对象
     */
    public static BelvaZoCore getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (BelvaZoCore.class) {
                if (sInstance == null) {
                    sInstance = new BelvaZoCore();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void login(final Context context, SQResultListener sqResultListener) {
        super.login(context, getLoginListenerWrapper(sqResultListener));
    }

    @Override
    public void changeAccount(Context context, SQResultListener sqResultListener) {
        super.changeAccount(context, getLoginListenerWrapper(sqResultListener));
    }

    @Override
    public void setSwitchAccountListener(SQResultListener sqResultListener) {
        super.setSwitchAccountListener(getLoginListenerWrapper(sqResultListener));
    }

    /**
     * Each success hands the bundle to the caller first, then uploads the register log using the
     * context stored by init; failures pass straight through.
     */
    private SQResultListener getLoginListenerWrapper(final SQResultListener sqResultListener){
        return new SQResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                sqResultListener.onSuccess(bundle);
                //上报注册事件
                SQAdEventManager.getInstance(context).uploadRegisterLog();
            }

            @Override
            public void onFailture(int code, String message) {
                sqResultListener.onFailture(code, message);
            }
        };
    }



    @Override
    public void performFeature(Context context, String path, Object data, SQResultListener callbackListener) {
        sendLog("通用扩展接口");
        sendLog("数据相关：" + path + "-" + data);
        // Two routes: "gameBehavior" carries the event name inside data, while a whitelisted path
        // is itself the event name and data is its value.
        if (path.equals("gameBehavior")) {
            try {
                // Bundle.getInt returns 0 for a missing key, so reporting needs the metadata value
                // set to 1. Any exception here, such as absent metadata, non-String data or
                // malformed JSON, is caught below and nothing is uploaded.
                int reportGameBehavior = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("reportGameBehavior");
                sendLog("reportGameBehavior: " + reportGameBehavior);
                if (reportGameBehavior == 1) {
                    // data must be a JSON string with an "event" name and a "params" object;
                    // non-whitelisted names are dropped.
                    JSONObject jsonObject = new JSONObject((String) data);
                    String eventName = jsonObject.getString("event");
                    JSONObject params = jsonObject.getJSONObject("params");
                    if (checkSpecialGameEvent(eventName)) {
                        SQAdEventManager.getInstance(context).uploadEventLog(eventName, params);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(checkSpecialGameEvent(path)){
            SQAdEventManager.getInstance(context).uploadEventLog(path, getEventParams(path, data));
        }
    }

    /**
     * Whitelist shared by both routes of performFeature; getEventParams must map the same names.
     */
    private boolean checkSpecialGameEvent(String eventName) {
        switch (eventName) {
            case "37action_fort":
            case "37action_barrack":
            case "37action_chapter":
            case "37action_soldier":
            case "37action_kill":
            case "37action_monster":
                return true;
        }
        return false;
    }

    /**
     * Maps the name to a type, then to one integer field: "37action_kill" with "12" gives
     * {"num":12}, and "37action_chapter" with "3" gives {"level":3}.
     */
    private String getEventParams(String eventName, Object data) {
        JSONObject jsonObject = new JSONObject();
        try {
            int type = -1;
            switch (eventName) {
                case "37action_fort":
                    type = 0;
                    break;
                case "37action_chapter":
                    type = 1;
                    break;
                case "37action_barrack":
                    type = 2;
                    break;
                case "37action_soldier":
                    type = 3;
                    break;
                case "37action_kill":
                    type = 4;
                    break;
                case "37action_monster":
                    type = 5;
                    break;
            }
            switch (type) {
                case 0:
                case 1:
                case 2:
                case 5:
                    // Non-numeric data throws NumberFormatException, which is caught, so "{}" is
                    // returned.
                    jsonObject.put("level", Integer.parseInt((String) data));
                    break;
                case 3:
                case 4:
                    jsonObject.put("num", Integer.parseInt((String) data));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before init the context is null, so AppLog is skipped and only the base class is
        // notified.
        if (context != null) {
            AppLog.onResume(context);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (context != null) {
            AppLog.onPause(context);
        }
    }
}
