package com.ralnevio.util;

import android.content.Context;

/**
 * Keeps the application context the SDK runs in and logs the SDK's own events.
 */
public class SdkInitializer {

	public static Context appContext;

	public static synchronized void init(Context context) {
		if (appContext == null && context != null) {
			appContext = context.getApplicationContext();
		}
	}

	public static void initialize(Context context) {
		init(context);
	}

	public static void logEvent(String event) {
		PBLog.d("SdkInitializer", "event:" + event);
	}
}
