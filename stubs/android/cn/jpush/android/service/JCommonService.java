/*
 * Stand-in for the JPush SDK (outside code, not served): only what the app calls, written from its
 * callers. The push service the app's PushService extends; no push connection is made.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
