package com.ralnevio.secure;

import android.content.Context;
import android.os.Bundle;

/**
 * The request signing the ad server's protocol asks for: the DEVICE-KEY header and the "bt" value
 * of a request's parameters.
 */
public class A {

	public static String gk() {
		return SecureStore.getKey();
	}

	public static String gbt(Context context, Bundle params) {
		return SecureStore.buildAdParams(context, params);
	}
}
