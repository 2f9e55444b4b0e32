package com.ralnevio.util;

import android.util.Log;

/**
 * The ad SDK's own log: a thin wrapper over android.util.Log under one tag. The second argument of
 * e(tag, x) may be a message or a Throwable.
 */
public class PBLog {

	public static final String TAG = "CoCoAdSDK";

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void e(String tag, Object msg) {
		if (msg instanceof Throwable) {
			Log.e(tag, String.valueOf(((Throwable) msg).getMessage()), (Throwable) msg);
		} else {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
	}
}
