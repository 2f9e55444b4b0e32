/*
 * Drives an interstitial ad on top of AdLogic. loadAdWithWebview builds a new AdContainer,
 * reapplies the close mode, display time and full-screen settings saved in fields, and records
 * when the ad was loaded and how long it stays valid; onPageFinished then marks it ready.
 * showFloatView runs a chain of checks (network, request, readiness, stored error, expiry) and
 * then either shows the container in the given Activity or starts a new load. dismiss hides the ad
 * and loads the next one unless donotReloadAfterClose was called. onRequestReturnError sets
 * mException, onRequestReturnSuccess clears it, and showFloatView refuses to show while it is set.
 */
package com.ralnevio.ads.internal;

import android.app.Activity;
import android.view.View;

import com.ralnevio.ads.Ad;
import com.ralnevio.ads.AdRequest;
import com.ralnevio.ads.listener.AdListener;
import com.ralnevio.exception.PBException;
import com.ralnevio.util.PBLog;
import com.ralnevio.util.Utils;
import com.ralnevio.v4.ad.AdConfig;

/**
 * 
 * @className 插屏广告逻辑
 */
public class InterstitialLogic extends AdLogic {

	public static final String TAG = InterstitialLogic.class.getName();
	
	/** 加载错误*/
	public PBException mException = null;
	/**是否在关闭后停止加载广告*/
	public boolean mDontReloadAfterClose = false;
	/**上次的关闭模式*/
	public int	mLastMode = -1;
	/**上次的关闭按钮出现时间*/
	public int mLastDisplayTime = -1;
	//插屏模式
	public static final int SHOW_IN_VIEW = 0;		
	public static final int SHOW_IN_FLOAT = 1;		
	public boolean mForcePadding = false;			//是否全屏
	/**
	 * The validity period is in seconds; showFloatView compares it against elapsed milliseconds,
	 * so it multiplies it by 1000 there.
	 */
	public long mPreloadPeriod = 60 * 60;			//载入广告后的过期时间（秒）
	/**
	 * Milliseconds from System.currentTimeMillis, set when the container starts loading, not when
	 * the page finishes.
	 */
	public long mPreloadTime = 0;					//载入广告的时间
	public String mOrientation = "0";				//插屏方向
	public int mType = -1;
	public static int mPreIndex = 0;
	/**
	 * The fraction passed to showFloat; the config value is a percentage, so "90" becomes 0.9, and
	 * a value that fails to parse keeps the previous scale.
	 */
	public float mDisplayScale = 0.9f;
	
	public InterstitialLogic(Activity activity, String placementID) {
		super(null, activity, placementID, null);
	}

	public InterstitialLogic(Ad ad, Activity activity, String placementID) {
		super(ad, activity, placementID, null);
	}
	/**
	 * @category 插屏类型的webview
	 * @param config
	 */
	@Override
	public void loadAdWithWebview(AdConfig config) {
		try {
			if(null == getContext()) {
				return ;
			}
			// A visible ad is never replaced; otherwise the old container is destroyed before a
			// new one is built.
			if(null != mView) {
				if(mView.isShowing()) {
					return ; 
				}
				mView.destroy();
				mView = null;
			}
			/**根据逻辑类型创建容器*/
			if(this instanceof DetailLogic){
				mView = new AdContainer(getContext(), 12, mHandler, getTargetType());
			}else if(this instanceof VideoLogic){
				mView = new AdContainer(getContext(), 10, mHandler, getTargetType());
			}
			else{
				mView = new AdContainer(getContext(), 5, mHandler, getTargetType());
			}
			/**应用在加载广告前调用setCloseMode等方法所保存的设置*/
			initLastConfig();
			// The settings from setCloseMode, setDisplayTime and setFullScreen have just been
			// applied, before loading starts, because the new container does not have them.
			mView.loadDataWithWebView(config);
			//读取插屏缓存时间配置
			if(config.getRefreshInterval() > 60 * 60){
				// The period never drops below 3600 seconds: an interval of 1800 gives 3600, while
				// 7200 is kept as it is.
				mPreloadPeriod = config.getRefreshInterval();
			}
			else{
				mPreloadPeriod = 60 * 60;
			}
			try{
				mDisplayScale = Float.parseFloat(config.getDisplayScale())/100f;
			}catch(Exception e){
				e.printStackTrace();
			}
			mOrientation = config.getOrientation();
			mPreloadTime = System.currentTimeMillis();
		} catch (Exception e) {
			PBLog.e("view", e);
		}
	}

	public void loadAd() {
		loadAd(new AdRequest());
	}

	public void showFloatView(Activity activity) throws PBException{
		if(null == activity) {
			return ;
		}
		//设置插屏的Context
		super.setContext(activity);
		// setContext must run first so that the network check and the later cast to Activity in
		// showFloat use the caller's Activity.
		if(!Utils.isNetworkConnected(getContext())) {
			mIsReady = false;			
	    	mException = new PBException(2000, "no network connected");
	    	sendErrorLog(mException);
	    	return ;
	    }
		// With no request yet, this call only starts a first load and turns off reload after
		// close; nothing is shown until showFloatView is called again.
		if(null == getAdRequest()) {
			mType = 1;
			AdRequest mRequest = new AdRequest();
			donotReloadAfterClose();
			loadAd(mRequest);
			return ;
		}
		if(!isReady() && mIsRefreshing )
		{
			sendLoadingLog();
			throw new PBException(2006, "Ad is not ready");
		}
		// A stored load error blocks showing until a later successful load clears it; sendErrorLog
		// counts code 2000 in mNoNetWorkTimes and logs every other code as a display error.
		if(mException != null)
		{
			sendErrorLog(mException);
			return ;
		}
		// When the ad is neither ready nor loading, the 2005 error goes to the handler as message
		// 10007 instead of being thrown.
		if(!(isReady() || mIsRefreshing)){
			PBException exception = new PBException(2005, "ad is close or not loadAd");
			mHandler.obtainMessage(10007, exception)
				.sendToTarget();
			return ;
		}
		// For example, with a 3600-second period the ad is shown if less than 3,600,000 ms have
		// passed since mPreloadTime; otherwise it is marked not ready and loaded again with the
		// same request.
		if(System.currentTimeMillis() - mPreloadTime < mPreloadPeriod * 1000){
			mView.setIntersitialOrientation(mOrientation);
			mView.showFloat((Activity)getContext(), mDisplayScale, false);
			onPresent(mPlacementID);
			if(getAdType() == 40){
				mLogUtil.sendVideoWebViewDisplaySuccessLog((VideoLogic)this);
			}else{
				mLogUtil.sendDisplaySuccessLog(getAdType(), mAdInfo, mPlacementID, mAdItem.getAdId());
			}
			// With the request cleared, the next dismiss builds a new AdRequest before it reloads.
			mAdRequest = null;
		}else{
			mIsReady = false;
			setRefresh(false);
			loadAd(mAdRequest);	//过期重新载入广告
		}
	}
	
	/**
	 * 重新设置关闭按钮的显示模式
	 * @param mode
	 */
	 public void setCloseMode(int mode) {

		if (mView != null) {
			mView.setCloseMode(mode);
		}
		// The mode is saved so initLastConfig can reapply it to the container built on the next
		// load.
		this.mLastMode = mode;
	}
	 
	public void setFullScreen(boolean forcePadding) {
		if(mView != null){
			mView.setFullScreen(forcePadding);
		}
		mForcePadding = forcePadding;
	}
	//对于关闭的逻辑
	@Override
	public void dismiss() {
		try {
			/**不再加载广告*/
			setRefresh(false);
			if (mView != null) {
				mView.dismissWithoutPreload();
			}
			// Clearing the flag stops showFloatView from showing the closed ad again; message
			// 10006 below is sent whether or not a reload starts.
			mIsReady = false;
			if( !mDontReloadAfterClose ){
				if(null == mAdRequest) {
					mAdRequest = new AdRequest();
				}
				loadAd(mAdRequest);	//逻辑上关闭后重新载入广告
			}
			/**抛出通知 */
			mHandler.sendEmptyMessage(10006);
		} catch (Exception e) {
			PBLog.e("view", e);
		}
	}
	
	public void donotReloadAfterClose() {
		this.mDontReloadAfterClose = true;
	}
	
	/**
	 * 广告加载完成
	 */
	@Override
	public void onPageFinished(String adInfo) {
		try {
			mAdInfo = adInfo;
			mIsReady = true;
			if(null != mView){
				mView.setVisibility(View.VISIBLE);
			}
			//发送加载耗时统计			
			mLogUtil.sendLoadResTimeLog(mAdInfo, (System.currentTimeMillis() - mLoadStartTime), getAdType(), mAdItem.getAdId(), mPlacementID);
			// Message 10004 is sent only while getAdType returns 2, so subclasses that report
			// another type skip it.
			if (getAdType() == 2) {
				mHandler.sendEmptyMessage(10004);
			}
		} catch (Exception e) {
			PBLog.e("view", e);
		}
	}

	/**
	 * 加载过程发生错误
	 */
	@Override
	public void onRequestReturnError(PBException exception) {
		try {
			mIsReady = false;
			// The error is stored so the next showFloatView reports it instead of showing the ad;
			// code 2000 only increments mNoNetWorkTimes, while other codes are logged as request
			// errors, and DetailLogic uses its own log call for them.
			mException = exception;
			//发送服务端错误日志
			if(mException.getErrorCode() != 2000){
				if(this instanceof DetailLogic){
					mLogUtil.sendReqDetailErrorLog(2, getAdType(), mException.getErrorCode(), mException.getErrorMsg(), mPlacementID);
				}else{
					mLogUtil.sendReqErrorLog(2, getAdType(), mException.getErrorCode(), mException.getErrorMsg(), mPlacementID);
				}
			}else{
				mNoNetWorkTimes++;
			}
		} catch (Exception e) {
			PBLog.e("view", exception);
		}
	}
	
	@Override
	public void onRequestReturnSuccess(){
		mException = null;	//重新载入成功后清空异常
	}
	
	/**
	 * 广告显示
	 */
	private void onPresent(String pid) {
		try {
			mHandler.sendEmptyMessage(10005);
			// The flag is cleared on display, so each load can be shown only once.
			mIsReady = false;
			mShowStartTime = System.currentTimeMillis();
			if (mClient != null) {
				mClient.onAdPresent();
			}
		} catch (Exception e) {
			PBLog.e("view", e);
		}
	}

	private void initLastConfig(){
		try {
			// -1 in mLastDisplayTime or mLastMode means the value was never set, and the container
			// keeps its own default.
			if(null != mView && mLastDisplayTime != -1){
				mView.setDisplayTime(mLastDisplayTime);
			}
			if(null != mView && mLastMode != -1){
				mView.setCloseMode(mLastMode);
			}
			if(null != mView){
				mView.setFullScreen(mForcePadding);
			}
			if(null != mView && null != mAdRequest){
				mView.setOrientation(mAdRequest.getOrientation());
			}
		} catch (Exception e) {
			PBLog.e("view", e);
		}
	}
	
	private void sendLoadingLog(){
		mLogUtil.sendLoadingLog(getAdType(), mPlacementID);
	}
	
	/**
	 * 正常显示广告的错误上报
	 * @param exception
	 */
	private void sendErrorLog(PBException exception){
		try {
			if(exception.getErrorCode() != 2000){
				sendDisplayErrorLog(exception);
			}else{
				mNoNetWorkTimes++;
			}
		} catch (Exception e) {
			PBLog.e("view", e);
		}
	}
	
	/**
	 * 发送广告显示错误日志 
	 * @param exception
	 */
	private void sendDisplayErrorLog(PBException exception){
		try {
			int errorCode = exception.getErrorCode();
			String mode = "adtype=" + getAdType();
			mLogUtil.sendDisplayErrorLog(errorCode, exception.getErrorMsg(), mode, mPlacementID);
		} catch (Exception e) {
			PBLog.e("view", e);
		}
	}
	
	@Override
	public void destroy(){
		try {
			if(null != mView) {
				mView.destroy();
				mView = null;
			}
			mException = null;
			mIsReady = false;
			setRefresh(false);
			/** 销毁父对象中的 */
			super.destroy();
		} catch (Exception e) {
			PBLog.e("view", e);
		}
	}
	
	/**
	 * 设置插屏监听
	 */
	@Override
	public void setAdListener(AdListener listener) {
		super.setAdListener(listener);
	}

	@Override
	public int getAdType() {
		return 2;
	}
	
	@Override
	public boolean isFullScreen(){
		return mForcePadding;
	}
	
	public void setDisplayTime(int time){
		if(null != mView){
			mView.setDisplayTime(time);
		}
		mLastDisplayTime = time;
	}

}
