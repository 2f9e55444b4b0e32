package com.ralnevio.engine;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ralnevio.data.DownloadItem;
import com.ralnevio.database.DownloadDao;
import com.ralnevio.database.PreDownloadDao;
import com.ralnevio.report.ReportManager;
import com.ralnevio.util.PBLog;
import com.ralnevio.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * An ad logic's link to the SDK's engine: it binds ChanceAdService (which opens the SDK's database
 * and report queue), answers from the download tables, and sends counters through the report
 * queue. Downloads are handed to the browser.
 */
public class AdClient {
	public static final String TAG = "CoCoAdSDK-AdClient";

	public final Context context;
	public final Handler handler;
	public final List<Object> registered = new ArrayList<Object>();
	public AppQueryListener appQueryListener;
	public Messenger service;

	public final ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			if (binder == null)
				return;
			service = new Messenger(binder);
			Message msg = Message.obtain(null, ChanceAdService.MSG_ATTACH_SERVICE);
			msg.replyTo = new Messenger(handler);
			try {
				service.send(msg);
			} catch (RemoteException e) {
				PBLog.e(TAG, e);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			service = null;
		}
	};

	public AdClient(Context context, Handler handler) {
		this.context = context.getApplicationContext();
		this.handler = handler;
	}

	public static AdClient createClient(Context context, Handler handler) {
		AdClient client = new AdClient(context, handler);
		try {
			client.context.bindService(new Intent(client.context, ChanceAdService.class), client.connection,
					Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			PBLog.e(TAG, e);
		}
		return client;
	}

	public void register(Object logic) {
		if (!registered.contains(logic))
			registered.add(logic);
	}

	public void unregister(Object logic) {
		registered.remove(logic);
		if (registered.isEmpty()) {
			try {
				context.unbindService(connection);
			} catch (Exception e) {
				PBLog.d(TAG, "unbind:" + e.getMessage());
			}
		}
	}

	public ArrayList<DownloadItem> getDownloadItems() {
		ArrayList<DownloadItem> items = new ArrayList<DownloadItem>();
		List<DownloadData> all = new DownloadDao().queryAll();
		if (all != null) {
			for (DownloadData data : all) {
				DownloadItem item = new DownloadItem();
				item.fileName = data.file_name;
				item.packageName = data.pkg_name;
				items.add(item);
			}
		}
		return items;
	}

	public ArrayList<DownloadItem> getDownloadedApps() {
		return getDownloadItems();
	}

	/**
	 * Nothing downloads inside the app (downloads go to the browser), so no package is in progress.
	 */
	public ArrayList<String> getDowningPackages() {
		return new ArrayList<String>();
	}

	public ArrayList<String> getDownloadingPackages() {
		return getDowningPackages();
	}

	public void installDownload(String url, String adInfo) {
		Utils.jump2Browser(context, url);
	}

	public void installApp(String packageName, String apkFileName, String clickUrl, String appInfo, int adType,
			boolean needBubble) {
		String path = Utils.getDownloadFolderPath(context) + File.separator + apkFileName;
		if (new File(path).exists()) {
			Utils.installApk(context, path);
		}
	}

	public void sendCounter(String url, String filename) {
		ReportManager.getInstance(context).report(url, filename);
	}

	/**
	 * Answers with the stored pre-download ads (message 2, as the engine's reply).
	 */
	public void fetchPreDownloadList(String publisherId, String appVersion) {
		handler.obtainMessage(2, new ArrayList<AdEntry>(new PreDownloadDao().findAll())).sendToTarget();
	}

	public void updateAdInfo(String url, String adInfo) {
		PBLog.d(TAG, "updateAdInfo:" + url);
	}

	public void loadDownloadedApps() {
	}

	public void onLoadAd() {
	}

	public void onAdPresent() {
	}

	public void setAppQueryListener(AppQueryListener listener) {
		this.appQueryListener = listener;
	}

	public void queryDownloadedApps() {
		if (appQueryListener != null)
			appQueryListener.onDownloadedAppQueryDone(true);
	}

	public void queryDownloadingApps() {
		if (appQueryListener != null)
			appQueryListener.onDownloadingAppQueryDone(true);
	}
}
