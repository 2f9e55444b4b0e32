package com.ralnevio.v4.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.ralnevio.data.AppInfo;
import com.ralnevio.data.DownloadCompleteInfo;
import com.ralnevio.database.DownloadCompleteDao;
import com.ralnevio.database.PreDownloadDao;
import com.ralnevio.engine.AdEntry;
import com.ralnevio.engine.EngineConstants;
import com.ralnevio.report.ReportManager;
import com.ralnevio.util.PBLog;
import com.ralnevio.util.Utils;
import com.ralnevio.v4.request.VolleyHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Listens for package add, remove and replace broadcasts and handles each one on its own
 * background thread. Only packages with a stored download record are reported.
 */
public class PackageChangeReceiver extends BroadcastReceiver {
	public static final String TAG = "a";

	public AtomicBoolean enabled;
	public Looper looper;
	public Handler handler;
	public Context context;

	public DownloadCompleteDao database = new DownloadCompleteDao();

	public Object lock = new Object();

	/**
	 * Starts a dedicated HandlerThread so database and network work never runs on the broadcast
	 * thread. The receiver starts out enabled.
	 */
	public PackageChangeReceiver(Context context) {
		HandlerThread thread = new HandlerThread("TriggerHandlerThread");
		thread.start();
		looper = thread.getLooper();
		handler = new Handler(looper);
		enabled = new AtomicBoolean();
		enabled.set(true);
		this.context = context;
	}

	/**
	 * Builds the report fields from the installed package. The APK name comes from the stored
	 * download record rather than the package manager.
	 */
	private AppInfo buildAppInfo(PackageInfo packageInfo,
			PackageManager packageManager, DownloadCompleteInfo downloadInfo) {
		AppInfo appInfo = new AppInfo();
		appInfo.pkg = packageInfo.packageName;
		appInfo.apk = downloadInfo.fileName;
		appInfo.vern = packageInfo.versionName;
		appInfo.verc = packageInfo.versionCode;
		try {
			// The label is trimmed and URL-encoded because it goes straight into the query string.
			// If UTF-8 is unsupported, the name is left empty instead of failing.
			appInfo.appname = URLEncoder.encode(packageInfo.applicationInfo
					.loadLabel(packageManager).toString().trim(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			appInfo.appname = "";
		}
		PBLog.d(TAG, "appInfo.appname:" + appInfo.appname);
		appInfo.tms = Utils.getInstallTime(packageInfo);
		return appInfo;
	}

	private DownloadCompleteInfo queryDownloadInfo(String packageName) {
		return database.findByPackageName(packageName);
	}

	/**
	 * Parameters are joined in a fixed order with adinfo appended last. Only appname is encoded
	 * here, so the other values are inserted as they are. For example,
	 * pkg=a.b&apk=x.apk&vern=1.0&verc=3&appname=..&tms=..&evt=31&<adinfo>.
	 */
	private String buildReportUrl(AppInfo appInfo, int event, String adinfo) {
		StringBuilder url = new StringBuilder();
		url.append("https://service.vendor.example/core/url?");
		String parampkg = String.format("%s=%s", "pkg", appInfo.pkg);
		String paramapk = String.format("%s=%s", "apk", appInfo.apk);
		String paramvern = String.format("%s=%s", "vern", appInfo.vern);
		String paramverc = String.format("%s=%s", "verc", appInfo.verc);
		String paramappname = String
				.format("%s=%s", "appname", appInfo.appname);
		String paramtms = String.format("%s=%s", "tms", appInfo.tms);
		String paramevt = String.format("%s=%d", "evt", event);
		String tmp = parampkg + "&" + paramapk + "&" + paramvern + "&"
				+ paramverc + "&" + paramappname + "&" + paramtms + "&"
				+ paramevt + "&" + adinfo;
		url.append(tmp);
		return url.toString();
	}

	/**
	 * Drops every pid= and appv= pair, keeps the rest with a trailing "&", then appends the
	 * suffix. For example, "a=1&pid=7&b=2" with suffix "s=9" gives "a=1&b=2&s=9". Empty input
	 * returns null.
	 */
	private String rebuildAdInfo(String msg, String suffix) {
		if (TextUtils.isEmpty(msg))
			return null;
		StringBuilder sb = new StringBuilder();
		String[] array = msg.split("&");
		for (String s : array) {
			if (s.startsWith("pid=") || s.startsWith("appv="))
				continue;
			else {
				sb.append(s).append("&");
			}
		}
		return sb.toString() + suffix;
	}

	/**
	 * Does nothing once enabled is false. Otherwise it packs the broadcast into ReceiveParams and
	 * queues it on the handler thread.
	 */
	private void scheduleReport(Intent intent, Context context, int event) {
		if (!this.enabled.get()) {
			return;
		}

		ReceiveParams params = new ReceiveParams();
		ReceiveParams.setIntent(params, intent);
		ReceiveParams.setContext(params, context);
		ReceiveParams.setEventType(params, event);

		ReceiveRunnable handler = new ReceiveRunnable(this, params);
		this.handler.post(handler);
	}

	public static void handleEvent(PackageChangeReceiver receiver,
			Intent intent, Context context, int event) {
		receiver.processPackage(intent, context, event);
	}

	/**
	 * Runs on the handler thread. A package that can't be looked up, such as after an uninstall,
	 * gets no report.
	 */
	private void processPackage(Intent intent, Context context, int event) {
		Uri uri = intent.getData();
		String packageName = uri.getSchemeSpecificPart();
		PackageInfo packageInfo = null;
		PackageManager pm = null;
		try {
			pm = context.getPackageManager();
			packageInfo = pm.getPackageInfo(packageName,
					PackageManager.GET_PERMISSIONS);
		} catch (NameNotFoundException e) {

		}
		if (packageInfo != null) {
			boolean ignore = false;
			// Skips system apps, updated system apps and this SDK's own package.
			if (Utils.isSystemApp(packageInfo)
					|| Utils.isSystemUpdateApp(packageInfo))
				ignore = true;
			if (!ignore) {
				PBLog.d(TAG, "query db this package:" + packageName);
				if (packageName.equals(EngineConstants.PACKAGE_NAME)) {
					return;
				}
				DownloadCompleteInfo completeInfo = queryDownloadInfo(packageName);
				if (completeInfo != null) {
					String adinfo = completeInfo.adInfo;
					// Only pre-downloaded entries, marked by "pred=1", carry the extra ad type and
					// suffix rewriting.
					if (adinfo != null && adinfo.indexOf("pred=1") > -1) {
						PreDownloadDao database = new PreDownloadDao();
						database.markApkInstalled(adinfo);
						AdEntry adEntry = database.findByAdInfo(adinfo);
						// cadtype is added before the rebuild, so the suffix ends up after it.
						if (adEntry != null && adEntry.getAdType() != 0) {
							completeInfo.adInfo += "&cadtype="
									+ adEntry.getAdType();
						}
						if (adEntry != null && !TextUtils.isEmpty(adEntry.getSuffix())) {
							completeInfo.adInfo = rebuildAdInfo(
									completeInfo.adInfo, adEntry.getSuffix());
						}
					}
				} else {
					PBLog.d(TAG, "not found this record  " + packageName);
					return;
				}
				PBLog.d(TAG, "find it !  prepare upload packageName:"
						+ packageName);
				AppInfo appInfo = buildAppInfo(packageInfo, pm, completeInfo);
				String url = buildReportUrl(appInfo, event, completeInfo.adInfo);
				PBLog.d(TAG, "Before report......");
				// After reporting, the downloaded APK and its record are removed so the same
				// install is reported only once. The app is then launched and a
				// "com.ralnevio.action.installed" broadcast is sent.
				ReportManager.getInstance(this.context).report(url,
						"InstallationList");
				VolleyHelper.sendReport(this.context, packageName, 31);
				PBLog.d(TAG, "After report......");
				Utils.deleteAPKByFileName(context, completeInfo.fileName);
				database.deleteByPackageName(packageName);
				Utils.launchApp(this.context, packageName);
				Intent i = new Intent();
				i.setAction("com.ralnevio.action.installed");
				i.putExtra("packagename", packageName);
				this.context.sendBroadcast(i);
			}
		} else {
			PBLog.d(TAG, "uninstall,packageinfo is null");
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		int event;
		PBLog.d(TAG, "prepare handle action " + action);
		if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
			PBLog.d(TAG, "application install ........");
			// Add and remove broadcasts that belong to an update are skipped because the matching
			// replace broadcast covers them. Event codes are 31 for add, 33 for remove and 34 for
			// replace.
			boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING,
					false);
			if (replacing) {
				return;
			}
			event = 31;
		} else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
			PBLog.d(TAG, "application uninstall ........");
			boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING,
					false);
			if (replacing) {
				return;
			}
			event = 33;
		} else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
			PBLog.d(TAG, "application replaced ........");
			event = 34;
		} else
			return;

		scheduleReport(intent, context, event);
	}
}
