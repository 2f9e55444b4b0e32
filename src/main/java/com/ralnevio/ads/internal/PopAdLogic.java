/*
 * Runs a pop-up ad that is shown in a dialog and drawn by an AdContainer web page. show() builds a
 * centred, transparent system-alert dialog sized by PopMoreGameSize, then starts loadAd and sets
 * mIsRealTime. When onPageFinished later delivers the ad info, the ad is presented at once and a
 * one-second countdown is pushed to the container. Presenting registers a broadcast receiver for
 * download-start, download-finish and install actions and asks mClient to query app state. The
 * receiver passes package states to the page through javascript setButton calls. dismiss
 * unregisters the receiver, and destroy also clears the view and the readiness flags.
 */
package com.ralnevio.ads.internal;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ralnevio.ads.Ad;
import com.ralnevio.ads.AdRequest;
import com.ralnevio.data.DownloadItem;
import com.ralnevio.engine.AdClient;
import com.ralnevio.engine.AppQueryListener;
import com.ralnevio.exception.PBException;
import com.ralnevio.util.PBLog;
import com.ralnevio.util.Utils;
import com.ralnevio.v4.ad.AdConfig;
import com.ralnevio.v4.ad.AdItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the container's refresh listener, where a refresh reloads the last request, and as
 * mClient's app-query listener.
 */
public final class PopAdLogic extends AdLogic implements AdContainer.RefreshListener, AppQueryListener
{
	public final static String TAG = PopAdLogic.class.getName();
	
	/**
	 * These values are appended to the display log as the sf parameter in onPresent; show() always
	 * builds its request with SOURCE_FROM_BANNER_THREE.
	 */
	public final static int SOURCE_FROM_DEFAULT = 1;//默认打开方式
	public final static int SOURCE_FROM_BANNER = 2;//从banner打开
	public final static int SOURCE_FROM_BANNER_THREE = 4;//banner三格样式打开
	
	/**
	 * Set by onPageFinished; onPresent appends "&sf=" plus the source to it, so it must be set
	 * before the ad is presented.
	 */
	public String mAdInfo = null;
	
	/**
	 * Read through hasUpdate and cleared by setUpdateFalse.
	 */
	public boolean mHasUpdate = false;
	/**
	 * Set by onRequestReturnError and cleared by onRequestReturnSuccess and destroy.
	 */
	public PBException mException = null; 

	public int mSourceFrom = SOURCE_FROM_BANNER_THREE;//默认是从三格打开
	/**
	 * Guards registerReceiver and unregisterReceiver, so the receiver is registered at most once
	 * and unregistered only while registered.
	 */
	public boolean mHasRegister = false;
	/**
	 * Seconds shown by the countdown timer. It is decremented in place and replaced by the first
	 * item's countdown in loadAdWithWebview.
	 */
	public int mCountDown = 10;
	
	/**
	 * Created once by show() and reused by later calls.
	 */
	public AlertDialog mDialog = null;
	public String mPlacementID = null;
	
    /**
	 * 构造函数
	 * @param ad 接入层
	 * @param context 上下文
	 */
	public PopAdLogic(Ad ad, Context context)
	{
		
		super(ad, context, null,null);
	}
    
    public void resetReady()
	{
		mIsReady = false;
	}

    
    @Override
    public int getAdType()
	{
		return 3;
	}
    
    
	@Override
	public void onPageFinished(String adInfo)
	{
		// The handler gets message 10004 before the ad info is stored and marked ready.
		mHandler.sendEmptyMessage(10004);
		mAdInfo = adInfo;
		
		mIsReady = true;
		// mIsRealTime is set by show() and cleared here before presenting, so only the first page
		// finish after show() presents the ad.
		if(this.mIsRealTime)//实时点击
		{
			mIsRealTime = false;
			onPresent(mPlacementID);
		}
		//计入请求广告的时间
		mLogUtil.sendLoadResTimeLog(adInfo, System.currentTimeMillis() - mLoadStartTime, getAdType(),false,mPlacementID);
		if(null != mView)
			mView.hideProgressBar();
		
		//计算下载倒计时
		if(null != mView){
			// Ticks at once and then every 1000 ms on the timer's own thread. Each tick sends the
			// current value and then decrements it, and it cancels once the count reaches 0 or
			// mView is null. For example, 3 shows 3, 2, 1 and cancels on the fourth tick.
			final Timer timer = new Timer(); 
			timer.schedule(new TimerTask() { 
			     @Override 
			     public void run() 
			     { 
			    	 AdContainer view = mView;
			    	 if(mCountDown > 0 && view != null){
			    		 view.setPopMoreGameCountDown(mCountDown --);
			    	 }else{
			    		 timer.cancel();
			    	 }	
			     } 
			}, 0 , 1000); 
		}
	}
	
	@Override
	public void loadAdWithWebview(AdConfig config)
	{
		if (getContext() == null)
			return;

		// The container is created lazily and reused, and creating it relies on mAdItem being set.
		if (mView == null)
			mView = new AdContainer(getContext(), 9, mHandler, mAdItem.getTargetType());

		mView.loadDataWithWebView(config);

		// Only the first item's countdown is used; with no items, mCountDown keeps its earlier
		// value.
		AdItem[] items = config.getItems();
		if (items != null && items.length > 0) 
		{
			AdItem item = items[0];
			mCountDown = item.getCountdown();
		}
	}
    
    private void onPresent(String placementID)
    {
    	
    	// The order is: message 10005, receiver registration, show-time stamp, display log, then
    	// the app-state queries, whose results arrive through the AppQueryListener callbacks.
    	mHandler.sendEmptyMessage(10005);
    	// 注册监听
		registerReceiver();
		
    	mShowStartTime = System.currentTimeMillis();
    	// For example, mAdInfo "a=1" with source 4 gives "a=1&sf=4".
    	String adInfo = mAdInfo + "&sf=" + mSourceFrom;
    	mLogUtil.sendDisplaySuccessLog(getAdType(), adInfo, placementID,false);
    	
    	// 查询app下载状态
		if (mClient != null) {
			mClient.setAppQueryListener(this);
			mClient.queryDownloadedApps();
			mClient.queryDownloadingApps();
		}
    }
    
    public boolean hasUpdate()
	{
		return mHasUpdate;
	}
    
    public void setSourceFrom(int sourceFrom)
	{
		mSourceFrom = sourceFrom;
	}
    
	public void setUpdateFalse()
	{
		mHasUpdate = false;
	}

    
    private void sendDisplayErrorLog(PBException exception)
	{
		int errorCode = exception.getErrorCode();
		String errorMsg = exception.getErrorMsg();
		// The error log carries only the ad type, such as "adtype=3".
		String adinfo = "adtype=" + getAdType();

		mLogUtil.sendDisplayErrorLog(errorCode, errorMsg, adinfo, mPlacementID);
	}
    
    private void sendErrorLog(PBException exception)
	{
		int errorCode = exception.getErrorCode();

		// Code 2000 only increments mNoNetWorkTimes and is not sent as a display error.
		if (errorCode == 2000)
		{
			mNoNetWorkTimes++;
		}
		else
		{
			sendDisplayErrorLog(exception);
		}
	}
    
    @Override
	public void onLoadRefresh() 
	{
		// Readiness is cleared first, so the reload is not treated as ready until its page
		// finishes or fails.
		mIsReady = false;
		this.loadAd(mAdRequest);
	}
    
    @Override
	public void onDownloadedAppQueryDone(boolean flag) {
		if (getContext() == null)
			return;

		mHandler.post(new Runnable() {
			public void run() {
			}
		});
	}

	@Override
	public void onDownloadingAppQueryDone(boolean flag) {
		if (getContext() == null)
			return;

		mHandler.post(new Runnable() {
			public void run() {
			}
		});
	}
    
    /**
	 * 开始查询安装完成和下载完成的包
	 */
	private void checkAppStatus() {
		// Builds one JSON object with up to three keys (installed, download and downing), each
		// holding a comma-joined package list. The package scan runs before the mView check, so
		// with no view the work is done but nothing is sent.
		JSONObject dataJson = new JSONObject();

		if (getContext() == null)
			return;

		constructDataInstalled(dataJson);
		constructDataToBeInstalled(dataJson);

		if (mView == null)
			return;

		// The JSON is URI-encoded so that its quotes and commas fit inside the single-quoted
		// argument of the page's setButton function.
		String title = "javascript:setButton('" + Uri.encode(dataJson.toString()) + "')";
		mView.loadUrl(title);
	}
	
	private void constructDataInstalled(JSONObject dataJson) 
	{
		Context context = getContext();
		
		// 还未安装的包和已经安装的包
		List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		StringBuilder sbInstalled = new StringBuilder();

		for (PackageInfo packageInfo : packageInfos) 
			if (!isSystemApp(packageInfo.applicationInfo)) // 不是手机系统软件
				sbInstalled.append(packageInfo.packageName).append(",");

		// The trailing comma is trimmed, so "a,b," becomes "a,b"; with no packages the key is left
		// out.
		if (0 < sbInstalled.length()) 
		{
			try {
				dataJson.put("installed", sbInstalled.subSequence(0, sbInstalled.length() - 1));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void constructDataToBeInstalled(JSONObject dataJson) 
	{
		// 表面上是防止下载过了的包重复提醒，其实是判断是否是已下载未安装的包
		StringBuilder sbDownloaded = new StringBuilder();
		StringBuilder sbDownloading = new StringBuilder();

		// 从mClient获取下载完成的包和正在下载的包
		ArrayList<DownloadItem> downloadlist = null;
		ArrayList<String> downloadinglist = null;

		if (mClient != null) 
		{
			downloadlist = mClient.getDownloadItems();
			downloadinglist = mClient.getDownloadingPackages();
		}

		if (downloadlist != null) 
		{
			for (DownloadItem downloadItem : downloadlist) // 这个是推荐APP下载完成的包，
			{
				String sdcardApkPath = Utils.getDownloadFolderPath(getContext()) + File.separator + downloadItem.getFileName();
				String apkPackage = null;
				
				try {	
					
					apkPackage = Utils.parseAPKPackage(new File(sdcardApkPath), getContext());
					if (apkPackage != null) 
					{
						PBLog.d("xdebug", "downloaded pkg : " + apkPackage);
						sbDownloaded.append(apkPackage).append(",");
					}
				} catch (Exception e) {
					
				}
			}
		}

		if (downloadinglist == null) 
		{
			PBLog.i("xdebug", "downloadinglist == null");
		} 
		else if (downloadinglist.size() == 0) 
		{
			PBLog.e("xdebug", "downloading size 0");
		} else 
		{
			for (String pkg : downloadinglist) 
			{
				// In-progress packages already found as downloaded are left out of the downing
				// list.
				if(!sbDownloaded.toString().contains(pkg)) {
					PBLog.d("xdebug", "downloading pkg : " + pkg);
					sbDownloading.append(pkg).append(",");					
				}
			}
		}

		// 从本地获取
		File downloadFloder = new File(Utils.getDownloadFolderPath(getContext()));
		if (downloadFloder.exists()) 
		{
			File[] downloadedFiles = downloadFloder.listFiles();

			if (downloadedFiles != null) 
			{
				for (File f : downloadedFiles) 
				{
					if (f.isFile() && f.getName().endsWith(".apk")) 
					{
						try {
							String apkPackage = Utils.parseAPKPackage(f,getContext());
							// A loose APK is counted only if it parses to a package name that is
							// not already in either list.
							if (!TextUtils.isEmpty(apkPackage) && !sbDownloaded.toString().contains(apkPackage)&& !sbDownloading.toString().contains(apkPackage)) {
								
								Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(apkPackage);
								// A package with no launch intent is taken as downloaded but not
								// yet installed.
								if(intent == null)//没启动过,则认为是已下载未安装的
								{
									PBLog.d("xdebug", "downloaded local pkg : " + apkPackage);
									sbDownloaded.append(apkPackage).append(",");
								}
								
								
							}
						} catch (Exception e) {
							
						}
					}
				}
			}
		}

		if (0 < sbDownloading.length()) 
		{
			try {
				// In-progress packages go under the key "downing", and finished ones under
				// "download".
				dataJson.put("downing",sbDownloading.subSequence(0, sbDownloading.length() - 1));
				PBLog.i("xdebug", "sbDownloading : " + sbDownloading.toString());
			} catch (JSONException e) {
				PBLog.d(TAG, "construct downloaded list failed");
			}
		}

		if (0 < sbDownloaded.length())
		{
			try {
				dataJson.put("download", sbDownloaded.subSequence(0, sbDownloaded.length() - 1));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void getInstalledApps(Context mContext) 
	{
		List yourAppList = new ArrayList<String>();
		PackageManager packageManager = mContext.getPackageManager();
		List<PackageInfo> packageInfos = packageManager
				.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);

		for (PackageInfo packageInfo : packageInfos)
			if (!isSystemApp(packageInfo.applicationInfo))
				yourAppList.add(packageInfo.packageName);
	}
	
	public static boolean isSystemApp(ApplicationInfo info) 
	{
		// Returns true when either FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP is set.
		return (info.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP | ApplicationInfo.FLAG_SYSTEM)) != 0;
	}
	
	// 下载安装状态监听
	public BroadcastReceiver mReceiver = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{

			// Each of the three actions needs a non-empty "packagename" extra. Each pushes a
			// single-key JSON (download, downing or installed) to the page's setButton when a view
			// exists. The finish and install actions also re-query app state through mClient.
			final String action = intent.getAction();
			if (action == null)
			{
				return;
			}
			PBLog.d(TAG, "receiver broadcast:" + action);

			// 下载结束监听
			if (action.equals("com.ralnevio.action.download_finish"))
			{
				String packagename = intent.getStringExtra("packagename");
				PBLog.d(TAG, "packagename:" + packagename);

				if (TextUtils.isEmpty(packagename))
				{
					return;
				}

				if (mView != null)
				{
					JSONObject dataJson = new JSONObject();

					try
					{
						dataJson.put("download", packagename);
					}
					catch (JSONException e)
					{
					}
					String title = "javascript:setButton('" + Uri.encode(dataJson.toString()) + "')";
					mView.loadUrl(title);
					PBLog.d(TAG, title);
				}

				if (mClient == null)
				{
					return;
				}
				// 查询app下载状态
				mClient.setAppQueryListener(PopAdLogic.this);
				mClient.queryDownloadedApps();
				mClient.queryDownloadingApps();

			}
			else if (action.equals("com.ralnevio.action.start_download"))// 开始下载
			{
				String packagename = intent.getStringExtra("packagename");
				PBLog.d("xdebug", "ACTION_START_DOWNLOAD packagename:" + packagename);

				if (TextUtils.isEmpty(packagename))
				{
					return;
				}

				if (mView != null)
				{
					JSONObject dataJson = new JSONObject();

					try
					{
						dataJson.put("downing", packagename);
					}
					catch (JSONException e)
					{
					}
					String title = "javascript:setButton('" + Uri.encode(dataJson.toString()) + "')";
					mView.loadUrl(title);
				}

			}
			else if (action.equals("com.ralnevio.action.installed"))
			{
				String packagename = intent.getStringExtra("packagename");
				PBLog.d(TAG, "packagename:" + packagename);

				if (TextUtils.isEmpty(packagename))
				{
					return;
				}

				if (mView != null)
				{
					JSONObject dataJson = new JSONObject();
					try
					{
						dataJson.put("installed", packagename);
					}
					catch (JSONException e)
					{
					}
					String title = "javascript:setButton('" + Uri.encode(dataJson.toString()) + "')";
					mView.loadUrl(title);
					PBLog.d(TAG, title);
				}

				if (mClient == null)
				{
					return;
				}
				// 查询app下载状态
				mClient.setAppQueryListener(PopAdLogic.this);
				mClient.queryDownloadedApps();
				mClient.queryDownloadingApps();
			}
		}
	};

	/**
	 * 注册获取通知
	 */
	private void registerReceiver()
	{
		// Needs a context and does nothing if the receiver is already registered.
		if (getContext() == null || mHasRegister == true)
			return;

		PBLog.d(TAG, "register moregame receiver.");
		// 添加下载监听
		IntentFilter intentFilter = new IntentFilter("com.ralnevio.action.download_finish");
		intentFilter.addAction("com.ralnevio.action.start_download");
		intentFilter.addAction("com.ralnevio.action.installed");

		// Registration and unregistration both use the application context, and the two must match
		// for unregisterReceiver to find the receiver.
		getContext().getApplicationContext().registerReceiver(mReceiver, intentFilter);
		mHasRegister = true;
	}

	/**
	 * 解注册获取通知
	 */
	private void unregisterReceiver()
	{
		if (getContext() == null || mHasRegister == false)
			return;

		PBLog.d(TAG, "unregister moregame receiver.");
		getContext().getApplicationContext().unregisterReceiver(mReceiver);
		mHasRegister = false;
	}
	
	@Override
	public void dismiss() {

		// The container is dismissed, the receiver unregistered, and then message 10006 is sent.
		if (mView != null)
			mView.dismissWithoutPreload();

		unregisterReceiver();
		mHandler.sendEmptyMessage(10006);
	}

	@Override
	public void destroy()
	{
		// dismiss runs first, so the receiver is unregistered while the context is still
		// available. Nulling mView afterwards also stops the countdown timer on its next tick.
		dismiss();

		mException = null;

		mIsReady = false;
		mIsRefreshing = false;
		
		mView = null;
		super.destroy();
	}

	@Override
	public void onRequestReturnError(PBException exception) 
	{
		// The ad is marked ready even on error, and mIsRealTime is cleared so that a later page
		// finish does not present it automatically. The refresh view leads back to onLoadRefresh.
		mIsReady = true;
		mException = exception;
		mIsRealTime = false;
		if(null != mView)
			mView.addRefreshView();
	}

	@Override
	public void onRequestReturnSuccess() 
	{
		mException = null;
	}
	
	public void show()
	{

		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setBackgroundColor(Color.TRANSPARENT);

		int width = getContext().getResources().getDisplayMetrics().widthPixels;
		int height = getContext().getResources().getDisplayMetrics().heightPixels;
		int orientation = getContext().getResources().getConfiguration().orientation;
		
		// Recomputes the shared pop-up sizes from the current screen metrics on every show.
		PopMoreGameSize.init(width, height);
		PopMoreGameSize.Size popViewSize;
		int mWidth = 0;
		int mHeight = 0;
		// In landscape the width and height swap. For example, on a 1620x810 screen the scale is
		// min(1.5, 0.5) = 0.5, giving 486x398, so the dialog is 398 wide and 486 tall.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			popViewSize = PopMoreGameSize.POP_VIEW_SIZE;
			
			mWidth = popViewSize.w;
			mHeight = popViewSize.h;
			
		}else{
			popViewSize = PopMoreGameSize.POP_VIEW_SIZE;
			
			mWidth = popViewSize.h;
			mHeight = popViewSize.w;
		}

		// Built once with centre gravity, the toast animation, the TYPE_SYSTEM_ALERT window type
		// and a transparent background.
		if(null == mDialog){
			mDialog = new AlertDialog.Builder(getContext()).create();
			Window window = mDialog.getWindow();

			WindowManager.LayoutParams lp = window.getAttributes();
			lp.gravity = Gravity.CENTER;
			lp.windowAnimations = android.R.style.Animation_Toast;
			window.setAttributes(lp);
			window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));	
		}
		
		Window window = mDialog.getWindow();
		// Both flags are cleared before loading, and mIsRealTime is then set so that
		// onPageFinished presents the ad as soon as it loads.
		mIsReady = false;
		mIsRefreshing = false;
		
		if(null == mView){
			mView = new AdContainer(getContext(), 9,mHandler,mAdItem.getTargetType());
		}
		
		AdRequest adRequest = new AdRequest();
		adRequest.setSourceFrom(SOURCE_FROM_BANNER_THREE);
		loadAd(adRequest);
		
		mIsRealTime = true;
		
		mView.showPopup(linearLayout,mDialog);

		// Not cancelable, so the back key and touches outside the dialog do not close it.
		mDialog.setCancelable(false);
		mDialog.show();
        // The orientation-adjusted size and the layout are applied after show().
        window.setLayout(mWidth,mHeight);
		window.setContentView(linearLayout);
		
		WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
		mDialog.getWindow().setAttributes(layoutParams);
	}
	
	public void updateBtnState(){

		// Re-queries downloaded and downloading apps; results return through this class's
		// AppQueryListener callbacks.
		if (mClient != null) {
			mClient.setAppQueryListener(this);
			mClient.queryDownloadedApps();
			mClient.queryDownloadingApps();
		}
	}

}
