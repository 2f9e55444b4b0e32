/*
 * Base logic shared by the ad placement types. The constructor prepares the SDK environment and
 * reads the publisher ID and app version from the manifest into static fields that every instance
 * shares. It then creates the download client and starts a config update. loadAd checks
 * preconditions and starts a background LoadAdTask whose listener posts results to mHandler.
 * MyHandler then calls the subclass hooks loadAdWithWebview, onRequestReturnSuccess and
 * onRequestReturnError on the handler's thread. Page actions such as downloads, installs, clicks
 * and JavaScript callbacks also arrive as handler messages and are routed to the methods here.
 * destroy must run last: it flushes the no-network counter, detaches the views and unregisters
 * from the client.
 */
package com.ralnevio.ads.internal;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralnevio.ads.Ad;
import com.ralnevio.ads.AdRequest;
import com.ralnevio.ads.listener.AdListener;
import com.ralnevio.data.DownloadItem;
import com.ralnevio.engine.AdClient;
import com.ralnevio.engine.AdEntry;
import com.ralnevio.exception.PBException;
import com.ralnevio.listener.ResponseListener;
import com.ralnevio.util.EnvironmentUtil;
import com.ralnevio.util.LogUtil;
import com.ralnevio.util.PBLog;
import com.ralnevio.util.SdkInitializer;
import com.ralnevio.util.Utils;
import com.ralnevio.v4.ad.AdConfig;
import com.ralnevio.v4.ad.AdItem;
import com.ralnevio.v4.config.ConfigLoader;
import com.ralnevio.v4.download.DownloadStrings;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdLogic {

	// TAG
	public static final String TAG = AdLogic.class.getName();

	/**
	 * Meta-data key that getAppInfo(Context) reads the publisher ID from and saveAppInfo writes
	 * to.
	 */
	public static final String META_DATA_KEY = "chance_publisherid";

	public static final String MARKET_NAME = "com.shen.market";

	// handler
	public static final int AD_RETURN_SUCCESS = 10001;
	/**
	 * The 10001–10029 codes are the what values MyHandler switches on. Each must stay unique and
	 * must not equal 2, which the handler treats as the pre-download list reply.
	 */
	public static final int AD_RETURN_FAILED = 10002;
	public static final int AD_RETURN_MORE = 10003;

	// AdListener
	public static final int AD_ON_RECEIVED = 10004;
	public static final int AD_ON_PRESENT = 10005;
	public static final int AD_ON_DISMISSSCREEN = 10006;
	public static final int AD_ON_FAILED_TO_RECEIVE = 10007;
	public static final int AD_ON_INSTALL_MARKET = 10008;

	// JS Method
	public static final int AD_DISMISS = 10009;
	public static final int AD_INSTALL_PREDOWN_APP = 10010;
	public static final int AD_DOWNLOAD_APP = 10011;
	public static final int AD_LOAD_MORE = 10012;
	public static final int AD_MOREGAME_IS_VISIBLE = 10013;
	public static final int AD_ASSCOCIATE_WITH_LOCAL_APPS = 10014;
	public static final int AD_INSTALL_DOWNLOADED_APP = 10015;
	public static final int AD_ON_CLICK = 10016;
	public static final int AD_ON_PAGE_FINISH = 10017;
	public static final int AD_DISMISS_INTERSTITAL_AD = 10018;
	public static final int AD_OFFER_WALL_GET_TASK_DETAIL = 10019;
	public static final int AD_ON_PAGE_TIMEOUT = 10020;
	public static final int AD_ON_CONFIRM_CLICK_FIRST = 10021;
	public static final int AD_MOREGAME_UPDATE_ADINFOR = 10022;
	public static final int AD_LOAD_AD = 10023;
	public static final int AD_DOWNLOADED_LOG = 10024;
	public static final int AD_GOTO_MINISHOP = 10025;
	public static final int AD_WEBVIEW_CLICK = 10026;
	public static final int AD_LOAD_DETAIL = 10027;
	public static final int AD_HIDE_CLOSE_BUTTON = 10028;
	public static final int AD_REPLAY = 10029;

	// 与服务器端配置，插屏down事件下来时预下载列表中是否有此app的常量
	public static final int CACHE_AD_TYPE_NOT_INSTALL = 1; // 没有此app
	public static final int CACHE_AD_TYPE_INNER = 2; // 被预下

	// 首次进入app展示插屏的触发方式
	public static final int TRIGGER_CACHE_AD_TYPE_NO = 0; // 不经过任何条件判断，直接展示插屏广告
	public static final int TRIGGER_CACHE_AD_TYPE_REQUEST_FAILED = 1; // 请求config失败时展示插屏
	public static final int TRIGGER_CACHE_AD_TYPE_NO_NETWORK = 2; // 没有网络时展示插屏
	public static final int TRIGGER_CACHE_AD_TYPE_NO_AD = 3; // 无广告时展示插屏
	public static final int TRIGGER_CACHE_AD_TYPE_LAUNCH = 4; // 程序启动时展示插屏

	// static string
	public static String mPublisherID = null;
	/**
	 * Static, so the publisher ID and version are read once and shared by every AdLogic instance;
	 * getAppInfo(Context) fills both.
	 */
	public static String mAppVersion = null;

	/**
	 * Replaced by MyHandler whenever a code-2 message carries a non-null list, so every instance
	 * sees the latest one.
	 */
	public static ArrayList<AdEntry> mPreDownAds;

	//管理所使用的的client
	public static ArrayList<Integer> mRegisterList = new ArrayList<Integer>();

	// load
	public AdListener mListener = null;
	public Ad mAd = null;
	public WeakReference<Context> mContext = null;
	public String mAdInfo = null;
	/**
	 * loadAd returns early while mIsRefreshing or mIsReady is true. AD_LOAD_AD clears both before
	 * reloading, and a page timeout clears mIsRefreshing.
	 */
	public boolean mIsRefreshing = false;
	public boolean mIsReady = false;
	public boolean mAdVisible = true;
	public ViewGroup mParent = null;
	public AdRequest mAdRequest = null;
	public long mLoadStartTime = 0;
	/**
	 * onClick subtracts this from the current time to get the click duration it logs.
	 */
	public long mShowStartTime = 0;
	public String mLogUrl = null;
	public AdClient mClient = null;
	public int mystyle;
	/**
	 * destroy reports this count to the counter endpoint only when it is non-zero, then resets it
	 * to 0.
	 */
	public int mNoNetWorkTimes = 0;
	public LogUtil mLogUtil = null;
	public AdContainer mView = null;

	// downloadManager
	public static boolean mHasGetPreDownList = false;

	/**
	 * Set to true by the AD_LOAD_AD message just before it reloads the stored request.
	 */
	public boolean mIsRealTime = false;

	public boolean isReLoadByVendor = true;

	/**
	 * MyHandler binds to the looper of the thread that constructs this object, so that thread must
	 * have a Looper. Every message this class and its listener post is handled there.
	 */
	public Handler mHandler = new MyHandler(this);
	public ResponseListener mResponseListener = new AdLogicResponseListener(
			this);
	/**
	 * When run, it asks mClient for the pre-download list; see AdLogicPreDownRunnable.
	 */
	public Runnable GetPreDownloadListRunnable = new AdLogicPreDownRunnable(
			this);

	public String mPlacementID = null;

	public AdItem mAdItem = null;

	public int getTargetType() {

		// Returns -1 until an AD_RETURN_SUCCESS message stores the first AdItem of a response.
		return null == mAdItem ? -1 : mAdItem.getTargetType();
	}

	public static String mGDTAppId = "YOUR_GDT_APP_ID";
	public static String mGDTPlacementId = "YOUR_GDT_PLACEMENT_ID";

	public AdLogic() {
	}

	/**
	 * The order matters: the environment is initialised first, then the publisher ID and version
	 * are read. mLogUtil is initialised with those values, the download client is registered with
	 * this instance, and the config update finally runs with the publisher ID.
	 */
	public AdLogic(Ad ad, Context context, String placementID,
			ViewGroup parent) {
		mAd = ad;
		mContext = new WeakReference<Context>(context);
		mParent = parent;
		mPlacementID = placementID;

		SdkInitializer.init(context);
		// 关闭老版本pdialog
		Utils.closeAndroidPDialog();
		EnvironmentUtil.init(context);

		// The manifest is read only while the shared publisher ID is still null or empty.
		if (TextUtils.isEmpty(mPublisherID))
			getAppInfo(context);

		mLogUtil = LogUtil.getInstance(getContext().getApplicationContext());
		mLogUtil.initialize(getPublisherID(), getAppVersion());
		initDownloadClient();

		getConfig();
	}

	/**
	 * Builds a query fragment, e.g. publisher "P1" and version "2.0" give "pid=P1&appv=2.0". It is
	 * passed to the client on install and appended to pre-download click logs.
	 */
	private String getAppInfo() {
		return "pid=" + getPublisherID() + "&appv=" + getAppVersion();
	}

	/**
	 * Any failure stores an empty string. Missing meta-data throws inside the try and also ends up
	 * as "". Because getPublisherID retries when the ID is empty, an ID that cannot be found makes
	 * every later call read the manifest again.
	 */
	private void getAppInfo(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			mPublisherID = info.metaData.getString(META_DATA_KEY);// publisherID在AndroidManifest.xml中设置
			PBLog.d(TAG, "publisherid:" + mPublisherID);
		} catch (Exception e) {
			mPublisherID = "";
			PBLog.d(TAG, "get publisherID from AndroidManifest.xml failed:"
					+ e.getMessage());
		}
		try {
			mAppVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			mAppVersion = "";
			PBLog.d(TAG, "get app versionname from PackageInfo failed.");
		}

	}

	/**
	 * Passes the static publisher ID, which may be an empty string if the manifest had none.
	 */
	private synchronized void getConfig() {
		ConfigLoader.startConfigUpdate(getContext().getApplicationContext(),
				mPublisherID);
	}

	public abstract void loadAdWithWebview(AdConfig config);

	public abstract int getAdType();

	/**
	 * Wraps the code and message in a PBException for the listener; with no listener set, the
	 * error is dropped.
	 */
	public void errorCallBack(int errorCode, String errorMsg) {
		PBException e = new PBException(errorCode, errorMsg);
		if (mListener != null) {
			mListener.onFailedToReceiveAd(e);
		}
	}

	/**
	 * Reads the ID lazily, so a value set later in the manifest or through setPublisherID is
	 * picked up.
	 */
	public String getPublisherID() {
		if (TextUtils.isEmpty(mPublisherID)) {
			getAppInfo(getContext());
		}

		return mPublisherID;
	}

	public String getAppVersion() {
		return mAppVersion;
	}

	public Handler getHandler() {
		return mHandler;
	}

	public AdClient getClient() {
		if (mClient == null)
			initDownloadClient();
		return mClient;
	}

	public String getPlacementId() {
		return this.mPlacementID;
	}

	/**
	 * The client is created only once and only when a context reference exists. The static
	 * mRegisterList keeps this instance's hashCode so it registers with the client once; destroy
	 * removes the entry and unregisters.
	 */
	public synchronized void initDownloadClient() {
		if (mClient == null && mContext != null) {
			PBLog.d(TAG, "initClient:" + this);
			mClient = AdClient.createClient(getContext(), mHandler);

			if (mRegisterList == null)
				mRegisterList = new ArrayList<Integer>();
			if (mRegisterList.contains(this.hashCode()))
				return;
			else
				mRegisterList.add(this.hashCode());
			mClient.register(this);
		}
	}

	public Context getContext() {
		return mContext == null ? null : mContext.get();
	}

	/**
	 * Takes the file name from the last path segment of the APK URL, e.g. "x/y/game.apk" gives
	 * "game.apk", and looks for it in the download folder. If the file is absent it returns
	 * silently. Otherwise it parses the package name, installs through the client and logs the
	 * click with pid, appv and clicktype=1; parse or install errors are swallowed.
	 */
	final void installPreDownApp(AdEntry entry) {
		String apkFileName = Uri.parse(entry.getApkUrl()).getLastPathSegment();
		String clickUrl = entry.getClickUrl();
		String path = Utils.getDownloadFolderPath(getContext())
				+ File.separator + apkFileName;
		File downloadfile = new File(path);
		if (!downloadfile.exists())
			return;
		try {
			ApkInfo info = Utils.parseAPK(getContext(), downloadfile);
			installApp(info.packageName, apkFileName, clickUrl, false);
			mLogUtil.sendPreAdLog(getAdType(), 10,
					clickUrl + "&" + getAppInfo() + "&clicktype=1",
					"ClickList",
					this.mPlacementID);
		} catch (Exception e) {
		}

	}

	/**
	 * 启动下载任务
	 * 
	 * @param downloadLink
	 */
	final void requestDownload(String downloadLink, String mAdInfo) {
		// The client is created lazily; if it still cannot be made, only the 2302 track log is
		// sent.
		if (mClient == null) {
			initDownloadClient();
		}
		Log.e("PBWebView", "PBWebView__requestDownload");
		if (mClient != null) {
			if (!TextUtils.isEmpty(getPlacementId())) {
				downloadLink += ("&placeid=" + getPlacementId());
			}
			// Each tag is added only if neither "&tag=" nor "tag=&" already occurs. For example,
			// ad type 2 turns "id=5" into "id=5&pid=P&appv=V&adtype=2".
			if (mAdInfo.indexOf("&" + "pid=") == -1
					&& mAdInfo.indexOf("pid=" + "&") == -1) {
				mAdInfo += ("&" + "pid=" + getPublisherID());
			}
			if (mAdInfo.indexOf("&" + "appv=") == -1
					&& mAdInfo.indexOf("appv=" + "&") == -1) {
				mAdInfo += ("&" + "appv=" + getAppVersion());
			}
			if (mAdInfo.indexOf("&" + "adtype=") == -1
					&& mAdInfo.indexOf("adtype=" + "&") == -1) {
				mAdInfo += ("&" + "adtype=" + getAdType());
			}
			// Without external storage, the user sees a toast, 2205 is logged and no download is
			// started.
			if (!Utils.isExternalStorageAvailable()) {
				Toast.makeText(getContext(),
						DownloadStrings.sdcardUnavailableMessage,
						Toast.LENGTH_SHORT).show();
				mLogUtil.sendTrackLog(mAdInfo,
						2205, mPlacementID);
				return;
			}
			mClient.installDownload(downloadLink, mAdInfo);
			mLogUtil.sendTrackLog(mAdInfo,
					2304, mPlacementID);
		} else {
			mLogUtil.sendTrackLog(mAdInfo, 2302,
					mPlacementID);
		}
	}

	/**
	 * Reads the "apps" and "callback" query parameters from the URL and builds a JSON object with
	 * up to three comma-joined strings. "installed" holds listed apps present on the device.
	 * "download" holds listed apps found as downloaded APK files but not installed. "downing"
	 * holds every package the client is downloading, whether listed or not. For example, apps=a,b
	 * with a installed and b downloaded gives {"installed":"a","download":"b"}. The JSON is passed
	 * to the JavaScript callback.
	 */
	public void associatWithLocalApps(String url) {
		Uri uri = Uri.parse(url);
		String apps = uri.getQueryParameter("apps");
		String callback = uri.getQueryParameter("callback");
		AdClient client = mClient;
		List<String> downloadedApps = new ArrayList<String>();
		ArrayList<DownloadItem> items = null;
		ArrayList<String> downing = null;
		if (client != null) {
			items = client.getDownloadItems();
			downing = client.getDowningPackages();
		}

		JSONObject jo = new JSONObject();

		String[] appArray = apps.split(",");
		if (appArray.length > 0 && mContext != null) {
			if (items != null && items.size() > 0) {
				Iterator<DownloadItem> iterator = items.iterator();
				while(iterator.hasNext()){
					DownloadItem item = iterator.next();
					String path = Utils.getDownloadFolderPath(getContext())
							+ File.separator + item.getFileName();
					try {
						String packageName = Utils.parseAPKPackage(path,
								getContext());
						// Files whose package cannot be parsed are skipped without error.
						if (packageName != null) {
							downloadedApps.add(packageName);
						}
					} catch (Exception e) {
					}
				}
			}

			PackageManager manager = getContext().getPackageManager();

			StringBuilder installed = new StringBuilder();
			StringBuilder downloaded = new StringBuilder();
			StringBuilder downInstall = new StringBuilder();

			if(downing != null){
				for(String s : downing){
					downInstall.append(s);
					downInstall.append(",");
				}
			}

			for (String s : appArray) {
				PackageInfo info = null;
				try {
					info = manager.getPackageInfo(s, 0);
				} catch (PackageManager.NameNotFoundException e) {
				}

				// An installed app is never also listed under "download", even if its APK is
				// present.
				if (info != null) {
					installed.append(s);
					installed.append(",");
				} else if (downloadedApps.contains(s)) {
					downloaded.append(s);
					downloaded.append(",");
				}
			}

			// subSequence drops the trailing comma each append loop leaves behind.
			if (installed.length() > 0) {
				try {
					jo.put("installed",
							installed.subSequence(0, installed.length() - 1));
				} catch (JSONException e) {
					PBLog.d(TAG, "construct installed list failed");
				}
			}
			if (downloaded.length() > 0) {
				try {
					jo.put("download",
							downloaded.subSequence(0, downloaded.length() - 1));
				} catch (JSONException e) {
					PBLog.d(TAG, "construct downloaded list failed");
				}
			}
			if (downInstall.length() > 0) {
				try {
					jo.put("downing",
							downInstall.subSequence(0, downInstall.length() - 1));
				} catch (JSONException e) {
					PBLog.d(TAG, "construct downloaded list failed");
				}
			}

			// The JSON is URL-encoded, so its quotes cannot end the single-quoted string argument.
			// The callback must pass isCallbackName, or nothing is loaded.
			if (mView != null && isCallbackName(callback)) {
				String jscode = "javascript:" + callback + "('"
						+ Uri.encode(jo.toString()) + "')";
				mView.loadUrl(jscode);
			}
		}

	}

	/**
	 * Accepts dotted JavaScript identifier paths such as "window.cb_1" and rejects anything else,
	 * e.g. "cb()" or "a b".
	 */
	private static boolean isCallbackName(String name) {
		return name != null
				&& name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
	}

	/**
	 * Looks first through the client's download items and installs the first file whose parsed
	 * package matches, then returns. Only if none matches does it scan every .apk in the download
	 * folder and install the first match.
	 */
	public void installDownloadedApk(String packageName) {
		ArrayList<DownloadItem> items = null;
		if (mClient != null) {
			items = mClient.getDownloadItems();
		}

		if (items != null && items.size() > 0) {
			Iterator<DownloadItem> iterator = items.iterator();
			while(iterator.hasNext()){
				DownloadItem item = iterator.next();
				String path = Utils.getDownloadFolderPath(getContext())
						+ File.separator + item.getFileName();
				Log.i("info", "path ==> " + path);
				try {
					String pn = Utils.parseAPKPackage(path, getContext());
					if (packageName.equals(pn)) {
						Utils.installApk(getContext(), path);
						return;
					}
				} catch (Exception e) {
				}
			}

		}

		// 如果通过消息机制传递的下载列表中没有找到相应的apk，则再到download目录下寻找一次
		File downloadFolder = new File(
				Utils.getDownloadFolderPath(getContext()));
		if (downloadFolder.exists()) {
			File[] files = downloadFolder.listFiles();
			if (files != null) {
				for (File file : files) {
					if (file.isFile() && file.getName().endsWith(".apk")) {
						String path = Utils.getDownloadFolderPath(getContext())
								+ File.separator + file.getName();
						try {
							String pn = Utils.parseAPKPackage(path, getContext());
							if (!TextUtils.isEmpty(pn) && pn.equals(packageName)) {
								Utils.installApk(getContext(), path);
								break;
							}
						} catch (Exception e) {
						}
					}
				}
			}
		}
	}

	public abstract void onRequestReturnSuccess();

	public abstract void onRequestReturnError(PBException exception);

	public abstract void onPageFinished(String mAdInfo);

	public void onClick(String clickUrl, String adInfo) {
		long duration = System.currentTimeMillis() - mShowStartTime;
		// Ad type 40 is logged as a video click, which relies on that type being a VideoLogic.
		if (getAdType() == 40) {
			mLogUtil.sendVideoWebClicked((VideoLogic) this, clickUrl,
					String.valueOf(duration));
		} else {
			mLogUtil.sendClickLog(duration, clickUrl, adInfo, mPlacementID);
		}
		if (mListener != null) {
			mListener.onClickAd();
		}
	}

	/**
	 * Returns true only on SDK level 8 or above with a live context and a connected network. A low
	 * SDK reports 2003. A missing or collected context reports 2009. No network reports 2000 both
	 * to the listener and to onRequestReturnError.
	 */
	public boolean preCheck() {
		if (Build.VERSION.SDK_INT < 8) {
			errorCallBack(2003, "android sdk level below 8");
			return false;
		}
		if (mContext == null) {
		} else if (mContext == null || mContext.get() != null) {
			if (!Utils.isNetworkConnected(getContext())) {// Network is not
				// available
				PBException e = new PBException(
						2000,
						"There isn't any activate network connection in your mobile");
				errorCallBack(e.getErrorCode(), e.getErrorMsg());
				onRequestReturnError(e);
				return false;
			}
			return true;
		}
		errorCallBack(2009, "Activity has been destroyed");
		return false;
	}

	/**
	 * Only a banner (type 1) forwards this, through its BannerLogic cast.
	 */
	void setMoreGameVisible(boolean visible) {
		if (getAdType() == 1) {
			((BannerLogic) this).setMoreGameVisible(visible);
		}
	}

	/**
	 * Does nothing in this class; AD_LOAD_MORE messages reach it.
	 */
	public void showMore(String callback, String json) {
	}

	/**
	 * An interstitial (type 2) is dismissed before a DetailLogic floating view opens on the
	 * current context, which must be an Activity. A PBException from showing it is only printed.
	 */
	public void showDetail(String callback, String ext) {
		if (getAdType() == 2) {
			dismiss();
		}
		AdRequest adRequest = new AdRequest();
		InterstitialLogic adL = null;
		adL = new DetailLogic(null, (Activity) getContext(), "", ext,
				getAdType());

		try {
			adL.showFloatView((Activity) getContext());
		} catch (PBException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Puts the ID into the meta-data bundle returned by PackageManager if that bundle exists; any
	 * exception is printed and ignored.
	 */
	private void saveAppInfo(Context context, String publisherID) {
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			if (bundle != null) {
				bundle.putString(META_DATA_KEY, publisherID);
				PBLog.d(TAG, "save publisherid:" + publisherID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public abstract void dismiss();

	/**
	 * The counter must be sent before mClient is cleared, because it goes through the client. The
	 * views are then detached and the client is unregistered only if this instance had registered.
	 */
	public synchronized void destroy() {
		PBLog.e("showFloatView", "showFloatView_destroy");
		if (mNoNetWorkTimes != 0) {
			StringBuilder url = new StringBuilder();
			url.append("https://ads-service.example/core/counter").append("?")
					.append("tt").append("=")
					.append(mNoNetWorkTimes).append("&")
					.append("evt").append("=")
					.append(111).append("&")
					.append("adtype").append("=")
					.append(getAdType()).append("&")
					.append("pid").append("=")
					.append(getPublisherID()).append("&")
					.append("appv").append("=")
					.append(getAppVersion());
			if (mClient != null)
				mClient.sendCounter(url.toString(),
						"CounterList");
			// The count is reset even when there was no client, so that unsent count is lost.
			mNoNetWorkTimes = 0;
		}
		if (mParent != null) {
			if(mParent.getParent()!=null){
				((ViewGroup) mParent.getParent()).removeView(mParent);
			}
			mParent.removeAllViews();
		}
		if (mClient != null) {
			PBLog.d(TAG, "before unInitialize");
			if (mRegisterList != null && mRegisterList.contains(this.hashCode())) {
				PBLog.d(TAG, "unInitialize:" + this);
				mRegisterList.remove(Integer.valueOf(this.hashCode()));
				mClient.unregister(this);
			}
			mClient = null;
		}
		if(mLogUtil != null){
			mLogUtil.destroy();
		}
		if (mAdRequest != null) {
			mAdRequest = null;
		}
	}

	/**
	 * A null request clears the stored one. Otherwise the request is stored before the busy check,
	 * so a later AD_LOAD_AD reloads the newest request. Setting refreshing before starting the
	 * request makes repeated calls return early. Exceptions are only logged.
	 */
	public synchronized void loadAd(AdRequest adRequest) {
		try {
			if (adRequest == null) {
				mAdRequest = null;
				return;
			}
			mAdRequest = adRequest;
			if (mIsRefreshing || isReady()) {
				return;
			}
			if (preCheck() == false)
				return;
			if (mAdRequest == null)
				return;

			mIsReady = false;
			setRefresh(true);
			if (mClient == null)
				initDownloadClient();
			PBLog.d(TAG, "loadAd");
			request(mResponseListener);
		} catch (Exception e) {
			PBLog.e("view", e);
		}

	}

	/**
	 * Completes the stored request and runs LoadAdTask on a new thread named "loadad", which
	 * reports to l. mAdRequest must not be null here.
	 */
	public void request(ResponseListener l) {
		mLoadStartTime = System.currentTimeMillis();
		mAdRequest.setAdType(getAdType());
		mAdRequest.setFullScreen(isFullScreen());
		mAdRequest.setPublisherID(getPublisherID());
		mAdRequest.setAppVersion(mAppVersion);

		new Thread(new LoadAdTask(getContext(), mAdRequest, this, l), "loadad").start();
	}

	public boolean isReady() {
		return mIsReady;
	}

	public void setRefresh(boolean isRefreshing) {
		mIsRefreshing = isRefreshing;
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	/**
	 * Subclasses that show full-screen ads override this; request copies it into the AdRequest.
	 */
	public boolean isFullScreen() {
		return false;
	}

	public void setContext(Context context) {
		mContext = new WeakReference<Context>(context);
	}

	public void setMystyle(int style) {
		this.mystyle = style;
	}

	public int getMystyle() {
		return mystyle;
	}

	public void setPlacementID(String placementID) {
		this.mPlacementID = placementID;
	}

	/**
	 * The ID is static, so the change affects every instance. The logger is re-initialised with
	 * it.
	 */
	public void setPublisherID(String publisherID) {
		mPublisherID = publisherID;
		saveAppInfo(getContext(), publisherID);// 重新设置publisherid，需要保存到AndroidManifest.xml文件中的mata-data中去
		mLogUtil.initialize(getPublisherID(), getAppVersion());
	}

	public AdRequest getAdRequest() {
		return mAdRequest;
	}

	/**
	 * Creates the client if needed, then passes the pid/appv query fragment and the ad type along
	 * with the install request.
	 */
	public void installApp(String packageName, String apkFileName, String clickUrl,
			boolean needBubble) {
		if (mClient == null) {
			initDownloadClient();
		}
		mClient.installApp(packageName, apkFileName, clickUrl, getAppInfo(),
				getAdType(), needBubble);

	}
}
