/*
 * Tracks whether the device is on mobile or Wi-Fi and whether that link is up, and holds a Wi-Fi
 * lock while the host is resumed on Wi-Fi. register installs a ConnectivityReceiver for
 * connectivity broadcasts. The receiver posts messages to ConnectionHandler, which calls back here
 * to record the new state, notify listeners and take or release the lock. Lifecycle callbacks set
 * the connected flag that gates taking the lock.
 */
package com.ralnevio.v4.connectivity;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.ralnevio.engine.LifecycleListener;
import com.ralnevio.engine.NetworkConstants;
import com.ralnevio.util.PBLog;

import java.util.ArrayList;

public class ConnectionMonitor implements LifecycleListener {
	/**
	 * Shared instance built by the first getInstance call; the context passed to later calls is
	 * ignored.
	 */
	public static ConnectionMonitor instance;
	public Context context;
	public ConnectivityReceiver connectivityReceiver;
	public WifiManager.WifiLock wifiLock;

	public ArrayList<ConnectivityListener> listeners = new ArrayList<ConnectivityListener>();
	/**
	 * Set by onResume and cleared by onPause and onDestroy; handler message 1 takes the Wi-Fi lock
	 * only while this is true.
	 */
	public boolean connected;
	public boolean registered;
	public int networkType = NetworkConstants.TYPE_NONE;
	public int networkStatus = NetworkConstants.STATUS_OFF;
	public int previousNetworkType = NetworkConstants.TYPE_NONE;
	public int previousNetworkStatus = NetworkConstants.STATUS_OFF;
	/**
	 * Guards the current and previous type and status between the handler thread and callers of
	 * isWifiConnected.
	 */
	public Object lock = new Object();

	/**
	 * Read once at construction; without the permission both lock methods return at once.
	 */
	public boolean hasWakeLockPermission;

	/**
	 * Created in a field initializer, so it binds to the Looper of the thread that runs the
	 * constructor.
	 */
	public Handler handler = new ConnectionHandler(this);

	public ConnectionMonitor(Context context) {
		PBLog.d("CoCoAdSDK-ConnectivityMgr","Construct ConnectionManager");
		this.context = context;

		connectivityReceiver = new ConnectivityReceiver(this.context,handler);

		WifiManager wfeiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
		wifiLock = wfeiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "punchBoxSDK");

		int result = this.context.getPackageManager().checkPermission("android.permission.WAKE_LOCK", this.context.getPackageName());
		if (result == PackageManager.PERMISSION_GRANTED) {
			this.hasWakeLockPermission = true;
		} else {
			this.hasWakeLockPermission = false;
		}
	}

	public synchronized static ConnectionMonitor getInstance(Context context) {
		if (instance == null) {
			instance = new ConnectionMonitor(context);
		}
		return instance;
	}

	private void dispatchConnectivityStatus(int type/* wifi/mobile */, int status/* on/off */) {
		synchronized (lock) {
			// The state before this broadcast becomes the previous one.
			previousNetworkType = networkType;
			previousNetworkStatus = networkStatus;

			networkType = type;
			networkStatus = status;

			PBLog.d("CoCoAdSDK-ConnectivityMgr","dispatchConnecvitivyStatus, mPreviousNetworkType:" + previousNetworkType
					+ ", mPreviousNetworkStatus:" + previousNetworkStatus + ", mNetworkType:" + networkType + ", mNetworkStatus:"
							+ networkStatus);
			// Listeners hear only real changes: a repeated broadcast with the same type and
			// status, such as mobile on twice, notifies nobody.
			if (previousNetworkType != networkType || previousNetworkStatus != networkStatus) {
				for (ConnectivityListener listener : listeners) {
					listener.onConnectivityChanged(networkType, networkStatus);
				}
			}
		}
	}

	/* wifi 锁相关  */
	private void acquireWakeLock() {
		if (!hasWakeLockPermission) {
			return;
		}

		if (!isWifiConnected()) {
			return;
		}

		// WifiLock counts references by default, so skipping an already held lock lets the single
		// release in releaseWakeLock free it.
		if (wifiLock.isHeld()) {
			return;
		}

		wifiLock.acquire();
	}

	private void releaseWakeLock() {
		if (!hasWakeLockPermission) {
			return;
		}

		if (wifiLock.isHeld()) {
			wifiLock.release();
		}
	}

	public void register() {
		if (registered) {
			return;
		}

		registered = true;

		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		context.registerReceiver(connectivityReceiver, filter);
	}

	public void addListener(ConnectivityListener listener) {
		if (!registered) {
			return;
		}

		if (listeners.contains(listener)) {
			return;
		}

		listeners.add(listener);
		// The new listener gets the current state at once, which starts as TYPE_NONE and
		// STATUS_OFF, so it need not wait for a broadcast.
		listener.onConnectivityChanged(networkType, networkStatus);
	}

	public void unregister() {
		if (!registered) {
			return;
		}

		registered = false;

		listeners.clear();
		// Queued handler messages are dropped so no dispatch or lock change arrives after
		// unregistering; the recorded state and any held Wi-Fi lock stay as they are.
		handler.removeCallbacksAndMessages(null);

		context.unregisterReceiver(connectivityReceiver);
	}

	public boolean isWifiConnected() {
		synchronized (lock) {
			return (networkType == NetworkConstants.TYPE_WIFI && networkStatus == NetworkConstants.STATUS_ON);
		}
	}


	@Override
	public void onResume() {
		connected = true;

		// Acquires only if the permission is held and the last recorded state is Wi-Fi on.
		acquireWakeLock();
	}

	@Override
	public void onPause() {
		connected = false;

		releaseWakeLock();
	}


	@Override
	public void onDestroy() {
		connected = false;

		releaseWakeLock();		
	}

	public static void dispatchStatusFor(ConnectionMonitor monitor, int type, int status) {
		monitor.dispatchConnectivityStatus(type, status);
	}

	public static boolean isConnectedOf(ConnectionMonitor monitor) {
		return monitor.connected;
	}

	public static void acquireWakeLockOf(ConnectionMonitor monitor) {
		monitor.acquireWakeLock();
	}

	public static void releaseWakeLockOf(ConnectionMonitor monitor) {
		monitor.releaseWakeLock();
	}
}
