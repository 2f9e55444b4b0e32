/*
 * Turns ConnectivityReceiver messages into ConnectionMonitor calls. What 0 dispatches arg1 as
 * network type and arg2 as status. What 1 takes the Wi-Fi lock only while the monitor is marked
 * connected, and what 2 releases it.
 */
package com.ralnevio.v4.connectivity;

import android.os.Handler;
import android.os.Message;

import com.ralnevio.util.PBLog;

public class ConnectionHandler extends Handler {
	public final ConnectionMonitor monitor;
	
	public ConnectionHandler(ConnectionMonitor monitor) {
		this.monitor = monitor;		
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			PBLog.d("CoCoAdSDK-ConnectivityMgr","networkType:"+msg.arg1+", status:"+msg.arg2);
			ConnectionMonitor.dispatchStatusFor(monitor,msg.arg1, msg.arg2);
			break;
		case 1:
			if (ConnectionMonitor.isConnectedOf(monitor)) {
				ConnectionMonitor.acquireWakeLockOf(monitor);
			}
			break;
		case 2:
			ConnectionMonitor.releaseWakeLockOf(monitor);
			break;
		}
	}

}
