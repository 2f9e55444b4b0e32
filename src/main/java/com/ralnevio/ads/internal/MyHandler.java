/*
 * Dispatches every AdLogic message code on the handler's thread. It handles background load
 * results, page actions such as downloads, installs, clicks, dismissals and JavaScript callbacks,
 * and listener notifications, forwarding each to the AdLogic. The AdLogic is held through a weak
 * reference set up in AdLogic's field initialiser, and every case reaches it through
 * weakReference.get(). Page-action messages carry "url" and "adInfo" in a Bundle, while the others
 * carry their payload in obj.
 */
package com.ralnevio.ads.internal;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ralnevio.engine.AdEntry;
import com.ralnevio.engine.DimensUtils;
import com.ralnevio.engine.EngineConstants;
import com.ralnevio.exception.PBException;
import com.ralnevio.util.PBLog;
import com.ralnevio.v4.ad.AdConfig;
import com.ralnevio.v4.ad.AdItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MyHandler extends Handler {

	public WeakReference<AdLogic> weakReference = null;

	public MyHandler(AdLogic adLogic) {
		this.weakReference = new WeakReference<AdLogic>(adLogic);
	}

	/**
	 * Same dotted-identifier rule as AdLogic.isCallbackName; it guards the AD_RETURN_MORE
	 * callback.
	 */
	private static boolean isCallbackName(String name) {
		return name != null
				&& name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
	}

	@Override
	public void handleMessage(Message messsage) {
		super.handleMessage(messsage);
		switch (messsage.what) {
		// The Bundle's "url" becomes the callback argument and "adInfo" becomes the detail view's
		// ext.
		case AdLogic.AD_LOAD_DETAIL: {
			Log.e("handleMessage", "AD_LOAD_DETAIL");
			Bundle b = messsage.getData();
			String callback = b.getString("url");
			String ext = b.getString("adInfo");
			weakReference.get().showDetail(callback, ext);
			break;
		}
		case AdLogic.AD_LOAD_MORE: {
			Log.e("handleMessage", "AD_LOAD_MORE");
			Bundle b = messsage.getData();
			String callback = b.getString("url");
			String json = b.getString("adInfo");
			weakReference.get().showMore(callback, json);
			break;
		}
		// Both flags must be cleared first, because loadAd returns early while either is set; it
		// then reloads the last stored request.
		case AdLogic.AD_LOAD_AD: {
			Log.e("handleMessage", "AD_LOAD_AD");
			weakReference.get().mIsReady = false;
			weakReference.get().mIsRefreshing = false;
			weakReference.get().mIsRealTime = true;
			weakReference.get().loadAd(weakReference.get().mAdRequest);
			break;
		}
		// The client is created if missing; the update is skipped if it still cannot be made.
		case AdLogic.AD_MOREGAME_UPDATE_ADINFOR: {
			Log.e("handleMessage", "AD_MOREGAME_UPDATE_ADINFOR");
			if (weakReference.get().mClient == null) {
				weakReference.get().initDownloadClient();
			}
			if (weakReference.get().mClient != null) {
				Bundle b = messsage.getData();
				String url = b.getString("url");
				String adInfo = b.getString("adInfo");
				weakReference.get().mClient.updateAdInfo(url, adInfo);
			}
			break;
		}
		// Removes any pending AD_DISMISS_INTERSTITAL_AD so that a queued auto-dismiss does not act
		// on an ad already dismissed.
		case AdLogic.AD_DISMISS: {
			Log.e("handleMessage", "AD_DISMISS");
			weakReference.get().dismiss();
			if (weakReference.get().mHandler
					.hasMessages(AdLogic.AD_DISMISS_INTERSTITAL_AD)) {
				weakReference.get().mHandler
						.removeMessages(AdLogic.AD_DISMISS_INTERSTITAL_AD);
			}
			break;
		}
		// Only interstitial (2) and video (40) types dismiss on this message.
		case AdLogic.AD_DISMISS_INTERSTITAL_AD: {
			Log.e("handleMessage", "AD_DISMISS_INTERSTITAL_AD");
			if (weakReference.get().getAdType() == 2
					|| weakReference.get().getAdType() == 40) {
				weakReference.get().dismiss();
			}
			break;
		}
		case AdLogic.AD_INSTALL_PREDOWN_APP: {
			Log.e("handleMessage", "AD_INSTALL_PREDOWN_APP");
			AdEntry ae = (AdEntry) messsage.obj;
			weakReference.get().installPreDownApp(ae);
			break;
		}
		// For type 3, "&sf=1" is appended, e.g. "id=7" becomes "id=7&sf=1", before requestDownload
		// adds pid, appv and adtype.
		case AdLogic.AD_DOWNLOAD_APP: {
			Log.e("handleMessage", "AD_DOWNLOAD_APP");
			Bundle b = messsage.getData();
			String url = b.getString("url");
			String adInfo = b.getString("adInfo");
			if (weakReference.get().getAdType() == 3) {
				adInfo += "&sf=1";
			}
			weakReference.get().requestDownload(url, adInfo);
			break;
		}
		case AdLogic.AD_MOREGAME_IS_VISIBLE: {
			Log.e("handleMessage", "AD_MOREGAME_IS_VISIBLE");
			// obj must be an Integer; 1 shows the more-games view and any other value hides it.
			boolean visible = (Integer) messsage.obj == 1;
			weakReference.get().setMoreGameVisible(visible);
			break;
		}
		case AdLogic.AD_ASSCOCIATE_WITH_LOCAL_APPS: {
			Log.e("handleMessage", "AD_ASSCOCIATE_WITH_LOCAL_APPS");
			String url = (String) messsage.obj;
			weakReference.get().associatWithLocalApps(url);
			break;
		}
		case AdLogic.AD_INSTALL_DOWNLOADED_APP: {
			Log.e("handleMessage", "AD_INSTALL_DOWNLOADED_APP");
			String packageName = (String) messsage.obj;
			weakReference.get().installDownloadedApk(packageName);
			break;
		}
		case AdLogic.AD_ON_RECEIVED: {
			Log.e("handleMessage", "AD_ON_RECEIVED");
			if (weakReference.get().mListener == null)
				return;
			weakReference.get().mListener.onReceiveAd();
			PBLog.d(AdLogic.TAG, "ad:onReceivedAd");
			break;
		}
		case AdLogic.AD_RETURN_SUCCESS: {
			Log.e("handleMessage", "AD_RETURN_SUCCESS");
			// A missing LogUtil is reported as failure, and processing stops.
			if (weakReference.get().mLogUtil == null) {
				PBException e = new PBException(
						2009,
						"Context or publisherID is null.");
				if (weakReference.get().mListener != null) {
					weakReference.get().mListener.onFailedToReceiveAd(e);
				}
				break;
			}
			// A payload that is not an AdConfig is ignored silently. Otherwise the monitor info
			// goes to the logger and to the static DimensUtils list. The first item becomes
			// mAdItem, which drives getTargetType. The page is loaded before
			// onRequestReturnSuccess runs.
			if (messsage.obj != null
					&& (messsage.obj instanceof AdConfig)) {
				AdConfig result = (AdConfig) messsage.obj;
				PBLog.i("LogUtil.setMonInfo");
				PBLog.i(result.getMonitorInfo() == null ? "result.getMonInfoData()==null"
						: "result.getMonInfoData()!=null");
				weakReference.get().mLogUtil.setMonInfo(result.getMonitorInfo());
				
				DimensUtils.monitorInfoList.add(result.getMonitorInfo());
				
				final AdItem[] itemList = result.getItems();
				// A null or empty item array leaves the previous mAdItem in place.
				if (itemList != null && itemList.length > 0) {
					AdItem mAdItem = itemList[0];
					weakReference.get().mAdItem = mAdItem;
				}

				weakReference.get().loadAdWithWebview(result);
				weakReference.get().onRequestReturnSuccess();
			}
			break;
		}
		case AdLogic.AD_RETURN_FAILED: {
			Log.e("handleMessage", "AD_RETURN_FAILED");
			// The listener is told first, then the subclass hook runs; a payload that is not a
			// PBException triggers neither.
			if (messsage.obj != null
					&& (messsage.obj instanceof PBException)) {
				PBException e = (PBException) messsage.obj;
				if (weakReference.get().mListener != null) {
					Log.e("handleMessage", "mListener != null");
					weakReference.get().mListener.onFailedToReceiveAd(e);
				}
				weakReference.get().onRequestReturnError(e);
			}
			break;
		}
		case AdLogic.AD_REPLAY: {
			Log.e("handleMessage", "AD_REPLAY");
			if (weakReference.get().getAdType() == 40) {
				((VideoLogic)weakReference.get()).replay();
			}
			break;
		}
		// The 2203 track log is sent only while a download client exists.
		case AdLogic.AD_DOWNLOADED_LOG: {
			Log.e("handleMessage", "AD_DOWNLOADED_LOG");
			if (weakReference.get().mClient != null) {
				Bundle b = messsage.getData();
				String adInfo = b.getString("adInfo");
				weakReference.get().mLogUtil.sendTrackLog(adInfo,
						2203, weakReference.get().mPlacementID);
			}
			break;
		}
		case AdLogic.AD_HIDE_CLOSE_BUTTON: {
			Log.e("handleMessage", "AD_HIDE_CLOSE_BUTTON");
			if (weakReference.get().mView != null) {
				weakReference.get().mView.hideCloseButton();
			}
			break;
		}
		case AdLogic.AD_ON_CLICK: {
			Log.e("handleMessage", "AD_ON_CLICK");
			Bundle b = messsage.getData();
			String clickUrl = b.getString("url");
			String adInfo = b.getString("adInfo");
			if (weakReference.get().getAdType() == 3) {
				adInfo += "&sf=1";
			}
			weakReference.get().onClick(clickUrl, adInfo);
			break;
		}
		// A Bundle without "isrefreshing" yields false, so loadAd may run again.
		case AdLogic.AD_ON_PAGE_FINISH: {
			Log.e("handleMessage", "AD_ON_PAGE_FINISH");
			Bundle b = messsage.getData();
			String adInfo = b.getString("adInfo");
			boolean isRefreshing = b.getBoolean("isrefreshing");
			weakReference.get().onPageFinished(adInfo);
			weakReference.get().setRefresh(isRefreshing);
			break;
		}
		case AdLogic.AD_ON_FAILED_TO_RECEIVE: {
			Log.e("handleMessage", "AD_ON_FAILED_TO_RECEIVE");
			if (weakReference.get().mListener == null)
				return;
			PBException e = (PBException) messsage.obj;
			weakReference.get().mListener.onFailedToReceiveAd(e);
			PBLog.d(AdLogic.TAG, "ad:onFailedToReceiveAd");
			break;
		}
		case AdLogic.AD_ON_DISMISSSCREEN: {
			Log.e("handleMessage", "AD_ON_DISMISSSCREEN");
			if (weakReference.get().mListener == null)
				return;
			weakReference.get().mListener.onDismissScreen();
			PBLog.d(AdLogic.TAG, "ad:onDismissScreen");
			break;
		}
		case AdLogic.AD_ON_PRESENT: {
			Log.e("handleMessage", "AD_ON_PRESENT");
			if (weakReference.get().mListener == null)
				return;
			weakReference.get().mListener.onPresentScreen();
			PBLog.d(AdLogic.TAG, "ad:onPresentScreen");
			break;
		}
		// Clearing the refreshing flag lets the next loadAd proceed; error 2010 goes to the
		// listener and the subclass hook.
		case AdLogic.AD_ON_PAGE_TIMEOUT: {
			Log.e("handleMessage", "AD_ON_PAGE_TIMEOUT");
			Log.i("timeout", "AdLogic ==> 连接超时 -- TimeOut");
			weakReference.get().setRefresh(false);
			PBException e = new PBException(2010, "Load image time out");
			if (weakReference.get().mListener != null) {
				weakReference.get().mListener.onFailedToReceiveAd(e);
			}
			weakReference.get().onRequestReturnError(e);
			break;
		}
		// Runs only with a non-empty result, a view and a valid callback name. The result is
		// URL-encoded into the quoted argument.
		case AdLogic.AD_RETURN_MORE: {
			Log.e("handleMessage", "AD_RETURN_MORE");
			Bundle b = messsage.getData();
			String result = b.getString("result");
			String callback = b.getString("callback");
			if (!TextUtils.isEmpty(result) && weakReference.get().mView != null
					&& isCallbackName(callback)) {
				String jscode = "javascript:" + callback + "('"
						+ Uri.encode(result) + "')";
				weakReference.get().mView.loadUrl(jscode);
			}
			break;
		}
		case AdLogic.AD_ON_CONFIRM_CLICK_FIRST: {
			Log.e("handleMessage", "AD_ON_CONFIRM_CLICK_FIRST");
			// Only a banner (type 1) restarts its timer here.
			if (weakReference.get().getAdType() == 1) {
				((BannerLogic) weakReference.get()).reTiming();
			}
			break;
		}
		// Installs the market package with a notification bubble, then logs an inner-ad click for
		// this placement.
		case AdLogic.AD_ON_INSTALL_MARKET: {
			Log.e("handleMessage", "AD_ON_INSTALL_MARKET");
			weakReference.get().installApp(AdLogic.MARKET_NAME,
					EngineConstants.MARKET_APK_NAME, null, true);
			weakReference.get().mLogUtil.sendInnerAdLog(
					weakReference.get().getAdType(),
					41,
					2,
					1, "ClickList",weakReference.get().mPlacementID);
			break;
		}
		// Code 2 lies outside the AdLogic range. Its obj is cast unchecked to ArrayList<AdEntry>
		// and replaces the list shared by all instances.
		case 2: {
			Log.e("handleMessage", "MSG_CLIENT_REPOSNE_PREDOWNLOAD_ADS");
			// 防止null异常
			if (messsage.obj != null)
				AdLogic.mPreDownAds = (ArrayList<AdEntry>) messsage.obj;
			break;
		}
		default:
			break;
		}
	}
}
