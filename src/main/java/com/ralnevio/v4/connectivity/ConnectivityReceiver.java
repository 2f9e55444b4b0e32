/*
 * Translates connectivity broadcasts into messages for the monitor's handler. It keeps its own
 * last type and status and maps the platform's mobile and Wi-Fi types to NetworkConstants values.
 * Other network types and transitional states are ignored. Each accepted broadcast sends a what-0
 * status message; for Wi-Fi it then sends what 1 when on or what 2 when off.
 */
package com.ralnevio.v4.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.ralnevio.engine.NetworkConstants;
import com.ralnevio.util.PBLog;

public class ConnectivityReceiver extends BroadcastReceiver {
	public Handler handler;
	public ConnectivityManager connectivityManager;
	public int networkType = NetworkConstants.TYPE_NONE;
	public int networkStatus = NetworkConstants.STATUS_OFF;

	public ConnectivityReceiver(Context context,Handler handler) {
		this.handler = handler;

		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			return;
		}

		boolean noConnection = (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
		PBLog.d("CoCoAdSDK-ConnReceiver","noConnection:"+noConnection);
		// The type is kept from the previous broadcast here, so losing a Wi-Fi link reports Wi-Fi
		// off and releases the lock.
		if (noConnection) {
			networkStatus = NetworkConstants.STATUS_OFF;
			handler.obtainMessage(0,networkType, networkStatus).sendToTarget();
			if (networkType == NetworkConstants.TYPE_WIFI) {
				handler.sendEmptyMessage(2);
			}

			return;
		}

		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// With no active network and no no-connectivity flag, nothing is sent and the stored state
		// stays as it was.
		if (info == null) {
			PBLog.d("CoCoAdSDK-ConnReceiver", "networkInfo is null");
			return;
		}


		int type = info.getType();
		PBLog.d("CoCoAdSDK-ConnReceiver", "Network type:" + type );
		if (!(type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_WIFI)) {
			return;
		}
		switch (type) {
		case ConnectivityManager.TYPE_MOBILE:
			networkType = NetworkConstants.TYPE_MOBILE;
			break;
		case ConnectivityManager.TYPE_WIFI:
			networkType = NetworkConstants.TYPE_WIFI;
			break;
		}

		NetworkInfo.State state = info.getState();
		PBLog.d("CoCoAdSDK-ConnReceiver","networkState:" + state);
		// States such as CONNECTING return early, but the type above has already been updated and
		// goes out with the next accepted broadcast.
		if (!(state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.DISCONNECTED)) {
			return;
		}

		switch (state) {
		case CONNECTED:
			networkStatus = NetworkConstants.STATUS_ON;
			break;
		case DISCONNECTED:
			networkStatus = NetworkConstants.STATUS_OFF;
			break;
		}

		handler.obtainMessage(0,networkType, networkStatus).sendToTarget();
		if (networkType == NetworkConstants.TYPE_WIFI) {
			if (networkStatus == NetworkConstants.STATUS_ON) {
				handler.sendEmptyMessage(1);
				return;
			 } 
			handler.sendEmptyMessage(2);
		}
	}

}
