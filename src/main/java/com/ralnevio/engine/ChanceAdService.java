/*
 * Runs as a bound and started Android service that sets up the ad engine's managers on creation
 * and releases them on destruction. onCreate initializes the environment and database, registers
 * the connection monitor and receiver registry, starts the ad controller, and registers an install
 * receiver. It then schedules a SnapshotChecker through AlarmCheckManager. Clients bind to get the
 * binder of a Messenger whose handler runs on the main thread. Of the message codes, only
 * MSG_DETACH_SERVICE is acted on: the service replies to the sender, broadcasts a detach action
 * and stops itself.
 */
package com.ralnevio.engine;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ralnevio.database.DatabaseManager;
import com.ralnevio.report.ReportManager;
import com.ralnevio.util.EnvironmentUtil;
import com.ralnevio.util.PBLog;
import com.ralnevio.v4.checker.AlarmCheckManager;
import com.ralnevio.v4.checker.Checker;
import com.ralnevio.v4.checker.SnapshotChecker;
import com.ralnevio.v4.connectivity.ConnectionMonitor;
import com.ralnevio.v4.install.ReceiverRegistry;

import java.util.ArrayList;

public class ChanceAdService extends Service {

	public static final int MSG_SHOW_POP_DIALOG = -3;
	
	public static final int MSG_UPDATE_PROGRESS = -2;
	
	/**
	 * This is the only code ServiceHandler acts on; any other value, including the other constants
	 * here, reaches default and is ignored.
	 */
	public static final int MSG_DETACH_SERVICE = -1;
	
	public static final int MSG_ATTACH_SERVICE = 0;
	
	private static final String TAG = "CoCoAdSDK-ChanceAdService";
	
	public Handler mainHandler = new ServiceHandler();
	
	/**
	 * Wraps mainHandler, so messages sent through the binder returned by onBind are delivered to
	 * ServiceHandler on the thread that created the service.
	 */
	public final Messenger messenger = new Messenger(mainHandler);
	
	public DatabaseManager databaseManager;
	
	public AdController adController;
	
	public ConnectionMonitor statManager;
	
	public ReportManager reportManager;
	
	public ReceiverRegistry taskManager;
	
	public AlarmCheckManager downloadManager;
	
	public Checker downloadTask;
	
	public Handler workerHandler;
	
	public HandlerThread workerThread;
	
	public boolean sdkInitialized = false;
	
	public PackageManager packageManager;
	
	public BroadcastReceiver installReceiver = new PackageChangeReceiver();
	
	public ArrayList<Messenger> clientMessengers = new ArrayList<Messenger>();
	
	@Override
	public IBinder onBind(Intent intent) {
		PBLog.d(TAG, "onBind");
		
		return messenger.getBinder();
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		PBLog.d(TAG, "onUnbind");
		
		// trigger onRebind
		return true;
	}
	
	@Override
	public void onCreate() {
		PBLog.d(TAG, "onCreate, service package name:" + getPackageName());
		super.onCreate();
		
		EnvironmentUtil.init(this);
		
		databaseManager = DatabaseManager.getInstance();
		databaseManager.init(this);
		
		statManager = ConnectionMonitor.getInstance(this);
		statManager.register();
		
		adController = AdController.getInstance(this, mainHandler);
		adController.start();
		adController.setConnectionMonitor(statManager);
		
		reportManager = ReportManager.getInstance(this);
		
		taskManager = ReceiverRegistry.getInstance(this);
		taskManager.register();
		
		downloadManager = AlarmCheckManager.getInstance(this);
		// This initial checker gives switchDownloadTask, run from initSdkConfig below, one to stop
		// before it creates and starts its replacement.
		downloadTask = new SnapshotChecker(this);
		
		packageManager = getPackageManager();
		
		IntentFilter installFilter = new IntentFilter();
		installFilter.addAction(EngineConstants.ACTION_PACKAGE_INSTALLED);
		registerReceiver(installReceiver, installFilter);
		
		initSdkConfig();
	}
	
	// turns the download task on with a one-day interval
	private void initSdkConfig() {
		PBLog.i("initConfigSDK");
		
		sdkInitialized = true;
		switchDownloadTask("86400000", sdkInitialized);
	}
	
	@Override
	public void onDestroy() {
		PBLog.d(TAG, "onDestroy");
		super.onDestroy();
		
		reportManager.release();
		adController.stop();
		
		statManager.unregister();
		
		databaseManager.close();
		
		taskManager.unregister();
		
		// initSdkConfig sets sdkInitialized to true during onCreate, so the checker scheduled
		// there is stopped here.
		if (sdkInitialized) {
			downloadManager.stop(downloadTask);
		}
		
		unregisterReceiver(installReceiver);
		
		releaseWorker();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		PBLog.d(TAG, "onStartCommand, service package name:" + getPackageName());
		
		// A null intent arrives when the system itself restarts the sticky service; nothing else
		// is done in that case.
		if (intent == null) {
			return START_STICKY;
		}
		
		// When the extra "restart_by_me" is true, the restart is announced with the
		// ACTION_SERVICE_RESTARTED broadcast; the returned mode is the same either way.
		if (intent.getBooleanExtra("restart_by_me", false)) {
			Intent broadcast = new Intent(EngineConstants.ACTION_SERVICE_RESTARTED);
			sendBroadcast(broadcast);
		}
		
		// let me be restarted when I'm killed by system
		return START_STICKY;
	}
	
	private void handleDetach(Message msg) {
		// The reply goes to msg.replyTo with what set to 1000, and it is sent before the broadcast
		// and stopSelf.
		sendReply(msg, 1000);
		
		// send broadcast
		sendBroadcast(new Intent(EngineConstants.ACTION_SERVICE_DETACHED));
		
		stopSelf();
	}
	
	private void releaseWorker() {
		if (workerHandler != null) {
			// Pending callbacks are dropped before the thread's looper quits, and both fields are
			// nulled so a second call does nothing.
			workerHandler.removeCallbacksAndMessages(null);
			workerHandler = null;
		}
		
		if (workerThread != null) {
			workerThread.quit();
			workerThread = null;
		}
	}
	
	private void sendReply(Message msg, int state) {
		Message reply = Message.obtain(null, state);
		
		try {
			msg.replyTo.send(reply);
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}
	}
	
	private void switchDownloadTask(String downinterval, boolean turnOn) {
		// Both branches first stop the checker held in downloadTask. Turning on then builds a
		// fresh SnapshotChecker, gives it the interval string and starts it in place of the old
		// one.
		if (!turnOn) {
			downloadManager.stop(downloadTask);
		} else {
			downloadManager.stop(downloadTask);
			
			downloadTask = new SnapshotChecker(this);
			downloadTask.setInterval(downinterval);
			downloadManager.start(downloadTask);
		}
	}
	
	private boolean isPackageInstalled(String packageName) {
		try {
			// getApplicationInfo throws NameNotFoundException for a package that is not installed,
			// and that is turned into false; flags 0 asks for no extra data.
			packageManager.getApplicationInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	// handler on main thread
	private class ServiceHandler extends Handler {
		
		public void handleMessage(Message msg) {
			PBLog.d(TAG, "handleMessage, what:" + msg.what);
			
			switch (msg.what) {
			case MSG_DETACH_SERVICE:
				handleDetach(msg);
				break;
			default:
				break;
			}
			
		}
	}
	
	private class PackageChangeReceiver extends BroadcastReceiver {
		private final static String TAG = "CoCoAdSDK-PackageChangeReceiver";
        
        @Override
        public void onReceive(Context context, Intent intent) {
        	// Registered in onCreate for ACTION_PACKAGE_INSTALLED and unregistered in onDestroy;
        	// receiving a broadcast only logs it.
        	PBLog.d(TAG, "receive install broadcast");
        }
	}
}
