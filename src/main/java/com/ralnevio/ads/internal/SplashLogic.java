/*
 * Shows a full-screen splash ad inside a caller-supplied container and routes its events. The
 * constructor requests an ad, and the loaded configuration arrives through loadAdWithWebview. That
 * method calls show(), which builds the layout and starts the image download. When the image
 * arrives, the countdown starts and the impression is reported; clicks are handled by a listener
 * on the whole layout. Callbacks from the base class reach this object and are forwarded to the
 * caller's listener. All steps share mResponse, mAdInfo and the base-class handler, and each reads
 * only the first item of the response.
 */
package com.ralnevio.ads.internal;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.ralnevio.ads.internal.NetworkImageView;
import com.ralnevio.ads.Ad;
import com.ralnevio.ads.AdRequest;
import com.ralnevio.ads.listener.AdListener;
import com.ralnevio.exception.PBException;
import com.ralnevio.recommend.util.VolleyRequestQueue;
import com.ralnevio.util.EnvironmentUtil;
import com.ralnevio.util.PBLog;
import com.ralnevio.util.Utils;
import com.ralnevio.v4.ad.AdConfig;
import com.ralnevio.v4.request.VolleyHelper;

public class SplashLogic extends AdLogic implements AdListener{
	public ViewGroup mContainer;
	public AdListener mListener;
	public AdConfig mResponse = null;
	public TextView mAccessory;
	public SplashCountdownView mCountdown;
	/**
	 * Stays false until the first click on a JSON-click item; later clicks on such an item are
	 * ignored until dismiss() resets it.
	 */
	public boolean mDisableMutiClick = false;
	/**
	 * Holds the "x:y" of the last finger lift on the image, so it stays "-999" in the click report
	 * if no lift was recorded.
	 */
	public String clickPos = "-999";
	public String mPlacementID;

	public SplashLogic(Ad ad, Activity activity, ViewGroup container, String placementID, AdListener listener) {
		super(ad, activity, placementID , null);
		this.mContainer = container;
		// Must come before loadAd(), because loadAd() reads mListener to report an orientation
		// failure.
		this.setAdListener(listener);
		this.mPlacementID = placementID;

		loadAd();
	}

	private void addLogo(LinearLayout layout) {
		try {
			// Only the first item's logo is used; an empty array or null response is caught below
			// and just logged.
			String logoUrl = mResponse.getItems()[0].getLogoUrl();
			if (TextUtils.isEmpty(logoUrl)) {
				return;
			}
			LinearLayout logoContainer = new LinearLayout(getContext());
			logoContainer.setBackgroundColor(getContext().getResources().getColor(android.R.color.white));
			int winHeight = Utils.getWindowHeight(getContext());
			// The logo strip takes 13.5% of the window height, e.g. a 1920 px window gives (int)
			// 259.2 = 259 px.
			int logoHeight = (int) (winHeight * 0.135);
			layout.addView(logoContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, logoHeight));

			NetworkImageView logoImageView = new NetworkImageView(getContext());
			logoImageView.setImageUrl(logoUrl, VolleyRequestQueue.getImageLoader(getContext().getApplicationContext()));
			LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			para.gravity = Gravity.CENTER;
			logoContainer.addView(logoImageView, para);
		} catch (Exception e) {
			PBLog.e("view", e);
		}
	}

	final Message generateMessage(String mClickUrl, String mDeeplink,int what) {
		// The bundle keys are "url" and "adInfo"; the second argument lands under "adInfo", and
		// callers pass mAdInfo there.
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putString("url", mClickUrl);
		b.putString("adInfo", mDeeplink);
		msg.setData(b);
		msg.what=what;
		return msg;
	}

	final void onPresent() {
		// Runs from the image callback, so the impression time and show-monitor reports are
		// recorded only once the picture has loaded.
		mHandler.sendEmptyMessage(10005);
		mShowStartTime = System.currentTimeMillis();
		mLogUtil.sendMonReport(mResponse.getItems()[0].getShowMonitorUrls());
		mLogUtil.sendDisplaySuccessLog(getAdType(), mAdInfo, mPlacementID,mAdItem.getAdId());

	}

	/*
	 * 广告展示失败上报
	 */
	private void sendDisplayErrorLog(PBException e){
		int errCode = e.getErrorCode();
		String errMsg = e.getErrorMsg();
		
		StringBuffer adInfoBuffer = new StringBuffer();
		// With getAdType() returning 4 this yields "adtype=4".
		adInfoBuffer.append("adtype=" + getAdType());
		
		mLogUtil.sendDisplayErrorLog(errCode, errMsg, adInfoBuffer.toString(),mPlacementID);
	}
	
	/*
	 * 错误日志上报方法
	 */
	private void sendErrorLog(PBException e){
		if (e.getErrorCode() != 2000) {
			sendDisplayErrorLog(e);
		} else {
			mNoNetWorkTimes++;
		}
	}
	
	private void show() {
		if (getContext() == null) {
			this.onFailedToReceiveAd(new PBException(2009,
					"Context or publisherID is null."));
			return;
		}
		// An invisible or missing container ends the display silently: only a log line, with no
		// listener callback.
		if (mContainer == null || mContainer.getVisibility() != View.VISIBLE) {
			PBLog.e("splash container should be visible");
			return;
		}

		if (!Utils.isNetworkConnected(getContext())) {
			// No network logs a display error with code 2000 and returns without notifying the
			// listener.
			sendDisplayErrorLog(new PBException(2000,"no network connected"));
			return;
		}
		// Clears earlier content so repeated calls never stack layouts.
		mContainer.removeAllViews();

		AlphaAnimation alphaAni = new AlphaAnimation(0, 1.0f);
		alphaAni.setDuration(500);
		LayoutAnimationController controller = new LayoutAnimationController(alphaAni);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		LinearLayout containerLayout = new LinearLayout(getContext());
		containerLayout.setLayoutAnimation(controller);
		containerLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		FrameLayout frameLayout = new FrameLayout(getContext());
		// Height 0 with weight 1 lets the image frame fill whatever the logo strip added by
		// addLogo() leaves below it.
		containerLayout.addView(frameLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		mContainer.addView(containerLayout, lp1);
		final NetworkImageView niv = new NetworkImageView(getContext());
		
		niv.setScaleType(ImageView.ScaleType.FIT_XY);
		niv.setImageListener(new ImageListener() {

			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {
				if(getContext() == null){
					return;
				}
				mLogUtil.sendLoadResTimeLog(mAdInfo, System.currentTimeMillis()
						- mLoadStartTime, getAdType(), mAdItem.getAdId(),mPlacementID);
				// The countdown and the ad label wait for a successful image load, so a failed
				// image never starts the auto-close timer.
				mCountdown.start();
				mAccessory.setVisibility(View.VISIBLE);
				onPresent();
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				if(getContext() == null){
					return;
				}
				mHandler.sendEmptyMessage(10020);
			}
		});
		niv.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					clickPos = event.getX() + ":" + event.getY();
				}
				// Returning false leaves the event unconsumed, so the layout's click listener
				// still fires after the position is recorded.
				return false;
			}
		});

		containerLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mResponse != null && mResponse.getItems() != null && mResponse.getItems().length != 0) {
					if (mResponse.getItems()[0].isJsonClick() && mDisableMutiClick) {
						return;
					} else if (mResponse.getItems()[0].isJsonClick()) {
						mDisableMutiClick = true;
					}
					final String url = mResponse.getItems()[0].getClickUrl();
					// Appends pid, appv and adtype to the item's ad info, e.g. "X" becomes
					// "X&pid=P&appv=V&adtype=4".
					mAdInfo = mResponse.getItems()[0].getAdInfo()+"&pid="+getPublisherID();
					mAdInfo = mAdInfo+"&appv="+getAppVersion();
					mAdInfo = mAdInfo+"&adtype="+getAdType();
					String clickStr = "&clicktype=1&cfm=1&pubsize=-999&pos=" + clickPos + "&evt=10&adtype=" + getAdType();
					// Handler.dispatchMessage handles the message at once on this thread instead
					// of queuing it, so the click report runs before the deeplink and jump steps
					// below.
					mHandler.dispatchMessage(generateMessage(clickStr, mAdInfo, 10016)); 		
					mLogUtil.sendMonReport(mResponse.getItems()[0].getClickMonitorUrls());

					// 拉活
					String deeplink = mResponse.getItems()[0].getDeeplink();
					PBLog.d("SplashLogic", "deeplink=" + deeplink);
					if (deeplink != null && !"".equals(deeplink) && !"null".equalsIgnoreCase(deeplink)) {

						// 400: the app was woken up, 51: no app handles the deeplink
						int retCode = Utils.wakeUpAPP(getContext(), deeplink);
						// A successful wake-up reports evt=400 and returns, skipping the click-URL
						// handling; code 51 reports evt=51 and falls through to it.
						if (retCode == 400) {
							String evtPostion = "&clicktype=1&cfm=1&pubsize=-999&pos=" + clickPos + "&evt=400&adtype=" + getAdType();
							mHandler.dispatchMessage(generateMessage(evtPostion, mAdInfo, 10016));
							PBLog.d("SplashLogic", "evt=400=");
							return;

						} else if (retCode == 51) {
							String evtPostion = "&clicktype=1&cfm=1&pubsize=-999&pos=" + clickPos + "&evt=51&adtype=" + getAdType();
							mHandler.dispatchMessage(generateMessage(evtPostion, mAdInfo, 10016));
							PBLog.d("SplashLogic", "evt=51=list.isEmpty()");

						}
					}

					// JSON-click items send a request through VolleyHelper with the item's request
					// params, and its results go to mHandler; other items act on the click URL
					// directly.
					if (mResponse.getItems()[0].isJsonClick()) {
						VolleyHelper.requestJson(getContext(), mResponse.getItems()[0].getAdInfo(), url, mResponse.getItems()[0]
								.getRequestParams(), mHandler);
					} else {
						// The last path segment decides the APK case, e.g. a path ending in
						// "game.apk" gives fileName "game.apk" and message 10011.
						String fileName = Uri.parse(url).getLastPathSegment();
						if (url.startsWith("coco://openInteract?redirect=")) {
							Utils.openH5Activity(getContext(), 999, url, true);
						}else if (!TextUtils.isEmpty(fileName) && fileName.endsWith("apk")) {
							mHandler.dispatchMessage(generateMessage(url, mAdInfo, 10011));
						} else {
							Utils.jump2Browser(getContext(), url);
						}
					}
					
					PBLog.d("SplashLogic", "evt=400=");

				}
			}
		});

		frameLayout.addView(niv, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		int orientation = EnvironmentUtil.getInstance().getOrientation();
		// The image URL follows the current orientation, though loadAd() has already refused
		// non-portrait requests when a listener is set.
		if (orientation == EnvironmentUtil.ORIENTATION_PORTRAIT) {
			niv.setImageUrl(mResponse.getItems()[0].getPortraitImageUrl(), VolleyRequestQueue.getImageLoader(getContext().getApplicationContext()));
		} else {
			niv.setImageUrl(mResponse.getItems()[0].getLandscapeImageUrl(), VolleyRequestQueue.getImageLoader(getContext().getApplicationContext()));
		}

		// The countdown and label are added to the frame after the image view, so they draw on top
		// of it.
		addCountDown(frameLayout, mResponse.getMinAutoCloseDuration(), mResponse.getMinShowDuration());
		addAccessory(frameLayout);

		// Added last, so the logo strip sits below the image frame.
		addLogo(containerLayout);

	}

	public void addAccessory(FrameLayout frameLayout) {
		mAccessory = new TextView(getContext());
		mAccessory.setText("广告");
		mAccessory.setTextColor(Color.WHITE);
		mAccessory.setTextSize(15);
		mAccessory.setBackgroundColor(Color.GRAY);
		mAccessory.setPadding(15, 5, 15, 5);
		mAccessory.setGravity(Gravity.CENTER);

		FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		para.gravity = Gravity.LEFT | Gravity.BOTTOM;
		para.setMargins(5, 0, 0, 5);
		// Stays hidden until the image loads.
		mAccessory.setVisibility(View.INVISIBLE);
		frameLayout.addView(mAccessory, para);

	}

	public void addCountDown(FrameLayout frameLayout, int autoCloseTime, int showDurTime) {
		mCountdown = new SplashCountdownView(getContext());

		// auto close must not come before the minimum show duration
		if (autoCloseTime < showDurTime) {
			// Pushes auto-close past the minimum show time, e.g. autoClose 3 with showDur 5
			// becomes 7.
			autoCloseTime = showDurTime + 2;
		}
		mCountdown.setAutoCloseTime(autoCloseTime);
		mCountdown.setShowDurTime(showDurTime);
		mCountdown.setOnTimeoutListener(new SplashCountdownView.TimeOutListener() {

			@Override
			public void onTimeout() {
				// After posting the timeout message, the view is stopped and the field cleared, so
				// this countdown fires at most once.
				mHandler.sendEmptyMessage(10009);
				mCountdown.stop();
				
				mCountdown = null;
			}
		});

		FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		para.gravity = Gravity.RIGHT | Gravity.TOP;
		para.setMargins(0, 3, 0, 5);
		frameLayout.addView(mCountdown, para);
	}

	public void destory() {
		// Clears the response before the base class tears down, so later clicks find mResponse
		// null and do nothing.
		mResponse = null;
		mIsReady = false;
		super.destroy();
	}

	@Override
	public void dismiss() {
		if (mView != null) {
			// dismissWithoutPreload() closes the base view without loading a follow-up ad.
			mView.dismissWithoutPreload();
		}
		mIsReady = false;
		mResponse = null;
		// Resets the click guard so a later ad can be clicked again.
		mDisableMutiClick = false;
		mHandler.sendEmptyMessage(10006);
	}

	@Override
	public int getAdType() {
		// Type 4 tags every log, error report and click string built here.
		return 4;
	}
	
	public void loadAd() {
		try{
			int orientation = EnvironmentUtil.getInstance().getOrientation();
			if (orientation != EnvironmentUtil.ORIENTATION_PORTRAIT && mListener != null) {
				mListener.onFailedToReceiveAd(new PBException(-1, "splashad only support portrait"));
				return;
			}
			AdRequest request = new AdRequest();
			// Sends a request with fail-over set to 0; any exception is only logged.
			request.setIsFailOver(0);
			loadAd(request);
		}catch (Exception e) {
			PBLog.e("view", e);
		}
	}
	
	

	@Override
	public void loadAdWithWebview(final AdConfig response) {
		
		mResponse = response;
		// Assumes the response has at least one item; show() reads the same first item throughout.
		mAdInfo = mResponse.getItems()[0].getAdInfo();
		show();

	}
	
	@Override
	public void onClickAd() {
		if(mListener != null){
			mListener.onClickAd();
		}
	}

	@Override
	public void onDismissScreen() {
		if(mListener != null){
			mListener.onDismissScreen();
		}
	}

	@Override
	public void onFailedToReceiveAd(PBException error) {
		if(mListener != null){
			mListener.onFailedToReceiveAd(error);
		}
	}

	@Override
	public void onPageFinished(String arg0) {
		
	}

	@Override
	public void onPresentScreen() {
		if(mListener != null){
			mListener.onPresentScreen();
		}
	}

	@Override
	public void onReceiveAd() {
		if(mListener != null){
			mListener.onReceiveAd();
		}
	}

	@Override
	public void onRequestReturnError(PBException error) {
		// Code 2000 only counts no-network cases; 2010 is logged as a display error and any other
		// code as a request error of kind 2.
		if(error.getErrorCode() != 2000){
			if(error.getErrorCode() == 2010){
				sendDisplayErrorLog(error);
			}else{
				mLogUtil.sendReqErrorLog(2, getAdType(),
						error.getErrorCode(), error.getErrorMsg(),mPlacementID);
			}
		} else {
			mNoNetWorkTimes++;
		}

	}

	@Override
	public void onRequestReturnSuccess() {
		
	}

	@Override
	public void setAdListener(AdListener listener) {
		mListener = listener;
		// Registers this object with the base class so every callback passes through the
		// forwarding methods above, each of which skips a null mListener.
		super.setAdListener(SplashLogic.this);
		
	}
	
	
}
