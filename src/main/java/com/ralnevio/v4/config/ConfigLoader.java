/*
 * Schedules and applies remote configuration. startConfigUpdate stores the application context in
 * static state. On its first call, guarded by the started flag, it posts a ConfigReloadTask for an
 * hour later and starts a ConfigFetchThread. The reload task clears the flag and calls
 * startConfigUpdate again, so the fetch repeats hourly. As a RequestBase it adds the pid request
 * parameter and contributes an empty base URL.
 */
package com.ralnevio.v4.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.ralnevio.util.SdkInitializer;
import com.ralnevio.v4.request2.RequestBase;

import org.apache.http.HttpEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoader extends RequestBase {

	public static Context appContext;
	public static boolean started;
	public String pid = null;

	public static Context getAppContext() {
		return appContext;
	}

	public static void startConfigUpdate(Context context, String url) {
		appContext = context.getApplicationContext();

		// A repeat call while started only refreshes appContext; no second fetch or timer is
		// created.
		if (started) {
			return;
		}
		
		started = true;
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one; 1000 * 60 * 60 ms is one hour.
		new Handler().postDelayed(new ConfigReloadTask(url), 1000 * 60 * 60);

		new ConfigFetchThread(url).start();
	}

	public static void loadConfig(Context context, String jsonConf) throws PackageManager.NameNotFoundException, JSONException {
		ConfigLoader.parseVersionConfig(context, jsonConf);
	}

	public static void parseVersionConfig(Context context, String jsonConf) throws PackageManager.NameNotFoundException, JSONException {
		JSONObject allConfigs = new JSONObject(jsonConf);

		String appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

		// falls back to the "x.x" entry when the running version has no own entry
		if (allConfigs.has(appVersion)) {
			JSONObject versionConf = allConfigs.getJSONObject(appVersion);
		} else if (allConfigs.has("x.x")) {
			JSONObject versionConf = allConfigs.getJSONObject("x.x");
		} else {
			SdkInitializer.logEvent("setting");
		}
	}

	@Override
	public String getUrl() {
		return "";
	}

	@Override
	public HttpEntity getEntity(Context context) {
		return null;
	}

	@Override
	public void getParams(Bundle paramsBundle) {
		if (!TextUtils.isEmpty(pid)) {
			paramsBundle.putString("pid", pid);
		}
	}

	public static boolean isStarted() {
		return started;
	}

	public static boolean setStarted(boolean started) {
		return ConfigLoader.started = started;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

}
