package com.ralnevio.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device's SDK id: made once and kept in the SDK's store.
 */
public class UuidGenerator {

	public String generate(Context context) {
		BasePresenter store = new BasePresenter(context);
		String uuid = store.getString("uuid", "");
		if (TextUtils.isEmpty(uuid)) {
			uuid = UUID.randomUUID().toString().replace("-", "");
			store.putString("uuid", uuid);
		}
		return uuid;
	}
}
