/*
 * Runs a banner ad on top of AdLogic. loadAd counts calls in a static counter: on the fifth call
 * of each six it asks the client to load downloaded apps, and on the sixth it may show a cached
 * downloaded app instead of making a request. Results arrive through onPageFinished,
 * onRequestReturnSuccess and onRequestReturnError. Both success and error call reTiming, which
 * reposts a HideAdTask and a RepeatTask on mHandler, so the banner hides after mDisplayTime and
 * reloads after mRefreshTime. A webview loaded while one is already shown waits in tempView until
 * its page finishes.
 */
package com.ralnevio.ads.internal;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevio.ads.Ad;
import com.ralnevio.ads.AdRequest;
import com.ralnevio.data.DownloadItem;
import com.ralnevio.engine.AdClient;
import com.ralnevio.engine.AdEntry;
import com.ralnevio.exception.PBException;
import com.ralnevio.util.PBLog;
import com.ralnevio.util.Utils;
import com.ralnevio.v4.ad.AdConfig;

import java.io.File;
import java.util.ArrayList;

public final class BannerLogic extends AdLogic {
	public static final String TAG = BannerLogic.class.getName();

	/**
	 * The RepeatTask reloads only while mAdVisible is true and mMoreGameVisible is false.
	 */
	public boolean mAdVisible = true;
	public boolean mMoreGameVisible = false;
	/**
	 * Both timings are in seconds; reTiming multiplies them by 1000 for postDelayed.
	 */
	public int mRefreshTime = MIN_REQUEST_INTERVAL;
	public int mDisplayTime = MIN_DISPLAY_TIME;

	public static final int MIN_DISPLAY_TIME = 30;
	public static final int MIN_REQUEST_INTERVAL = 30;

	public HideAdTask mHideTask = new HideAdTask();
	public RepeatTask mRepeatTask = new RepeatTask();
	public boolean mHasSetDisplayTime = false;
	/**
	 * These statics are shared by every BannerLogic instance, so the rotation and the call counter
	 * carry across banners.
	 */
	public static int mCacheIndex = 0;
	public static int mPreIndex = 0;
	public static int mAdShowTimes = 0;
	public static boolean mEnableShowCacheAd = false;
	
	public BannerLogic(Activity context, String placementID, ViewGroup parent) {
	    super(null, context, placementID, parent);
	    
    }
	
	public BannerLogic(Ad ad, Activity context, String placementID, ViewGroup parent) {
        super(ad, context, placementID, parent);
        
    }

	/**
	 * Removing the callbacks stops a queued hide or repeat task from running after destroy.
	 */
	@Override
	public void destroy() {
		super.destroy();
		if (mView != null) {
			mView.destroy();
		}
		removeCallBack();
	}

	@Override
	public int getAdType() {
		return 1;
	}

	public void loadAd() {
		loadAd(new AdRequest());
	}

	@Override
	public synchronized void loadAd(final AdRequest request) {
	    mAdShowTimes++;
	    
	    // Counter trace: calls 1 to 4 just request. Call 5 loads the downloaded apps. Call 6
	    // resets the counter to 0 and, if the network is up, caching is enabled and a cached app
	    // can be shown, returns without requesting.
	    if(mAdShowTimes == 5 && mClient != null) {
            PBLog.d(TAG, "begin get downloaded apps.");
            mClient.loadDownloadedApps();
        } else if (mAdShowTimes == 6) {
            mAdShowTimes = 0;
            mAdRequest = request;
            
            if(Utils.isNetworkConnected(getContext()) && mEnableShowCacheAd && loadDownloadedAd()) {
                return;
            }
	    }
		
		super.loadAd(request);
		
		if(mClient != null) {
		    mClient.onLoadAd();
		}
	}

	/**
	 * The first load is shown at once. Later loads are held in tempView until onPageFinished swaps
	 * them in, so the old banner stays up while the new page loads.
	 */
	@Override
	public void loadAdWithWebview(AdConfig config) {

	    if(getContext() == null) {
	        return;
	    }
	    
		if (mView == null) {
		    mView = new AdContainer(getContext(), 1, mHandler, getTargetType());
			mView.loadDataWithWebView(config);
			mView.show(mParent, false); 
		} else {
		    PBLog.i("BannerLogic mView != null");
		    tempView = new AdContainer(getContext(), 1, mHandler, getTargetType());
		    tempView.loadDataWithWebView(config);
		}
	}

	public void showInnerAd(int resID) {
	}

	@Override
	public void onRequestReturnSuccess() {
	    mEnableShowCacheAd = true;
		reTiming();
	}

	/**
	 * Records the show start time, and a waiting tempView becomes mView and is shown in the
	 * parent.
	 */
	@Override
	public void onPageFinished(String url) {
		PBLog.d(TAG, "onPageFinished");
		mHandler.sendEmptyMessage(10004);
        mHandler.sendEmptyMessage(10005);
		mShowStartTime = System.currentTimeMillis();
		if(tempView != null){
		    PBLog.i("BannerLogic tempView != onPageFinished");
			mView = tempView;
			mView.show(mParent, false);
		}
		// Not add the the value in the log
		mLogUtil.sendDisplaySuccessLog(getAdType(), url, null, mAdItem.getLogFlag());
	}

	/**
	 * Code 2001 tries a pre-downloaded ad with caching off, but a successful load sets it back on
	 * through onRequestReturnSuccess. Codes 1006 to 1009 turn caching on and then try a
	 * pre-downloaded ad. Code 2000 is counted in mNoNetWorkTimes instead of being logged.
	 */
	@Override
	public void onRequestReturnError(PBException exception) {
		reTiming();
		if (mParent != null) {
			mParent.removeAllViews();
		}
		mEnableShowCacheAd = false;
		int errType = exception.getErrorCode();
		switch (errType) {
		    case 2001:
		        loadPreDownloadAd();
		        break;
		    case 2000: 
		        // handled below
		        break;
		    case 1006:
		    case 1007:
		    case 1008:
		    case 1009:
		        mEnableShowCacheAd = true;
				loadPreDownloadAd();
		    default:
		        // do nothing
		        break;
		    
		}
		
		if(errType != 2000) {
	        mLogUtil.sendReqErrorLog(2, getAdType(), exception.getErrorCode(), exception.getErrorMsg(), mPlacementID);
		} else {
		    mNoNetWorkTimes++;
		}
	}
	
	/**
	 * Removing both tasks first keeps only one of each pending. With the defaults, both are posted
	 * 30000 ms later.
	 */
	public void reTiming() {
		removeCallBack();
		
		mHandler.postDelayed(mHideTask, mDisplayTime * 1000);
		mHandler.postDelayed(mRepeatTask, mRefreshTime * 1000);
	}
	
	/*
	 * @Description:remove the repeatTask and hideTask
	 */
	private void removeCallBack() {
		mHandler.removeCallbacks(mRepeatTask);
		mHandler.removeCallbacks(mHideTask);
	}
	
	@Override
	public void dismiss() {
		if (mParent != null) {
			mParent.setVisibility(View.GONE);
		}
		mHandler.sendEmptyMessage(10006);
	}

	public void setAdVisible(boolean visible) {
		mAdVisible = visible;
	}

	public void setMoreGameVisible(boolean visible) {
		mMoreGameVisible = visible;
	}
	
	public void setContext(Activity context) {
	    super.setContext(context);
	}

	/**
	 * The value is treated as seconds and raised to at least 30. For example, 3000000 times 1000
	 * wraps to a negative int, so it falls back to 30.
	 */
	public void setRequestInterval(int ms) {
		mRefreshTime = (ms >= MIN_REQUEST_INTERVAL ? ms
				: MIN_REQUEST_INTERVAL);
		if (mRefreshTime * 1000 < 0) {
			mRefreshTime = MIN_REQUEST_INTERVAL;
		}
	}
	
	/**
	 * Same lower bound of 30 seconds, but a product that wraps negative is divided by 1000
	 * instead: 3000000 becomes 3000. HideAdTask acts only after this has been called.
	 */
	public void setDisplayTime(int ms) {
	    mDisplayTime = (ms >= MIN_DISPLAY_TIME ? ms
                : MIN_DISPLAY_TIME);
        if (mDisplayTime * 1000 < 0) {
            mDisplayTime = mDisplayTime / 1000;
        }
        mHasSetDisplayTime  = true;
	}
	
	/**
	 * mPreIndex rotates across calls. With three ads and mPreIndex 4, index 1 is used and
	 * mPreIndex becomes 5. A downloaded entry uses container type 2, otherwise type 4. Returns
	 * true once loadLocalApk returns without throwing.
	 */
	public boolean loadPreDownloadAd() {
	    mIsReady = false;
	    
	    if(mPreDownAds == null || mPreDownAds.size() == 0) {
	        PBLog.d(TAG, "no predown ads.");
	        return false;
	    }
	    
	    if(getContext() == null) {
	        PBLog.d(TAG, "activity is null.");
	        return false;
        }
        
	    int mQuitSizeNum = mPreDownAds.size();
	    int index = mPreIndex % mQuitSizeNum;
	    mPreIndex++;
	    AdEntry entry = mPreDownAds.get(index);
	    
	    if(entry.isDownloaded()) {
            mView = new AdContainer(getContext(), 2, mHandler, getTargetType());
            
        } else {
            mView = new AdContainer(getContext(), 4, mHandler, getTargetType());
        }
	    
        // get absolute path of picture
        String file = Utils.getDownloadFolderPath(getContext()) + File.separator + Uri.parse(entry.getUrl()).getLastPathSegment();
        try {
            String tmpPkg = mView.loadLocalApk(file, entry.getPackageName(), entry.getUrl());
            if (tmpPkg != null) {
                mView.show(mParent, false);
                mLogUtil.sendPreAdLog(getAdType(), 4, entry.getPackageName(), "DisplayList", mPlacementID);
            }
            mHandler.sendEmptyMessage(10005);
            onRequestReturnSuccess();
            return true;
        } catch (Exception e) {
        	PBLog.d(TAG, "load local ad error:" + e.getMessage());
            return false;
        }
	    
	}
	
	/**
	 * Rotates through the client's downloaded apps with mCacheIndex, always with container type 2.
	 * Returns false when no context, no apps, a null package from the parser or an exception. On
	 * success it calls onRequestReturnSuccess, which restarts both timers.
	 */
	public boolean loadDownloadedAd() {
	    AdClient client = mClient;

        if(getContext() == null) {
            return false;
        }
        
        ArrayList<DownloadItem> downloadItems = client != null ? client.getDownloadedApps() : null;

        if (downloadItems == null || downloadItems.size() == 0) { // no cached apk.
            PBLog.d(TAG, "Banner:get downloaded list is null or size = 0");
            return false;
        }
        
        int mQuitSizeNum = downloadItems.size();
        int index = mCacheIndex % mQuitSizeNum;
        mCacheIndex++;
        
        String pkg = downloadItems.get(index).getPackageName();
        String file = Utils.getDownloadFolderPath(getContext()) + File.separator + downloadItems.get(index).getFileName();
        mView = new AdContainer(getContext(), 2, mHandler, getTargetType());
        try {
        	String tmpPkg = mView.loadLocalApk(file, pkg, null);
        	if (tmpPkg != null) {
        		mView.show(mParent, false);
        		mLogUtil.sendCachedAdLog(40, 1, 4, pkg, tmpPkg, mPlacementID);
        	} else {
        		PBLog.d(TAG, "load local ad error:pkg parser return null");
        		return false;
        	}
            mHandler.sendEmptyMessage(10005);
            onRequestReturnSuccess();
        } catch (Exception e) {
        	PBLog.d(TAG, "load local ad error:" + e.getMessage());
            return false;
        }
        
        return true;
	}
	
	/*
	 * 间隔重新请求
	 */
	public final class RepeatTask implements Runnable {

		/**
		 * While the banner is hidden, the task reposts itself after mRefreshTime seconds to check
		 * again instead of loading.
		 */
		@Override
		public void run() {
			if (mAdRequest == null) {
				return;
			}
			if (mAdVisible && !mMoreGameVisible) {
				loadAd(mAdRequest);
				PBLog.d(TAG, "Banner:begin repeat load ad");
			
			} else {
				mHandler.removeCallbacks(this);
				mHandler.postDelayed(this, (mRefreshTime) * 1000);
				PBLog.d(TAG , "Banner: didn't need repeat load ad for been hidden");

			}
		}
	}
	
	/*
	 * 自动消失
	 */
	public final class HideAdTask implements Runnable {

		/**
		 * Does nothing until setDisplayTime has been called. Once it has, it clears the parent and
		 * sends message 10006.
		 */
		@Override
		public void run() {
			if(!mHasSetDisplayTime) {
				return;
			}
			
			if (mParent != null) {
				mParent.removeAllViews();
				mHandler.sendEmptyMessage(10006);
			}

		}
	}
	
	/**
	 * Holds a webview container loaded while mView is showing, until onPageFinished makes it the
	 * shown view.
	 */
	public AdContainer tempView ;
	
}
