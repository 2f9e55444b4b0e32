/*
 * Handles JPush broadcast intents by logging each one with all its extras and then dispatching on
 * the action string. A registration broadcast stores the registration id in SharedPrefs, and an
 * opened notification hands its extras to ReaderNavigator. Every other action is only logged.
 * bundleToString builds the log text, and onReceive's catch swallows any exception raised while
 * handling.
 */
package com.pelritec.readbook.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.AppLogger;
import app.util.SharedPrefs;
import app.ads.ReaderNavigator;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {


    /**
     * 将所有的 intent extra 数据拼成字符串
     */
    public static String bundleToString(Bundle bundle)
    {
        // Appends one line per extra in the form "\nkey:K, value:V"; for example, NOTIFICATION_ID
        // 5 gives "\nkey:cn.jpush.android.NOTIFICATION_ID, value:5".
        StringBuilder stringBuilder = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID"))
            {
                stringBuilder.append("\nkey:" + key+", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                stringBuilder.append("\nkey:" + key+", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty EXTRA string contributes nothing to the output.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    continue;
                }
                try {
                    // Each member of the EXTRA JSON object gets its own line; for example,
                    // {"a":"1"} gives "\nkey:cn.jpush.android.EXTRA, value: [a - 1]". optString
                    // renders values that are not strings as text.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        stringBuilder.append("\nkey:"+key+", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed EXTRA JSON only logs this message, and lines already appended for
                    // other keys are kept.
                    AppLogger.instance.logDebug("Get message extra JSON error!");
                }
            } else {
                stringBuilder.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return stringBuilder.toString();
    }



    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // Every broadcast is logged with its full extras before the action is dispatched.
            AppLogger.instance.logDebug("onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));


            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                AppLogger.instance.logDebug("接收Registration Id : " + regId);
                // Persists the registration id under the key share_jg_reg_id.
                SharedPrefs.instance.putString(context, "share_jg_reg_id", regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                AppLogger.instance.logDebug(" 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                AppLogger.instance.logDebug("接收到推送下来的通知");
                // Bundle.getInt returns 0 when the notification id extra is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                AppLogger.instance.logDebug("接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                AppLogger.instance.logDebug("用户点击打开了通知");
                // Of all the actions, only an opened notification triggers app behaviour, and the
                // whole extras bundle is passed to handlePush.
                ReaderNavigator.companion.getInstance(context).handlePush(bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

            
            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // The connection state defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                AppLogger.instance.logDebug(intent.getAction() + " connected state change to "+connected);
            } else {
                // Actions not matched above are logged and otherwise ignored.
                AppLogger.instance.logDebug("Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){

        }
    }
}
