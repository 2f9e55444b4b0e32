package com.ralnevio.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad SDK's small key-value store (its own SharedPreferences file).
 */
public class BasePresenter {

	public static final String PREFS_NAME = "chance_sdk";

	public SharedPreferences prefs;

	public BasePresenter(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public void save(String key, String value) {
		putString(key, value);
	}

	public String load(String key, String defValue) {
		return getString(key, defValue);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}
}
