package com.ralnevio.engine;

import android.content.Context;
import android.os.Handler;

import com.ralnevio.v4.connectivity.ConnectionMonitor;

/**
 * The engine service's controller: while started it keeps the connection monitor resumed.
 */
public class AdController {
	public static AdController instance;
	public final Context context;
	public final Handler handler;
	public ConnectionMonitor monitor;
	public boolean started;

	public AdController(Context context, Handler handler) {
		this.context = context.getApplicationContext();
		this.handler = handler;
	}

	public static synchronized AdController getInstance(Context context, Handler handler) {
		if (instance == null) {
			instance = new AdController(context, handler);
		}
		return instance;
	}

	public void start() {
		started = true;
		if (monitor != null) {
			monitor.onResume();
		}
	}

	public void setConnectionMonitor(ConnectionMonitor monitor) {
		this.monitor = monitor;
		if (started) {
			monitor.onResume();
		}
	}

	public void stop() {
		started = false;
		if (monitor != null) {
			monitor.onDestroy();
		}
	}
}
