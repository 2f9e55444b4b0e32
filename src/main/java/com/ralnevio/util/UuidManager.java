package com.ralnevio.util;

import android.content.Context;

/**
 * Delivers the SDK id on Android 10 and later, where the device ids cannot be read.
 */
public class UuidManager {
	public final Context context;

	public UuidManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static UuidManager from(Context context) {
		return new UuidManager(context);
	}

	public void request(UuidCallback callback) {
		callback.onResult(new UuidGenerator().generate(context));
	}
}
