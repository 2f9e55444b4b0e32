package com.ralnevio.v4.monitor;

import android.content.Context;

import com.ralnevio.util.PBLog;
import com.ralnevio.util.UrlParser;
import com.ralnevio.v4.http.HttpRequestManager;

/**
 * Calls the monitor URLs of the ad a log line is about (found by its adid), on a worker thread.
 */
public class MonitorReporter {
	public final Context context;
	public final MonitorList monitors;

	public MonitorReporter(Context context, MonitorList monitors) {
		this.context = context.getApplicationContext();
		this.monitors = monitors;
	}

	public static MonitorReporter getInstance(Context context, MonitorList monitors) {
		return new MonitorReporter(context, monitors);
	}

	public void report(String url) {
		String adid = UrlParser.parse(url).get("adid");
		if (adid != null) {
			reportWith(adid, 0);
		}
	}

	public void reportWith(final String adid, int type) {
		for (final MonitorGroup group : monitors.getMonitors()) {
			if (!adid.equals(group.getAdid()))
				continue;
			new Thread(new Runnable() {
				@Override
				public void run() {
					for (String url : group.urls) {
						try {
							HttpRequestManager.getInstance(context).request(String.class, url, "GET", null);
						} catch (Exception e) {
							PBLog.d("MonitorReporter", "monitor " + adid + " failed");
						}
					}
				}
			}, "monitor").start();
		}
	}
}
