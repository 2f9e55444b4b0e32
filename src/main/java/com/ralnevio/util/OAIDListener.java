package com.ralnevio.util;

import android.text.TextUtils;

/**
 * Stores the OAID that arrives later from the OAID SDK into the environment.
 */
public class OAIDListener {
	public final EnvironmentUtil environment;

	public OAIDListener(EnvironmentUtil environment) {
		this.environment = environment;
	}

	public void onOAIDResult(String oaid) {
		if (!TextUtils.isEmpty(oaid)) {
			environment.oaid = oaid;
		}
	}
}
