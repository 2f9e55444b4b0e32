/*
 * Fetches configuration off the main thread: it builds a ConfigLoader carrying the given value as
 * its pid, sends a GET through the shared HttpRequestManager and passes the response text to
 * ConfigLoader.loadConfig. It needs ConfigLoader.appContext set first, as startConfigUpdate does
 * before starting it.
 */
package com.ralnevio.v4.config;

import android.content.pm.PackageManager;

import com.ralnevio.exception.PBException;
import com.ralnevio.util.SdkInitializer;
import com.ralnevio.v4.http.HttpRequestManager;

import org.json.JSONException;

public final class ConfigFetchThread extends Thread {
	public final String config;

	public ConfigFetchThread(String config) {
		this.config = config;
	}

	@Override
	public void run() {
		ConfigLoader configLoader = new ConfigLoader();
		configLoader.setPid(config);
		String reqUrl = configLoader.getUrl() + configLoader.getGetMethodUrl(ConfigLoader.getAppContext());
		try {
			String result = HttpRequestManager.getInstance(ConfigLoader.getAppContext()).request(String.class, reqUrl, "GET", null);
			try {
				ConfigLoader.loadConfig(ConfigLoader.getAppContext(), result);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} catch (PBException e) {
			// Only a failed request logs this event; JSON and package errors above are just
			// printed and dropped.
			SdkInitializer.logEvent("setting");
			e.printStackTrace();
		}
	}

}
