package com.ralnevio.v4.install;

import android.content.Context;
import android.content.Intent;

/**
 * Holds one broadcast's intent, context and event code between onReceive and the handler thread.
 * The static setters return the value they store.
 */
public class ReceiveParams {
    public Intent                     intent;
    public Context                    context;
    public int                        eventType;

    /* -----------------  Accessors  ----------------- */

    public static int setEventType(ReceiveParams that,int eventType){
        that.eventType = eventType;
        return eventType;
    }

    public static Context setContext(ReceiveParams that,Context context){
        that.context = context;
        return context;
    }

    public static Intent getIntent(ReceiveParams that){
        return that.intent;
    }


    public static Intent setIntent(ReceiveParams that,Intent intent){
        that.intent = intent;
        return intent;
    }

    public static Context getContext(ReceiveParams that){
        return that.context;
    }

    public static int getEventType(ReceiveParams that){
        return that.eventType;
    }
}
