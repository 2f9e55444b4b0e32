package com.ralnevio.ads.internal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnevio.ads.listener.AdListener;
import com.ralnevio.exception.PBException;
import com.ralnevio.util.PBLog;
import com.ralnevio.util.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PBWebView extends WebView {

	public static final String MIME = "text/html";
	public static final String ENCODE = "UTF-8";
	public static final String URL_CLICK_PREFIX = "coco://click";
	public static final String URL_CLOSE_PREFIX = "coco://close";
	public static final String URL_OPEN_H5_PREFIX = "coco://openh5";
	public static final String URL_OPEN_DETAIL_PREFIX = "coco://opendetail";
	public static final String URL_SHOW_MORE_PREFIX = "coco://showmore";
	/**
	 * This also starts with URL_CLOSE_PREFIX, so dealCocoUrl must test it before URL_CLOSE_PREFIX
	 * or it would be treated as a close.
	 */
	public static final String URL_HIDE_CLOSE_BUTTON = "coco://closebtnfinished?";

	public static final String URL_INTERACT_PREFIX = "coco://openInteract?redirect=";
	public static final String URL_COCO = "coco://";
	public static final String URL_START_APP = "coco://start";
	public static final String URL_ONLOAD = "coco://onload";
	public static final String URL_CHECK_APP_LIST = "coco://apps";
	public static final String URL_INSTALL = "coco://install";
	public static final String URL_TASKINFO = "coco://task";
	/**
	 * This starts with URL_TASKINFO, so it is tested first in dealCocoUrl.
	 */
	public static final String URL_GETTASK = "coco://taskclick";
	public static final String URL_OPEN_MORE_GAME_PREFIX = "coco://openmoregame";

	public static final String APK = "apk";

	/**
	 * Matched anywhere in the URL with contains, not as a prefix.
	 */
	public static final String URL_EGRET = "cp=egret";

	public String mAdInfo = null;
	public String mAdDetailInfo = null;
	public boolean mPageTimeout = false;
	public boolean mPageFinished = false;
	public int mSubType = 0;
	public int mTargetType = 2;
	public int mOri = 0;
	public int mAdWidth = -1;
	public int mAdHeight = -1;
	public static final int MIN_CLICK_DELAY = 500;
	/**
	 * Time of the last install URL seen. It is updated even when that URL is dropped, so taps that
	 * keep coming less than 500 ms apart keep being ignored. Zero means none has been seen yet.
	 */
	public long mFirstClick = 0;

	public Handler mHandler = null;

	public Context mContext = null;

	public PBWebView(Context context, Handler handler, int subType,
			int targetType) {
		super(context);
		mContext = context;
		mHandler = handler;
		this.mSubType = subType;
		this.mTargetType = targetType;
		setBackgroundColor(0);

		// Only subtype 12 gets scroll bars.
		if (this.mSubType == 12) {
			setVerticalScrollBarEnabled(true);
			setHorizontalScrollBarEnabled(true);
		} else {
			setVerticalScrollBarEnabled(false);
			setHorizontalScrollBarEnabled(false);
		}

		WebSettings settings = getSettings();
		settings.setSupportMultipleWindows(false);
		settings.setJavaScriptEnabled(true);

		setWebViewClient(new PBWebViewClient());

		String model = Build.MODEL;
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			if ("MI 2S".equals(model)) {
				// 不使用硬件加速，使用软件加速
				try {
					// setLayerType is reached through reflection. Any failure is only printed and
					// leaves the default layer type in place.
					Method method = PBWebView.class.getMethod("setLayerType",
							int.class, Paint.class);
					method.invoke(this, View.LAYER_TYPE_SOFTWARE, null);
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 如果网络断开，则提示，不做跳转
	 */
	final boolean dealCocoUrl(String urlString) {
		// When offline, false goes back through shouldOverrideUrlLoading, so the URL is not
		// reported as handled. Subtype 8 gets the error but not message 10009.
		if (!Utils.isNetworkConnected(mContext)) {
			PBException pbException = new PBException(
					2000,
					"Network is not connected");
			// Detail URLs carry an extra code, 17, in the exception.
			if (urlString.startsWith(URL_OPEN_DETAIL_PREFIX)) {
				pbException = new PBException(
						2000,
						"Network is not connected",
						17);
			}
			
			// 不做跳转，通知网络错误
			mHandler.obtainMessage(10002,
					pbException).sendToTarget();

			if (mSubType != 8) {
				mHandler.sendEmptyMessage(10009);
			}

			return false;
		}
		PBLog.e("view", "PBWebView__url" + urlString);
		if (urlString.startsWith(URL_CLICK_PREFIX)) {
			
			// 10026 is only queued, while the dispatchMessage calls below run the handler at once
			// on this thread.
			mHandler.sendEmptyMessage(10026);
			
			//清除dURL参数
			Uri dURI = Uri.parse(urlString);
			String query = dURI.getQuery();
			String durl = dURI.getQueryParameter("durl");
			if (!TextUtils.isEmpty(durl)) {
				query = query.replace("&durl=" + durl, "");
			}
			
			//点击监测
			mHandler.dispatchMessage(generateMessage(query, mAdInfo,
					10016));
			//唤醒处理
			String evt = dURI.getQueryParameter("evt");
			// The evt=50 wake-up path returns before the clicktype and durl checks, which are
			// plain substring tests taken in this order.
			if (null != evt && evt.equalsIgnoreCase("50")) {
				String wakeup_durl = dURI.getQueryParameter("durl");
				String cfm = dURI.getQueryParameter("cfm");

				Intent newIntent = new Intent(Intent.ACTION_VIEW);
				newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				newIntent.setData(Uri.parse(wakeup_durl));
				getContext().getPackageManager().queryIntentActivities(
						newIntent, 0);
				int result = Utils.wakeUpAPP(getContext(), wakeup_durl);

				switch (result) {
				case 51:
					// cfm is pasted into the script unquoted, so the page receives it as a
					// JavaScript expression.
					loadUrl("javascript:wakeupFailed(" + cfm + ");");
					PBLog.e("AdData", "evt=51");
					break;

				case 400:
					PBLog.e("AdData", "evt=400");
					// Resends the click tracking with evt rewritten to 400 and sends the same data
					// as 10009.
					String newQuery = query.replace("evt=50", "evt=400");
					mHandler.dispatchMessage(generateMessage(newQuery, mAdInfo,
							10016));
					mHandler.dispatchMessage(generateMessage(newQuery, mAdInfo,
							10009));
					break;
				default:
					break;
				}
				return true;
			}else if(query.indexOf("clicktype=8")>-1){
				gotoMiniShop(urlString);
				
			}else if(!TextUtils.isEmpty(durl)){
				
				// A nested coco durl recurses, which repeats the network check and ignores the
				// result. In either case 10018 follows two seconds later.
				if(durl.startsWith("coco://")){
					dealCocoUrl(durl);
				}else{
					dealOtherUrl(durl);
				}
				
				mHandler.sendEmptyMessageDelayed(10018, 2000);
				
			}else if(query.indexOf("clicktype=2")>-1
						&& query.indexOf("evt=10")>-1){
				mHandler.sendEmptyMessage(10021);
			}
			return true;
		} else if (urlString.startsWith(URL_HIDE_CLOSE_BUTTON)) {
			// 通知去掉关闭按钮
			mHandler.sendEmptyMessage(10028);

			return true;
		} else if (urlString.startsWith(URL_CLOSE_PREFIX)) {
			mHandler.sendEmptyMessage(10009);

			return true;
		} else if (urlString.startsWith(URL_OPEN_MORE_GAME_PREFIX)) {
			openMoreGame();
			return true;
		} else if (urlString.startsWith(URL_INTERACT_PREFIX)) {
			Utils.openH5Activity(mContext, 999,
					urlString, true);
			return true;

		} else if (urlString.startsWith(URL_OPEN_H5_PREFIX)) {
			openH5(urlString, false);
			return true;
		} else if (urlString.startsWith(URL_OPEN_DETAIL_PREFIX)) {
			loadDetail(urlString);
			return true;
		} else if (urlString.startsWith(URL_SHOW_MORE_PREFIX)) {
			loadMore(urlString);

			return true;
		} else if (urlString.startsWith(URL_CHECK_APP_LIST)) {
			associatWithLocalApps(urlString);

			return true;
		} else if (urlString.startsWith(URL_INSTALL)) {
			// Trace: a tap at t=0 is accepted, a tap at t=300 is dropped and moves mFirstClick to
			// 300, and a tap at t=900 is accepted.
			if (mFirstClick == 0) {
				mFirstClick = System.currentTimeMillis();
			} else {
				if ((System.currentTimeMillis() - mFirstClick) < MIN_CLICK_DELAY) {
					mFirstClick = System.currentTimeMillis();
					return true;
				} else {
					mFirstClick = System.currentTimeMillis();
				}
			}
			
			Uri dURI = Uri.parse(urlString);
			String query = dURI.getQuery();
			String packagename = dURI.getQueryParameter("packagename");
			// Removing only "packagename=x" leaves its separator behind, so
			// "evt=3&packagename=x&a=1" becomes "evt=3&&a=1".
			if(query!=null && !TextUtils.isEmpty(packagename))
				query = query.replace("packagename=" + packagename, "");
			if(query != null){
				// 10016 still includes evt. For 10022 and 10024, evt is removed and the query is
				// appended directly to mAdInfo.
				mHandler.dispatchMessage(generateMessage(query, mAdInfo, 10016));
				String evt = dURI.getQueryParameter("evt");
				if(evt != null){
					query = query.replace("&evt=" + evt, "");
				}
				//安装监测
				mHandler.dispatchMessage(generateMessage(packagename, mAdInfo + query,
						10022));
				
				//监听安装状态，进行安装完成监测及程序打开监测
				mHandler.dispatchMessage(generateMessage(packagename, mAdInfo + query,
						10024));
			}
			// This runs even when the URL has no query, queuing 10015 with the package name.
			installAPP(urlString);
			return true;
		} else if (urlString.startsWith(URL_START_APP)) {
			startApp(urlString);

			return true;
		} else if (urlString.startsWith(URL_GETTASK)) {
			getTask(urlString);

			return true;
		} else if (urlString.startsWith(URL_TASKINFO)) {
			getTaskDetail(urlString);

			return true;
		}else if (urlString.startsWith(URL_ONLOAD)) {
			PBLog.d("View", "page onload.");
			// A page-side onload signal. Through pageFinished it is the only completion path for
			// subtype 5 apart from the timeout.
			pageFinished();
			return true;
		}
		return false;
	}

	private void associatWithLocalApps(String urlString) {
		mHandler.obtainMessage(10014,
				urlString).sendToTarget();
	}

	/**
	 * 加载简单的广告详情页面
	 */
	private void loadDetail(String urlString) {
		mHandler.dispatchMessage(generateMessage(urlString, mAdInfo,
				10027));
	}

	/**
	 * 加载更多页面
	 */
	private void loadMore(String urlString) {
		mHandler.dispatchMessage(generateMessage(urlString, mAdInfo,
				10012));
	}

	/**
	 * 下载或者是调到手机浏览器
	 */
	private void dealOtherUrl(String urlString) {
		String adinfo = mAdInfo;
		// A null mAdInfo becomes "" so the download info can be appended to.
		if (null == mAdInfo) {
			adinfo = "";
		}
		String str = Uri.parse(urlString).getLastPathSegment();
		// Any last path segment ending in "apk" counts, for example "/files/game.apk".
		if (!TextUtils.isEmpty(str) && str.endsWith(APK)) {
			
			String newadinfo = null;
			String fragment = Uri.parse(urlString).getFragment();
			if (fragment != null && fragment.indexOf("adinfo=") > -1) {
				newadinfo = fragment.split("adinfo=")[1];
				urlString = urlString.replace("&adinfo=" + newadinfo, "");
			}

			if (!TextUtils.isEmpty(newadinfo)) {
				// Extra info from the fragment is joined to mAdInfo with "&".
				adinfo += "&" + newadinfo;
			}
			download(urlString, adinfo);
			return;
		} else if (urlString.contains(URL_EGRET)) {
			dealEgret(urlString);
		} else {
			Utils.jump2Browser(mContext, urlString);
		}
	}

	/**
	 * 通知代理下载
	 */
	private void download(String urlString, String adInfo) {
		// Runs the handler synchronously with the cleaned URL and merged ad info.
		mHandler.dispatchMessage(generateMessage(urlString, adInfo,
				10011));
	}

	private void installAPP(String urlString) {
		Uri uri = Uri.parse(urlString);
		String packagename = uri.getQueryParameter("packagename");
		mHandler.obtainMessage(10015, packagename)
				.sendToTarget();
	}

	private void dealEgret(String urlString) {
	}

	private void gotoMiniShop(String url) {
		mHandler.dispatchMessage(generateMessage(url, mAdInfo, 10025));
	}
	private void getTask(String urlString) {
		Uri uri = Uri.parse(urlString);

		String durl = uri.getQueryParameter("durl");
		String evt = uri.getQueryParameter("evt");

		String query = uri.getQuery();
		if (!TextUtils.isEmpty(query)) {
			query = query.replace("&durl=" + durl, "");
		}

		mHandler.dispatchMessage(generateMessage(query, mAdDetailInfo,
				10016));

		if (!TextUtils.isEmpty(durl)) {
			String str = Uri.parse(durl).getLastPathSegment();
			if (!TextUtils.isEmpty(str) && str.endsWith(APK)) {
				// evt is removed only when it follows another parameter. The download info is then
				// the query plus "&" plus mAdDetailInfo.
				if(query.indexOf("&evt=")>-1){
					query = query.replace("&evt=" + evt, "");
				}
				download(durl, query + "&" + mAdDetailInfo);
			} else {
				Utils.jump2Browser(mContext, durl);
			}
		}
	}

	private void startApp(String urlString) {
		Uri uri = Uri.parse(urlString);

		String packagename = uri.getQueryParameter("packagename");

		Intent intent = mContext.getPackageManager()
				.getLaunchIntentForPackage(packagename);

		// No launch intent is returned for an app that cannot be launched, and then nothing
		// happens.
		if (intent != null) {
			mContext.startActivity(intent);
		}
	}

	/**
	 * 获取所有任务 查看所有任务的详情
	 */
	private void getTaskDetail(String urlString) {
		Uri uri = Uri.parse(urlString);

		String calbackString = uri.getQueryParameter("callback");

		String query = uri.getQuery();
		String adInfo = query + "&" + mAdInfo;

		// On success the returned string is stored for later getTask calls. Errors are ignored.
		Object callback = new Object() {
			public void onReturnSuccess(String backString) {
				mAdDetailInfo = backString;
			}

			public void onReturnError(PBException error) {
			}
		};
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("adInfo", adInfo);
		bundle.putString("callback", calbackString);
		message.setData(bundle);
		message.obj = callback;
		message.what = 10019;
		// Calling handleMessage directly runs synchronously and skips the Handler's own dispatch.
		mHandler.handleMessage(message);

	}

	private void openH5(String url, boolean isInter) {
		Uri dURI = Uri.parse(url);
		String redirectURL = dURI.getQueryParameter("redirect");
		if (redirectURL != null) {
			HTMLViewer viewer = new HTMLViewer(mContext, Uri.decode(redirectURL), isInter);
			// A final copy so the anonymous listener can capture the flag.
			final boolean isInteract = isInter; 
			viewer.setAdListener(new AdListener() {
				@Override
				public void onReceiveAd() {
				}

				@Override
				public void onFailedToReceiveAd(PBException error) {
				}

				@Override
				public void onPresentScreen() {
					// Presentation and dismissal are reported as 10013 with 1 or 0, only for
					// non-interactive viewers. This file only ever calls openH5 with false.
					if (!isInteract) {
						mHandler.obtainMessage(
								10013,
								Integer.valueOf(1))
								.sendToTarget();
					}
				}

				@Override
				public void onDismissScreen() {
					if (!isInteract) {
						mHandler.obtainMessage(
								10013,
								Integer.valueOf(0))
								.sendToTarget();
					}
				}

				@Override
				public void onClickAd() {
				}
			});
			viewer.show();
		}
	}

	private void openMoreGame() {
	}

	/**
	 * 广告点击对外开发，数据处理成Message，便于传值
	 */
	private Message generateMessage(String url, String adInfo, int what) {
		// The Message is created with no target, so callers must use dispatchMessage or
		// handleMessage, not sendToTarget.
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("adInfo", adInfo);
		msg.setData(bundle);
		msg.what = what;

		return msg;
	}

	public final class PBWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
			// Empty URLs are left to the WebView.
			if (TextUtils.isEmpty(urlString))
				return false;
			
			// All spaces are removed before prefix matching.
			urlString = urlString.replaceAll(" ", "");

			if (urlString.startsWith(URL_COCO)) {
				return dealCocoUrl(urlString);
			}
			// Every non-coco URL is swallowed, so the ad page can never navigate away inside this
			// view.
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			super.onPageStarted(view, url, favicon);

		}

		@Override
		public void onLoadResource(WebView view, String url) {

			super.onLoadResource(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			super.onPageFinished(view, url);
			if (view.getProgress() == 100 && mSubType != 5) {
				Log.e("AdLogic", "AdLogic__onPageFinished");
				pageFinished();
			}
		}
	}

	final void pageErrored() {
		mHandler.sendEmptyMessage(10020);
	}

	final void pageFinished() {
		// The flags make completion fire once per load and never after a timeout.
		if (!mPageTimeout && !mPageFinished) {
			mPageFinished = true;
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("adInfo", mAdInfo);
			bundle.putBoolean("isrefreshing", false);
			msg.setData(bundle);
			msg.what = 10017;
			mHandler.sendMessage(msg);
			// Off Wi-Fi, the page's enableConfirm script is called.
			if (!Utils.isWifiNetwork(mContext)) {
				enableConfirm();
			}
			// Cancels the pending timeout so it cannot report an error afterwards.
			mHandler.removeCallbacks(mPageFinishedRunnable);
		}
	}

	public Runnable mPageFinishedRunnable = new Runnable() {
		@Override
		public void run() {
			PBLog.d("View", "load ad res timeout.");
			// Setting this first blocks any later pageFinished from reporting success, and 10020
			// is sent instead.
			mPageTimeout = true;
			pageErrored();
		}
	};

	public void loadDataWithBaseURL(String baseUrl, String data, String adInfo,
			int width, int height) {
		// The base URL is kept, and the history URL is null.
		super.loadDataWithBaseURL(baseUrl, data, MIME, ENCODE, null);
		mAdInfo = adInfo;
		mAdWidth = width;
		mAdHeight = height;
		mPageTimeout = false;
		mPageFinished = false;
		// Only subtypes 5 and 10 get the 20 000 ms timeout. Others finish only through
		// onPageFinished or onload.
		if (mSubType == 5
				|| mSubType == 10) {
			// 增加加载html超时
			mHandler.postDelayed(mPageFinishedRunnable,
					20000);
		}
	}

	public void setOrientation(int orientation) {
		mOri = orientation;
	}

	private void enableConfirm() {
		loadUrl("javascript:enableConfirm('2G/3G');");
	}
}
