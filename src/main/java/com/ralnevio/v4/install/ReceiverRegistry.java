package com.ralnevio.v4.install;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/*
 * 广播接受器注册的包装器
 */
public class ReceiverRegistry {
    public Context context;
    public volatile boolean registered = false;
    public PackageChangeReceiver receiver;
    public static ReceiverRegistry instance;

    /**
     * A lazy singleton using double-checked locking. The context passed on the first call is kept,
     * and later arguments are ignored.
     */
    public static ReceiverRegistry getInstance(Context context) {
        if (instance == null) {
            synchronized (ReceiverRegistry.class) {
                if (instance == null) {
                    instance = new ReceiverRegistry(context);
                }
            }
        }
        return instance;
    }

    public ReceiverRegistry(Context context) {
        this.context = context;
    }

    /**
     * Creates a new receiver, and with it a new HandlerThread, for each registration. The
     * "package" data scheme is needed because package broadcasts only match filters that declare
     * it.
     */
    private void registerReceiver() {
        receiver = new PackageChangeReceiver(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addDataScheme("package");
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * Synchronized together with unregister, so the registered flag and the registration itself
     * stay consistent. Repeat calls do nothing.
     */
    public synchronized void register() {
        if (registered) {
            return;
        }
        registerReceiver();
        registered = true;
    }
    public synchronized void unregister(){
        if(registered){
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
