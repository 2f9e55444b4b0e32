/*
 * Hosts one ad inside a RelativeLayout: a web page, a local image, or an install banner built from
 * an APK on disk, all placed in the inner layout mContainer. The four-argument constructor sets
 * the ad type, handler and target type. Content is then loaded through loadDataWithWebView,
 * getLocalFitBitmap or loadLocalApk, and the ad is presented by show into a parent, showFloat in a
 * dialog, showActivity or showPopup. User actions are reported to the shared mHandler as message
 * codes: close, countdown timeout, back key, replay, install and refresh. For non-banner ads, a
 * pre-draw listener resizes mContainer to the parent's size while keeping the ad's aspect ratio,
 * and passes the new size to the page through a JavaScript call.
 */
package com.ralnevio.ads.internal;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.engine.AdEntry;
import com.ralnevio.util.EnvironmentUtil;
import com.ralnevio.util.LogUtil;
import com.ralnevio.util.PBLog;
import com.ralnevio.util.Utils;
import com.ralnevio.v4.ad.AdConfig;
import com.ralnevio.v4.ad.AdItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * 广告承载类
 */

public class AdContainer extends RelativeLayout implements Serializable {
	public static final long serialVersionUID = -906837905216773350L;

	public static final String TAG = AdContainer.class.getName();

	// 本地广告图片名
	public static final String PIC_NAME_LANDSCAPE = "df";
	/**
	 * Asset names opened by getLocalFitBitmap: this portrait name and the landscape name above
	 * serve inner interstitials, and the banner name below serves inner banners.
	 */
	public static final String PIC_NAME_PORTRAIT = "e5";
	public static final String PIC_NAME_BANNER = "banner";

	/**
	 * Tip texts chosen in loadLocalApk: the first is for cached ads, the second is used on Wi-Fi,
	 * and the third is used otherwise.
	 */
	public static final String INSTALL_TIP = "您已下载";
	public static final String DOWNLOAD_TIP = "点击下载安装";
	public static final String DOWNLOADED_IN_WIFI_TIP = "已在wifi下载完成";

	// 关闭按钮样式
	public static final String PIC_NAME_CLOSE_BUTTON_L = "punchbox_close_btn_l.png";
	/**
	 * Together with the L name above, these are the close-button assets that getCloseButton picks
	 * by densityDpi bucket.
	 */
	public static final String PIC_NAME_CLOSE_BUTTON_M = "punchbox_close_btn_m.png";
	public static final String PIC_NAME_CLOSE_BUTTON_H = "punchbox_close_btn_h.png";
	public static final String PIC_NAME_CLOSE_BUTTON_XH = "punchbox_close_btn_xh.png";
	public static final String PIC_NAME_CLOSE_BUTTON_XXH = "punchbox_close_btn_xxh.png";

	/**
	 * Separator in the ad size string from AdConfig, so "640x100" splits into width 640 and height
	 * 100.
	 */
	public static final String SIZE_SPLIT = "x";

	/**
	 * Gives the APK icon an id so the text column in loadLocalApk can be laid out RIGHT_OF it.
	 */
	public static final int ICON_ID = 101;

	// ==================关闭模式==========================
	public static final int CLOSE_MODE_CLOSE = 1;

	/**
	 * show and showFloat read the close mode as follows. Mode 1 adds only the close button. Mode 2
	 * adds a right-aligned countdown and creates a close button without attaching it. Mode 3 adds
	 * the close button with the countdown to its left.
	 */
	public static final int CLOSE_MODE_COUNTDOWN = 2;

	public static final int CLOSE_MODE_COUNTDOWN_WITH_CLOSE = 3;

	/**
	 * These are static and overwritten by every calculateSizeForContainer call with the longer and
	 * shorter side of mAdWidth and mAdHeight, so the values are shared by all instances.
	 */
	public static int AD_SIZE_MAX = 900;
	public static int AD_SIZE_MIN = 600;

	public int mCloseMode = CLOSE_MODE_CLOSE;

	/**
	 * setDisplayTime maps negative values to the 15-second default; addCountDown passes this value
	 * to the countdown.
	 */
	public int mCloseTimeInSeconds = 15; // 默认15秒

	/**
	 * Passed to the PBWebView only when that view is first created in loadDataWithWebView.
	 */
	public int mOri = 0;

	/**
	 * Overwritten with the close button's measured size on each of its pre-draws; mBackgroundShpae
	 * reads these values to size the rounded backing.
	 */
	public int mButtonWidth = 50;
	public int mButtonHeight = 50;

	/**
	 * Current ad size in pixels, written by loadDataWithWebView, fitSizeForWidth and
	 * getLocalFitBitmap. It can be MATCH_PARENT (-1) for unsized ads and serves as layout size in
	 * show and showFloat.
	 */
	public int mAdWidth = 640;
	public int mAdHeight = 100;

	/**
	 * Holds one of the AD_VIEW_TYPE_* values below; it selects the layout, the close controls and
	 * the resize rule.
	 */
	public int mAdSubType = 1;

	/**
	 * isBannerAd treats types 1 to 4 as banners; those skip the pre-draw resize and the close
	 * controls.
	 */
	public static final int AD_VIEW_TYPE_BANNER = 1;
	public static final int AD_VIEW_TYPE_CACHED = 2;
	public static final int AD_VIEW_TYPE_INNERED_BANNER = 3;
	public static final int AD_VIEW_TYPE_PREDOWNLOAD_BANNER = 4;
	public static final int AD_VIEW_TYPE_INTERSTITIAL = 5;
	public static final int AD_VIEW_TYPE_INNERED_INTERSTITIAL = 6;
	public static final int AD_VIEW_TYPE_PREDOWNLOAD_INTERSTITIAL = 7;
	public static final int AD_VIEW_TYPE_MOREGAME = 8;
	public static final int AD_VIEW_TYPE_POPMOREGAME = 9; // popup游戏交叉推广
	public static final int AD_VIEW_TYPE_VIDEO = 10; // 视频
	public static final int AD_VIEW_TYPE_SPLASH = 11;
	public static final int AD_VIEW_TYPE_DETAIL = 12;

	/**
	 * Size last applied by MyPreDrawListener. show and showFloat reset it to 0 so that the first
	 * pre-draw always applies a size.
	 */
	public int mLastWidth = 0;
	public int mLastHeight = 0;

	/**
	 * Static last banner size, saved by loadDataWithWebView for banners and reused by
	 * loadLocalApk.
	 */
	public static int mLastAdWidth = 640;
	public static int mLastAdHeight = 100;

	/**
	 * Raw size parsed from the ad size string before fitSizeForWidth; the pre-draw listener builds
	 * the interstitial aspect rate from it.
	 */
	public int givenWidth = 0;
	public int givenHeight = 0;

	/**
	 * Set by setFullScreen. For an interstitial it makes a newly created web view use the splash
	 * type, and makes the pre-draw listener use the full display size.
	 */
	public boolean mForcePadding = false;

	/**
	 * Parsed to an int by MyPreDrawListener.setOrientation; 0 keeps the given aspect rate
	 * unrotated.
	 */
	public String mOrientation = "0";

	/**
	 * mFilePath is the APK path used by loadLocalApk and installPackage; the two image paths feed
	 * getInputStream.
	 */
	public String mFilePath = null;
	public String mLandscapeImagePath = null;
	public String mPortraitImagePth = null;
	public String mAdInfo = null;
	public static int mystyle;

	/**
	 * Loaded in loadLocalApk; when mButton is null, a text Button replaces the image install
	 * button.
	 */
	public Drawable mButton = null;
	public Drawable mTip = null;

	/**
	 * Cached across loadLocalApk calls, so the background asset is read once.
	 */
	public Drawable mBgDrawable = null;

	/**
	 * showFloat replaces mContext with the application context and keeps the Activity in mActivity
	 * to own the dialog.
	 */
	public Context mContext = null;
	public Activity mActivity = null;
	/**
	 * Receives every user-event message; it must be set before a listener fires or
	 * loadDataWithWebView runs, since both use it without a check.
	 */
	public Handler mHandler = null;

	public AdEntry mPreDownloadData = null;

	public DisplayMetrics dm = null;

	/**
	 * Created lazily by loadDataWithWebView and reused across loads; destroyWebView detaches and
	 * destroys it.
	 */
	public PBWebView mWebView = null;
	public ImageView mAdImage = null;

	public ImageView mCloseBtn = null;
	public ImageView mReplayBtn = null;

	/**
	 * Non-null only while a countdown runs; close, timeout and dismissWithoutPreload stop it and
	 * clear it.
	 */
	public CountdownView mCountDown = null;

	public PopMoreGameView mPopMoreGameView = null;

	/**
	 * mContainer holds the ad content and controls, is added to this view by the show methods and
	 * is resized by the pre-draw listener; mFillParams is MATCH_PARENT in both directions.
	 */
	public RelativeLayout mContainer = null;
	public RelativeLayout.LayoutParams mFillParams = null;

	public LogUtil mLogUtil = null;

	public ProgressBar mProgressBar = null;
	public int mTargetType = 2;
	/**
	 * A single instance that addPreDrawListener reconfigures on each show or showFloat.
	 */
	public MyPreDrawListener mPreDrawListener = new MyPreDrawListener();

	/**
	 * One-shot flag: the next addCloseButton hides its button and clears the flag.
	 */
	public boolean isHideCloseButton = false;
	public ErrorPageView mRefreshView = null;

	/**
	 * Created by showFloat; the other show methods leave it null.
	 */
	public Dialog mDialog;

	/**
	 * keyCode 4 is KeyEvent.KEYCODE_BACK. On key-down it sends message 10009, the same code as the
	 * close button. It returns true for both down and up so the back key does not reach the
	 * activity, while other keys pass on.
	 */
	public View.OnKeyListener mWebViewKeyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (keyCode == 4) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					mHandler.sendEmptyMessage(10009);
				}
				return true;
			} else {
				return false;
			}
		}
	};

	/**
	 * Dismisses the dialog but keeps its reference, so isShowing reports false afterwards. It then
	 * hides this view, stops any countdown and sends message 10009.
	 */
	public OnClickListener mBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
			setVisibility(View.INVISIBLE);
			if (mCountDown != null) {
				mCountDown.stop();
				mCountDown = null;
			}
			// handle the callback now.
			mHandler.sendEmptyMessage(10009);
		}
	};

	/**
	 * Sends message 10029 and hides the dialog rather than dismissing it, so reShow can show the
	 * same dialog again.
	 */
	public OnClickListener mReplayClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// handle the callback now.
			mHandler.sendEmptyMessage(10029);
			mDialog.hide();
		}
	};

	/**
	 * Draws a translucent black rounded rectangle (alpha 153 of 255, 4 px corners) sized by
	 * mButtonWidth and mButtonHeight, as the close button's backing.
	 */
	public Shape mBackgroundShpae = new Shape() {
		@Override
		public void draw(Canvas canvas, Paint paint) {
			paint.setColor(Color.argb(153, 0, 0, 0));
			canvas.drawRoundRect(new RectF(0, 0, mButtonWidth, mButtonHeight), 4, 4, paint);
		}
	};

	/**
	 * Fits the ad's aspect ratio into the parent box and returns {width, height}. With a 640x100
	 * ad (ratio 6.4), a 1920x1080 landscape parent has ratio about 1.78, which is below 6.4, so
	 * the height becomes 1920/6.4 = 300, giving 1920x300. A 1080x1920 portrait parent gives a
	 * width of 1920/6.4 = 300, giving 300x1920, with the ad's long side following the parent's
	 * long side.
	 */
	final int[] calculateSizeForContainer(int parentWidth, int parentHeight, float density) {
		int outPutWidth = parentWidth;
		int outPutHeight = parentHeight;

		AD_SIZE_MAX = Math.max(mAdWidth, mAdHeight);
		AD_SIZE_MIN = Math.min(mAdWidth, mAdHeight);

		if (parentWidth > parentHeight) { // Landscape.
			double adWHPercent = (double) AD_SIZE_MAX / (double) AD_SIZE_MIN;
			if (((double) parentWidth / (double) parentHeight) > adWHPercent) { // The
																				// parent
																				// view
																				// is
																				// too
																				// wide.
				outPutWidth = (int) ((double) parentHeight * adWHPercent);
			} else { // The parent view is too high.
				outPutHeight = (int) ((double) parentWidth / adWHPercent);
			}
		} else { // Portrait.
			double adWHPercent = (double) AD_SIZE_MAX / (double) AD_SIZE_MIN;
			if (((double) parentHeight / (double) parentWidth) > adWHPercent) { // The
																				// parent
																				// view
																				// is
																				// too
																				// long
																				// in
																				// height.
				outPutHeight = (int) ((double) parentWidth * adWHPercent);
			} else { // The parent view is too broad.
				outPutWidth = (int) ((double) parentHeight / adWHPercent);
			}
		}

		return new int[] { outPutWidth, outPutHeight };
	}

	/**
	 * Stores parent, scale, orientation and full-screen flag in the shared listener before
	 * registering it. A dead ViewTreeObserver throws on add, so registration is skipped in that
	 * case.
	 */
	private void addPreDrawListener(final ViewGroup parent, final double scale) {
		mPreDrawListener.setParent(parent);
		mPreDrawListener.setScale(scale);
		mPreDrawListener.setOrientation(mOrientation);
		mPreDrawListener.setFullScreen(mForcePadding);
		ViewTreeObserver vto = parent.getViewTreeObserver();
		if (vto.isAlive()) {
			vto.addOnPreDrawListener(mPreDrawListener);
		}
	}

	/**
	 * Leaves mContext, mHandler and mContainer null; only the four-argument constructor prepares
	 * the fields the other methods use.
	 */
	public AdContainer(Context context) {
		super(context);
	}

	public static int getMystyle() {
		return mystyle;
	}

	public static void setMystyle(int mystyle) {
		AdContainer.mystyle = mystyle;
	}

	/**
	 * Converts dp to pixels and truncates, so getSize(40) at density 2.0 gives 80.
	 */
	final int getSize(int pixel) {
		double value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) pixel,
				getResources().getDisplayMetrics());
		return (int) value;
	}

	// 关闭按钮
	final void addCloseButton(boolean toContainer) {
		// Popup more-game ads get no close button here; showPopup supplies its own Button.
		if (mAdSubType == AD_VIEW_TYPE_POPMOREGAME) {
			return;
		}
		// Each call builds a new ImageView and replaces mCloseBtn. The fixed id lets addCountDown
		// place the countdown LEFT_OF it.
		mCloseBtn = new ImageView(mContext);
		mCloseBtn.setId(123456);
		RelativeLayout.LayoutParams lpClose = null;
		// Copies the measured button size on every pre-draw so the shared background shape matches
		// the button.
		mCloseBtn.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@SuppressWarnings("deprecation")
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public boolean onPreDraw() {

				mButtonHeight = mCloseBtn.getMeasuredHeight();
				mButtonWidth = mCloseBtn.getMeasuredWidth();

				return true;
			}
		});
		// setBackground exists from API 16; older devices use the deprecated
		// setBackgroundDrawable.
		if (android.os.Build.VERSION.SDK_INT >= 16) {
			mCloseBtn.setBackground(createCornerShape());
		} else {
			mCloseBtn.setBackgroundDrawable(createCornerShape());
		}
		mCloseBtn.setImageBitmap(getCloseButton());
		if (isHideCloseButton) {
			isHideCloseButton = false;
			mCloseBtn.setVisibility(View.GONE);
		}
		mCloseBtn.setOnClickListener(mBtnClickListener);
		mCloseBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// 40x39 dp in the top-right corner of mContainer.
		lpClose = new RelativeLayout.LayoutParams(getSize(40), getSize(39));
		lpClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		lpClose.setMargins(5, 3, 5, 5);
		// With false (close mode 2), the button is configured but never attached.
		if (toContainer) {
			mContainer.addView(mCloseBtn, lpClose);
		}
	}

	private void addCountDown(boolean rightAlign) {
		// rightAlign true places the countdown at the top right. With false it goes LEFT_OF
		// mCloseBtn, so addCloseButton must run first. Its top aligns with mWebView's id, so the
		// web view must already exist.
		mCountDown = new CountdownView(getContext());
		mCountDown.setTime(mCloseTimeInSeconds);
		// On timeout it hides this view and sends message 10009 like a close click, then releases
		// the countdown.
		mCountDown.setOnTimeoutListener(new CountdownView.TimeOutListener() {
			@Override
			public void onTimeout() {
				setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessage(10009);
				mCountDown.stop();
				mCountDown = null;
			}
		});

		RelativeLayout.LayoutParams lpCount = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		if (rightAlign) {
			lpCount.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		} else {
			lpCount.addRule(RelativeLayout.LEFT_OF, mCloseBtn.getId());
		}
		lpCount.addRule(RelativeLayout.ALIGN_TOP, mWebView.getId());
		lpCount.setMargins(0, 3, 0, 5);
		mContainer.addView(mCountDown, lpCount);
		mCountDown.start();
	}

	/**
	 * Affects only the next addCloseButton call, which resets the flag.
	 */
	public void hideCloseButton() {
		isHideCloseButton = true;
	}

	/**
	 * Replaces everything in mContainer with the error page, a tiny focus-holding WebView and a
	 * close button.
	 */
	public void addRefreshView() {
		LayoutParams lpRefresh = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lpRefresh.setMargins(0, 0, 0, 0);
		lpRefresh.addRule(RelativeLayout.CENTER_IN_PARENT);
		mRefreshView = new ErrorPageView(mContext);
		// Also discards any web view, progress bar or controls already in the container.
		mContainer.removeAllViews();
		mContainer.addView(mRefreshView, lpRefresh);

		LayoutParams lpRefresh2 = new LayoutParams(20, 20);
		lpRefresh2.setMargins(0, 0, 0, 0);
		lpRefresh2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// Add a small focusable WebView that catches the back key.
		WebView webView = new WebView(mContext);
		mContainer.addView(webView, lpRefresh2);
		webView.setFocusable(true);
		webView.setFocusableInTouchMode(true);
		// The focused 20x20 WebView takes the back key through mWebViewKeyListener, since the
		// error page itself takes no keys.
		webView.requestFocus();
		webView.setOnKeyListener(mWebViewKeyListener);

		addCloseButton(true);
	}

	/**
	 * Video controls: a 22 dp replay button at the top right and a 19 dp close button at the top
	 * left, both loaded from assets by getButton. mCloseBtn is replaced, and close clicks go
	 * through mBtnClickListener.
	 */
	@SuppressLint("ResourceType")
	private void addVideoButton() {
		mReplayBtn = new ImageView(mContext);
		mReplayBtn.setId(123457);
		mReplayBtn.setImageBitmap(getButton("csvideo_replay@2x.png"));
		mReplayBtn.setOnClickListener(mReplayClickListener);
		mReplayBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);

		RelativeLayout.LayoutParams lpReplay = new RelativeLayout.LayoutParams(getSize(22),
				getSize(22));
		lpReplay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		lpReplay.setMargins(0, getSize(23), getSize(23), 0);
		mContainer.addView(mReplayBtn, lpReplay);

		mCloseBtn = new ImageView(mContext);
		mCloseBtn.setId(123456);
		mCloseBtn.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@SuppressWarnings("deprecation")
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public boolean onPreDraw() {

				mButtonHeight = mCloseBtn.getMeasuredHeight();
				mButtonWidth = mCloseBtn.getMeasuredWidth();

				return true;
			}
		});
		mCloseBtn.setImageBitmap(getButton("csvideo_close@2x.png"));
		mCloseBtn.setOnClickListener(mBtnClickListener);
		mCloseBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);

		RelativeLayout.LayoutParams lpClose = new RelativeLayout.LayoutParams(getSize(19),
				getSize(19));
		lpClose.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		lpClose.setMargins(getSize(23), getSize(26), 0, 0);
		mContainer.addView(mCloseBtn, lpClose);
	}

	// 生成关闭按钮背景
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@SuppressWarnings("deprecation")
	private Drawable createCornerShape() {
		// Each call makes a new ShapeDrawable around the one shared mBackgroundShpae, so every
		// backing reads the same button-size fields.
		ShapeDrawable d = new ShapeDrawable();
		d.setShape(mBackgroundShpae);
		return d;
	}

	public AdContainer(Context context, int adType, Handler inHandler, int targetType) {
		super(context);
		mContext = context;
		mAdSubType = adType;
		mHandler = inHandler;
		mTargetType = targetType;

		mLogUtil = LogUtil.getInstance(mContext);

		// Built on the application context. The more-game type gets a white background, and the
		// others stay transparent so the host shows through.
		mContainer = new RelativeLayout(mContext.getApplicationContext());
		if (mAdSubType == AdContainer.AD_VIEW_TYPE_MOREGAME) {
			mContainer.setBackgroundColor(Color.WHITE);
		} else {
			mContainer.setBackgroundColor(Color.TRANSPARENT);
		}
		mFillParams = new LayoutParams(-1, -1);
		this.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Clear all the views in ad container.
	 */
	@SuppressWarnings("deprecation")
	private void clearContainer() {
		if (mContainer != null) {
			mContainer.removeAllViews();
		}
	}

	// main thread
	public void dismissWithoutPreload() {
		// Each step checks for null, so this can run when nothing is shown. The first block
		// dismisses the dialog, and the second clears the reference. Unlike the close click, it
		// sends no handler message.
		if (mDialog != null) {
			mDialog.dismiss();
		}
		setVisibility(View.INVISIBLE);
		if (mCountDown != null) {
			mCountDown.stop();
			mCountDown = null;
		}
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	/**
	 * Banners are stretched to the screen's shorter side with the same ratio, unless the ad is
	 * already at least twice that wide; other types keep the given size. Example: 640x100 on a
	 * 1080x1920 screen gives scale 1080/640 = 1.6875, height (int)168.75 = 168, width 1080.
	 */
	private void fitSizeForWidth(int width, int height) {
		mAdWidth = width;
		mAdHeight = height;
		if (isBannerAd()) {
			DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
			int minWidth = Math.min(dm.heightPixels, dm.widthPixels);
			if (mAdWidth != minWidth) { // scale proper than 2 times.
				if (mAdWidth < minWidth * 2) {
					double scale = (double) minWidth / (double) mAdWidth;
					mAdHeight = (int) (scale * mAdHeight);
					mAdWidth = minWidth;
				}
			}
		}
	}

	/**
	 * Dismisses the ad and the countdown, then releases the web view; the image view is only
	 * dereferenced.
	 */
	public void destroy() {
		this.dismissWithoutPreload();
		if (mWebView != null) {
			destroyWebView();
		}
		if (mAdImage != null) {
			mAdImage = null;
		}
	}

	/**
	 * must be main thread
	 */
	@SuppressLint("NewApi")
	private void destroyWebView() {
		// The view is removed from its parent before destroy so the hierarchy no longer holds a
		// destroyed WebView.
		if (mWebView == null) {
			return;
		}
		mWebView.stopLoading();
		// 从父容器中移除WebView
		ViewGroup vg = (ViewGroup) mWebView.getParent();
		if (vg != null) {
			vg.removeView(mWebView);
		}
		mWebView.destroy();
		mWebView = null;
	}

	/**
	 * Returns null when the context is missing, the asset cannot be opened or decoding fails;
	 * callers pass that straight to setImageBitmap.
	 */
	private Bitmap getButton(String name) {
		Bitmap b = null;
		InputStream s = null;
		if (mContext == null) {
			return b;
		}
		AssetManager am = mContext.getAssets();
		try {
			s = am.open(name);
		} catch (IOException e) {
			// close button assets.
			e.printStackTrace();
		}
		if (s != null) {
			b = BitmapFactory.decodeStream(s);
			try {
				s.close();
			} catch (IOException e) {
				// close error.
			}
			s = null;
		}

		return b;
	}

	/**
	 * 关闭按钮
	 */
	private Bitmap getCloseButton() {
		// Picks the asset by densityDpi bucket: 213 dpi falls in the <=240 bucket (H), and 480 dpi
		// falls past 320 (XXH).
		Bitmap b = null;
		int scale = 0;
		String name = null;
		if (mContext == null) {
			return b;
		}
		// 获得当前手机分辨率
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		scale = dm.densityDpi;
		if (scale <= 120) { // DisplayMetrics.DENSITY_LOW
			name = PIC_NAME_CLOSE_BUTTON_L;
		} else if (scale <= 160) { // DisplayMetrics.DENSITY_MEDIUM
			name = PIC_NAME_CLOSE_BUTTON_M;
		} else if (scale <= 240) { // DisplayMetrics.DENSITY_HIGH
			name = PIC_NAME_CLOSE_BUTTON_H;
		} else if (scale <= 320) { // DisplayMetrics.DENSITY_XHIGH
			name = PIC_NAME_CLOSE_BUTTON_XH;
		} else { // DisplayMetrics.DENSITY_XXHIGH
			name = PIC_NAME_CLOSE_BUTTON_XXH;
		}

		return getButton(name);
	}

	/**
	 * 根据设置的方向来获得输入流
	 * 
	 * @param vertical
	 * @return
	 */
	private InputStream getInputStream(boolean vertical) {
		// Returns null when the chosen file cannot be opened; getLocalFitBitmap checks both paths
		// for null before calling.
		String filePath = null;
		if (vertical) {
			filePath = mPortraitImagePth;
		} else {
			filePath = mLandscapeImagePath;
		}

		File ff = new File(filePath);
		try {
			return new FileInputStream(ff);
		} catch (FileNotFoundException e1) {
			// image not here.
			e1.printStackTrace();
			return null;
		}
	}

	/**
	 * For non-banners, it first makes the container, this view and the image take the back key.
	 * The bitmap comes from an asset for the inner types and from the stored paths otherwise. On
	 * success mAdWidth and mAdHeight become the bitmap's pixel size and the method returns true.
	 * IOException from opening an asset propagates.
	 */
	final boolean getLocalFitBitmap(boolean vertical) throws IOException {
		if (mAdImage == null) {
			mAdImage = new ImageView(mContext);
		}
		if (!isBannerAd()) {
			mContainer.setOnKeyListener(mWebViewKeyListener);
			mContainer.setFocusable(true);

			this.setOnKeyListener(mWebViewKeyListener);
			this.setFocusable(true);

			mAdImage.setOnKeyListener(mWebViewKeyListener);
			mAdImage.setFocusable(true);
		}
		InputStream s = null;
		if (mAdSubType == AD_VIEW_TYPE_INNERED_BANNER) {
			s = mContext.getAssets().open(PIC_NAME_BANNER);
		} else if (mAdSubType == AD_VIEW_TYPE_INNERED_INTERSTITIAL) {
			if (vertical) {
				s = mContext.getAssets().open(PIC_NAME_PORTRAIT);
			} else {
				s = mContext.getAssets().open(PIC_NAME_LANDSCAPE);
			}
		} else {
			// Both paths must be set even though only one is read.
			if (mLandscapeImagePath == null || mPortraitImagePth == null) {
				return false;
			}

			s = getInputStream(vertical);
		}
		Bitmap b = BitmapFactory.decodeStream(s);
		mAdImage.setImageBitmap(b);
		if (b != null) {
			mAdWidth = b.getWidth();
			mAdHeight = b.getHeight();

			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断当前是否是banner广告
	 * 
	 * @return
	 */
	private boolean isBannerAd() {
		return (mAdSubType == AD_VIEW_TYPE_BANNER || mAdSubType == AD_VIEW_TYPE_INNERED_BANNER
				|| mAdSubType == AD_VIEW_TYPE_CACHED || mAdSubType == AD_VIEW_TYPE_PREDOWNLOAD_BANNER);
	}

	/**
	 * 判断广告是否在显示
	 * 
	 * @return
	 */
	public boolean isShowing() {
		// Only the dialog from showFloat counts; ads shown into a parent report false.
		return mDialog != null && mDialog.isShowing();
	}

	/**
	 * 加载广告页面
	 */
	public void loadDataWithWebView(AdConfig adConfig) {
		// Loads the first item of the config.
		loadDataWithWebView(adConfig, 0);
	}

	/**
	 * 加载广告页面
	 */
	public void loadDataWithWebView(AdConfig adConfig, int adIndex) {
		// Schedules hideProgressBar two seconds after every call, whatever the load outcome.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				hideProgressBar();
			}
		}, 2000L);
		if (mContext == null) {
			PBLog.d(TAG, "context has been destroyed");
			return;
		}
		int adSubTypeTmp = mAdSubType;
		// The splash type applies only when the web view is created here; an existing mWebView
		// keeps its earlier type.
		if (mAdSubType == AD_VIEW_TYPE_INTERSTITIAL && mForcePadding) {
			adSubTypeTmp = AD_VIEW_TYPE_SPLASH;
		}
		if (null == mWebView) {
			mWebView = new PBWebView(mContext, mHandler, adSubTypeTmp, mTargetType);
			mWebView.setOrientation(mOri);
		}
		ViewGroup vg = null;
		// A reused web view may still sit in an earlier container, and addView below would throw
		// for a view that already has a parent.
		if ((vg = (ViewGroup) mWebView.getParent()) != null) {
			vg.removeView(mWebView);
		}
		if (!isBannerAd() && mAdSubType != AD_VIEW_TYPE_POPMOREGAME) {
			mWebView.setOnKeyListener(mWebViewKeyListener);
			Log.e("webview返回", "setOnKeyListener");
		}

		String adSize = adConfig.getAdSize();

		// Empty, the literal "null" or the detail type fill the parent. Otherwise the "WxH" string
		// is parsed, and a malformed part makes parseInt throw NumberFormatException.
		if (TextUtils.isEmpty(adSize) || "null".equals(adSize) || mAdSubType == AD_VIEW_TYPE_DETAIL) {
			mAdWidth = LayoutParams.MATCH_PARENT;
			mAdHeight = LayoutParams.MATCH_PARENT;
		} else {
			String sizeArry[] = adSize.split(SIZE_SPLIT);
			givenWidth = Integer.parseInt(sizeArry[0]);
			givenHeight = Integer.parseInt(sizeArry[1]);
			fitSizeForWidth(givenWidth, givenHeight);

			mWebView.setLayoutParams(new LayoutParams(mAdWidth, mAdHeight));
			// Saves the banner size for a later loadLocalApk.
			if (isBannerAd()) {
				mLastAdWidth = mAdWidth;
				mLastAdHeight = mAdHeight;
			}
		}

		AdItem[] items = adConfig.getItems();
		// An out-of-range index loads nothing, but the web view is still added below.
		if (items != null && items.length > adIndex) {
			AdItem item = items[adIndex];
			PBLog.d(TAG, "loadDataWithWebview");
			mWebView.loadDataWithBaseURL(adConfig.getDomain(), item.getBody(),

			item.getAdTag(), mAdWidth, mAdHeight);
		}

		// Interstitials wrap their content centred, video fills and centres, and the other types
		// fill through mFillParams.
		if (mAdSubType == AD_VIEW_TYPE_INTERSTITIAL) {
			android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			mContainer.addView(mWebView, lp);
		} else if (mAdSubType == AD_VIEW_TYPE_VIDEO) {
			android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			mContainer.addView(mWebView, lp);
		} else {
			mContainer.addView(mWebView, mFillParams);
		}
	}

	/**
	 * Builds an install banner from the APK at filePath and returns its package name. It throws
	 * when the file is absent. The icon sits on the left, the tip and app label sit to the right
	 * of it, and an install button is on the right.
	 */
	public String loadLocalApk(String filePath, final String adInfo, final String downUrl) throws Exception {
		clearContainer();

		// Banners take the last web banner size, refit to the screen width.
		if (isBannerAd()) {
			fitSizeForWidth(mLastAdWidth, mLastAdHeight);
		}
		setLayoutParams(new RelativeLayout.LayoutParams(mAdWidth, mAdHeight));

		mFilePath = filePath;
		mAdInfo = adInfo;
		dm = mContext.getResources().getDisplayMetrics();

		if (mBgDrawable == null) {
			mBgDrawable = Utils.getDrawable(mContext, "punchbox_banner_bg.png");
		}
		if (mBgDrawable != null) {

			if (Build.VERSION.SDK_INT >= 16) {
				setBackground(mBgDrawable);
			} else {
				setBackgroundDrawable(mBgDrawable);
			}
		}

		File ff = new File(mFilePath);
		if (!ff.exists()) {
			// DEBUG: 文件不存在。
			throw new Exception("file not exist");
		}
		final ApkInfo info = Utils.parseAPK(mContext, ff);

		mTip = Utils.getDrawable(mContext, "punchbox_banner_cache.png");
		mButton = Utils.getDrawable(mContext, "punchbox_banner_install.png");

		// 显示图标
		RelativeLayout.LayoutParams lpIcon = null;
		final ImageView imgIcon = new ImageView(mContext);
		imgIcon.setId(ICON_ID);
		if (android.os.Build.VERSION.SDK_INT >= 16) {
			imgIcon.setBackground(info.icon);
		} else {
			imgIcon.setBackgroundDrawable(info.icon);
		}
		// Square icon slightly shorter than the ad, e.g. 95 px for a 100 px banner.
		lpIcon = new RelativeLayout.LayoutParams(mAdHeight - 5, mAdHeight - 5);
		lpIcon.setMargins(15, 2, 2, 2);
		lpIcon.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lpIcon.addRule(RelativeLayout.CENTER_VERTICAL);
		addView(imgIcon, lpIcon);

		// 显示安装提示信息。
		LinearLayout llFirst = new LinearLayout(mContext);
		llFirst.setOrientation(LinearLayout.VERTICAL);
		android.widget.RelativeLayout.LayoutParams lpFirst = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpFirst.setMargins(5, 0, 20, 0);
		lpFirst.addRule(RelativeLayout.RIGHT_OF, ICON_ID);
		lpFirst.addRule(RelativeLayout.CENTER_VERTICAL);
		addView(llFirst, lpFirst);

		LinearLayout llSu = new LinearLayout(mContext);
		llFirst.addView(llSu);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getSize(22), getSize(22));
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp.setMargins(getSize(0), 0, 0, getSize(2));
		ImageView imgTip = new ImageView(mContext);
		if (this.mTip != null) {
			if (android.os.Build.VERSION.SDK_INT >= 16) {
				imgTip.setBackground(mTip);
			} else {
				imgTip.setBackgroundDrawable(mTip);
			}
		}
		llSu.addView(imgTip, lp);

		// 加个提示文字。
		RelativeLayout.LayoutParams lpTip = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpTip.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lpTip.setMargins(getSize(10), 0, 0, getSize(2));
		TextView tipInformation = new TextView(mContext);
		// Cached ads show the first tip; otherwise the text depends on whether the device is on
		// Wi-Fi.
		if (mAdSubType == AD_VIEW_TYPE_CACHED) {
			tipInformation.setText(INSTALL_TIP);
		} else {
			if (Utils.isWifiNetwork(mContext)) {
				tipInformation.setText(DOWNLOAD_TIP);
			} else {
				tipInformation.setText(DOWNLOADED_IN_WIFI_TIP);
			}
		}
		// Text is one third of the ad height in pixels, e.g. 56 px for a 168 px banner.
		tipInformation.setTextSize(TypedValue.COMPLEX_UNIT_PX, mAdHeight / 3);
		tipInformation.setTextColor(Color.rgb(255, 69, 0)); // text color:
															// off red.
		llSu.addView(tipInformation, lpTip);
		TextView textView2 = new TextView(mContext);
		textView2.setText(info.label);
		textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mAdHeight / 3);
		textView2.setPadding(getSize(32), 0, 0, getSize(2));
		llFirst.addView(textView2);

		// 添加一个安装按钮。
		View btnInstall = null;
		RelativeLayout.LayoutParams lpInstall = null;
		// Without the install image, a plain Button with its own text and wrap-content size is
		// used; setBackground is then given null.
		if (mButton != null) {
			btnInstall = new ImageView(mContext);
			lpInstall = new RelativeLayout.LayoutParams(getSize(119), getSize(46));
		} else {
			btnInstall = new Button(mContext);
			((Button) btnInstall).setText("立即安装");
			lpInstall = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
		}
		lpInstall.setMargins(getSize(20), 0, getSize(10), 0);
		lpInstall.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lpInstall.addRule(RelativeLayout.CENTER_VERTICAL);
		if (android.os.Build.VERSION.SDK_INT >= 16) {
			btnInstall.setBackground(mButton);
		} else {
			btnInstall.setBackgroundDrawable(mButton);
		}
		addView(btnInstall, lpInstall);
		// The click hands the ad info, download URL and parsed APK to installPackage.
		btnInstall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				installPackage(adInfo, downUrl, info);
			}
		});
		return info.packageName;
	}

	public void setCloseMode(int mode) {
		mCloseMode = mode;
	}

	/**
	 * Negative values fall back to 15 seconds; zero is kept as given.
	 */
	public void setDisplayTime(int timeInSeconds) {
		mCloseTimeInSeconds = timeInSeconds < 0 ? 15 : timeInSeconds;
	}

	public void setFullScreen(boolean full) {
		mForcePadding = full;
	}

	public void setIntersitialOrientation(String orientation) {
		mOrientation = orientation;
	}

	/**
	 * Writes the max-aspect key into the application's metadata bundle at runtime; any exception
	 * is ignored.
	 */
	public void setMaxAspect(Activity act) {
		ApplicationInfo ai = null;
		try {
			ai = act.getApplicationInfo();
			if (ai != null && ai.metaData != null) {
				ai.metaData.putString("android.max_aspect", "2.1");
			}
		} catch (Exception e) {
			// failed to set android.max_aspect.
		}
	}

	public void setOrientation(int ori) {
		mOri = ori;
	}

	public void setPopMoreGameCountDown(int seconds) {
		if (mPopMoreGameView != null) {
			mPopMoreGameView.setCountDownTime(seconds);
		}
	}

	/**
	 * Clears the parent and any earlier dialog, then attaches mContainer to this view and this
	 * view to the parent. Banners use a fixed mAdWidth x mAdHeight and stop before the resize
	 * listener and close controls. More-game ads get the listener but no close controls.
	 */
	public void show(ViewGroup parent, boolean progressNeeded) {
		parent.removeAllViews();
		this.dismissWithoutPreload();

		mLastWidth = 0;
		mLastHeight = 0;

		FrameLayout.LayoutParams mlp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		mlp.gravity = Gravity.LEFT;
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mAdWidth, mAdHeight);

		lp.setMargins(0, 0, 0, 0);
		if (mAdSubType == AD_VIEW_TYPE_MOREGAME) {
			this.addView(mContainer, mFillParams);
			// Assumes mContainer already holds a child, normally the web view, and routes the back
			// key through it.
			mContainer.getChildAt(0).setOnKeyListener(mWebViewKeyListener);
		} else if (mAdSubType == AD_VIEW_TYPE_VIDEO) {
			this.addView(mContainer, mFillParams);
		} else {
			this.addView(mContainer, lp);
		}
		if (progressNeeded) {
			showProgressBar();
		}
		if (isBannerAd()) {
			parent.addView(this, lp);
		} else {
			parent.addView(this, mFillParams);
		}

		this.setVisibility(View.VISIBLE);
		parent.setVisibility(View.VISIBLE);
		if (isBannerAd()) {
			return;
		}
		// Scale 1 sizes mContainer from the parent's full measured size.
		addPreDrawListener(parent, 1);
		if (mAdSubType == AD_VIEW_TYPE_MOREGAME) {
			return;
		}

		// 设置关闭模式，默认为直接显示关闭按钮，可进行设置、但如果是弹窗式游戏交叉推广的广告则不需要关闭按钮
		if (mCloseMode == CLOSE_MODE_CLOSE) {
			addCloseButton(true);
		} else if (mCloseMode == CLOSE_MODE_COUNTDOWN) {
			addCountDown(true);
			addCloseButton(false);
		} else if (mCloseMode == CLOSE_MODE_COUNTDOWN_WITH_CLOSE) {
			addCloseButton(true);
			addCountDown(false);
		}

	}

	/**
	 * Only attaches mContainer filling this view; the caller places this view and adds no close
	 * controls here.
	 */
	public void showActivity() {
		this.dismissWithoutPreload();
		this.addView(mContainer, mFillParams);
		this.setVisibility(View.VISIBLE);
	}

	/**
	 * 以对话框形式显示广告
	 * 
	 * @param activity
	 *            Activity
	 */
	public void showFloat(Activity activity, double width, boolean progressNeeded) {
		// The application context replaces mContext here, while the Activity is kept for the
		// dialog's ownership and window.
		mContext = activity.getApplicationContext();
		mActivity = activity;

		this.dismissWithoutPreload();
		mLastWidth = 0;
		mLastHeight = 0;

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mAdWidth, mAdHeight);
		lp.setMargins(0, 0, 0, 0);
		if (mAdSubType == AD_VIEW_TYPE_MOREGAME || mAdSubType == AD_VIEW_TYPE_DETAIL) {
			this.addView(mContainer, mFillParams);
		} else {
			this.addView(mContainer, lp);
		}
		if (mAdSubType == AD_VIEW_TYPE_MOREGAME) {
			if (progressNeeded) {
				showProgressBar();
			}
		}
		// Any exception while building or showing the dialog is printed, and the controls below
		// are still added.
		try {
			setMaxAspect(mActivity);
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
			}
			mDialog = new AdDialog(mActivity);
			// The dialog cannot be cancelled by back or an outside touch; closing goes through the
			// close controls or mWebViewKeyListener.
			mDialog.setCancelable(false);
			mDialog.setOwnerActivity(mActivity);
			mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			mDialog.setFeatureDrawableAlpha(0, 0);
			// requestWindowFeature must precede setContentView, which would otherwise make it
			// throw.
			mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // Disable
																	// the
																	// title.
			mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
			if (mAdSubType == AdContainer.AD_VIEW_TYPE_VIDEO
					|| mAdSubType == AdContainer.AD_VIEW_TYPE_INTERSTITIAL) {
				// The content size follows the activity's decor view at this moment.
				View decorView = activity.getWindow().getDecorView();
				int w = decorView.getWidth();
				int h = decorView.getHeight();
				mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				mDialog.setContentView(this, new ViewGroup.LayoutParams(w, h));
			}
			mDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.setVisibility(View.VISIBLE);
		if (isBannerAd()) {
			return;
		}
		// Here width is a scale: 0.8 sizes mContainer from 80% of this view's measured size.
		addPreDrawListener(this, width);
		if (mAdSubType == AD_VIEW_TYPE_MOREGAME) {
			return;
		}

		// Video ads get replay and close buttons instead of the close-mode controls.
		if (mAdSubType == AD_VIEW_TYPE_VIDEO) {
			addVideoButton();
			return;
		}

		// 设置关闭模式，默认为直接显示关闭按钮
		if (mCloseMode == CLOSE_MODE_CLOSE) {
			addCloseButton(true);
		} else if (mCloseMode == CLOSE_MODE_COUNTDOWN) {
			addCountDown(true);
			addCloseButton(false);
		} else if (mCloseMode == CLOSE_MODE_COUNTDOWN_WITH_CLOSE) {
			addCloseButton(true);
			addCountDown(false);
		}

	}

	/**
	 * Detaches this view and mContainer from earlier parents before re-adding them, since a view
	 * may have only one parent. It then adds a PopMoreGameView, built around this view and a close
	 * Button, to the given parent. A close click dismisses both this ad and the given AlertDialog.
	 */
	public void showPopup(ViewGroup parent, final AlertDialog dialog) {
		if (this.getParent() != null) {
			ViewGroup vg = (ViewGroup) this.getParent();
			vg.removeView(this);
		}
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 0, 0, 0);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		if (mContainer.getParent() != null) {
			ViewGroup pvg = (ViewGroup) mContainer.getParent();
			pvg.removeView(mContainer);
		}
		this.addView(mContainer, lp);

		Button bth = new Button(mContext);
		bth.setTextColor(Color.rgb(99, 99, 99));
		bth.setText("关闭");
		mPopMoreGameView = new PopMoreGameView(mContext, this, bth);

		bth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissWithoutPreload();
				dialog.dismiss();
			}
		});

		parent.addView(mPopMoreGameView);
		this.setVisibility(View.VISIBLE);
	}

	/**
	 * Expects mProgressBar to be non-null and detached; showProgressBar guarantees both.
	 */
	private void addProgressBar() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		mContainer.addView(mProgressBar, lp);
	}

	@SuppressWarnings("deprecation")
	public void showProgressBar() {
		// Removes the error page first so the spinner replaces it, and detaches the bar from any
		// earlier parent before re-adding.
		if (mRefreshView != null) {
			mContainer.removeView(mRefreshView);
		}
		if (mProgressBar == null) {
			mProgressBar = new ProgressBar(mContext);
		}
		if (mProgressBar.getParent() != null) {
			ViewGroup parent = (ViewGroup) mProgressBar.getParent();
			parent.removeView(mProgressBar);
		}
		addProgressBar();
		mProgressBar.setVisibility(View.VISIBLE);
	}

	@SuppressWarnings("deprecation")
	public void hideProgressBar() {
		// Does nothing unless the bar is attached, so the delayed call from loadDataWithWebView is
		// harmless after an earlier hide.
		if (mProgressBar != null && mProgressBar.getParent() != null) {
			ViewGroup parent = (ViewGroup) mProgressBar.getParent();
			parent.removeView(mProgressBar);
			mProgressBar.setVisibility(View.INVISIBLE);
			mContainer.removeView(mProgressBar);
			mContainer.invalidate();
		}
	}

	/**
	 * Shows the video ad dialog again after it was hidden.
	 */
	public void reShow() {
		if (mAdSubType == AD_VIEW_TYPE_VIDEO) {
			// Only calls show() on a video dialog that is not showing, such as one hidden by replay.
			if (mDialog != null && !mDialog.isShowing()) {
				mDialog.show();
			}
		}
	}

	/**
	 * Cached ads install the APK at mFilePath and send a cached-ad log with the package name.
	 * Other types wrap the token and URL in an AdEntry and send message 10010 carrying it to the
	 * handler.
	 */
	public void installPackage(String token, String url, ApkInfo info) {
		// 调起安装程序，条件：缓存类型的本地广告。
		if (mAdSubType == AD_VIEW_TYPE_CACHED) {
			Utils.installApk(mContext, mFilePath);
			mLogUtil.sendCachedAdLog(41, 1, 4, mAdInfo, info.packageName, "");
		} else {
			AdEntry entry = new AdEntry();
			entry.setAdInfo(token);
			entry.setDownloadUrl(url);
			Message.obtain(mHandler, 10010, entry).sendToTarget();
		}
	}

	/**
	 * Ignored until loadDataWithWebView has created the web view.
	 */
	public void loadUrl(String url) {
		if (mWebView != null) {
			Log.e("AdLogic", "AdLogic__loadUrl_3");
			mWebView.loadUrl(url);
		}
	}

	// 获取动态更多游戏刷新去的背景
	public Drawable getMoreGameRefreshDrawable() {

		// Picks a dp size by densityDpi: below 320 gives 160x55, 320 to 479 gives 240x82, and 480
		// and up gives 320x110. getSize then converts, so 480 dpi at density 3.0 gives 960x330 px.
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		int scale = dm.densityDpi;
		// 按屏幕密度选择刷新按钮尺寸
		int fitWidth = 320;
		int fitWidth2 = 240;
		int fitHeight = 55;
		int fitHeight2 = 82;
		int finalW = 240;
		int finalH = 82;
		if (scale < 320) {
			finalW = 160;
			finalH = fitHeight;
		} else if (scale >= 320 && scale < 480) {
			finalW = fitWidth2;
			finalH = fitHeight2;
		} else if (scale >= 480) {
			finalW = fitWidth;
			finalH = 110;
		}

		// StateListDrawable uses the first entry that matches, so the pressed image is listed
		// first and the empty state set comes last as the fallback.
		StateListDrawable listDrawable = new StateListDrawable();
		// 设置有状态时的 Drawable.
		listDrawable.addState(new int[] { android.R.attr.state_pressed },
				Utils.scaleDrawable(Utils.getDrawable(mContext, "punchbox_moregame_refresh_click.png"),
						getSize(finalW), getSize(finalH)));
		listDrawable.addState(new int[] { -android.R.attr.state_pressed, -android.R.attr.state_focused },
				Utils.scaleDrawable(Utils.getDrawable(mContext, "punchbox_moregame_refresh.png"),
						getSize(finalW), getSize(finalH)));
		listDrawable.addState(new int[] { android.R.attr.state_focused },
				Utils.scaleDrawable(Utils.getDrawable(mContext, "punchbox_moregame_refresh.png"),
						getSize(finalW), getSize(finalH)));
		listDrawable.addState(new int[] {},
				Utils.scaleDrawable(Utils.getDrawable(mContext, "punchbox_moregame_refresh.png"),
						getSize(finalW), getSize(finalH)));

		return listDrawable;
	}

	/**
	 * 错误提示
	 */
	public class ErrorPageView extends LinearLayout {

		/**
		 * Vertical column holding an image, a failure message and a refresh button, shown by
		 * addRefreshView.
		 */
		public TextView tipView;
		public ImageView refreshView;
		public ImageView cocoImage;

		public ErrorPageView(Context context) {
			super(context);

			this.setOrientation(LinearLayout.VERTICAL);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.bottomMargin = 15;
			lp.topMargin = 15;
			lp.gravity = Gravity.CENTER_HORIZONTAL;

			cocoImage = new ImageView(context);

			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			int scale = dm.densityDpi; // dpi.

			int coco_w = 125;
			int coco_h = 125;
			// The image is 125 dp square, or 250 dp at 480 dpi and above.
			if (scale >= 480) {
				coco_w = 250;
			}
			if (scale >= 480) {
				coco_h = 250;
			}

			Drawable drawable = Utils.scaleDrawable(Utils.getDrawable(context, "punchbox_coco.png"),
					AdContainer.this.getSize(coco_w), AdContainer.this.getSize(coco_h));
			cocoImage.setImageDrawable(drawable);

			tipView = new TextView(context);
			tipView.setText("加载失败，请稍后刷新~");
			tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
			tipView.setTextColor(Color.rgb(133, 136, 146));

			refreshView = new ImageView(context);
			refreshView.setImageDrawable(AdContainer.this.getMoreGameRefreshDrawable());
			refreshView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Without a network the click is ignored and the error page stays.
					if (!Utils.isNetworkConnected(AdContainer.this.mContext)) {
						return;
					}
					// Replaces the page with a close button and spinner, then sends message 10023
					// to the handler.
					refreshView.setVisibility(View.INVISIBLE);
					AdContainer.this.mContainer.removeAllViews();
					AdContainer.this.addCloseButton(true);
					AdContainer.this.showProgressBar();
					AdContainer.this.mHandler.sendEmptyMessage(10023);
				}
			});

			this.addView(cocoImage, lp);
			this.addView(tipView, lp);
			this.addView(refreshView, lp);
		}
	}

	/**
	 * On each pre-draw it derives a target size for mContainer from the parent's size times scale,
	 * using the rule for the ad type. Only a size that differs from mLastWidth and mLastHeight is
	 * applied, which stops the relayout it causes from repeating forever. Returns true so drawing
	 * always proceeds.
	 */
	public class MyPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

		public boolean forcePadding;
		public double scale;
		public int ori;
		public ViewGroup parent;

		@Override
		public boolean onPreDraw() {
			// After a teardown that cleared the context it does nothing but still lets the frame
			// draw.
			if (AdContainer.this.mContext == null) {
				return true;
			}
			DisplayMetrics dm = null;
			int width = (int) ((double) parent.getMeasuredWidth() * scale);
			int height = (int) ((double) parent.getMeasuredHeight() * scale);
			float density = AdContainer.this.mContext.getResources().getDisplayMetrics().density;

			switch (AdContainer.this.mAdSubType) {
			case AdContainer.AD_VIEW_TYPE_INTERSTITIAL: // 插屏
				// Full screen or scale 1 uses the whole display in pixels, ignoring the parent.
				if (forcePadding || (scale == 1.0f)) {
					dm = AdContainer.this.getContext().getResources().getDisplayMetrics();
					width = dm.widthPixels;
					height = dm.heightPixels;
				} else {
					width = (int) ((double) parent.getWidth() * scale);
					height = (int) ((double) parent.getHeight() * scale);
					int orientation = EnvironmentUtil.getInstance().getOrientation();
					float rate;
					// The given ratio is used when the current orientation matches or ori is 0;
					// otherwise it is inverted. Example: given 600x500 gives rate 1.2. A 1000x900
					// box gives tmpWidth 833, which is no more than 900, so the size becomes
					// 1000x833, which calculateSizeForContainer then refits.
					if (orientation == ori || ori == 0) {
						rate = (float) AdContainer.this.givenWidth / (float) AdContainer.this.givenHeight;
					} else {
						rate = (float) AdContainer.this.givenHeight / (float) AdContainer.this.givenWidth;
					}
					int tmpWidth = (int) ((float) width / rate);
					if (tmpWidth > height) {
						width = (int) ((float) height * rate);
					} else {
						height = tmpWidth;
					}
					int[] sizeArray = AdContainer.this.calculateSizeForContainer(width, height, density);
					width = sizeArray[0];
					height = sizeArray[1];
				}
				break;
			// More-game ads keep the scaled parent size.
			case AdContainer.AD_VIEW_TYPE_MOREGAME: // 更多游戏
				break;
			case AdContainer.AD_VIEW_TYPE_DETAIL: // 应用程序墙详情
				width = parent.getMeasuredWidth();
				height = parent.getMeasuredHeight();
				break;
			// Video takes mContainer's own current size.
			case AdContainer.AD_VIEW_TYPE_VIDEO: // 视频广告
				width = AdContainer.this.mContainer.getWidth();
				height = AdContainer.this.mContainer.getHeight();
				break;
			// All other types fit the ad ratio into the scaled parent box.
			default:
				int[] p = AdContainer.this.calculateSizeForContainer(width, height, density);
				width = p[0];
				height = p[1];
			}

			if (width != AdContainer.this.mLastWidth || height != AdContainer.this.mLastHeight) {
				AdContainer.this.mLastWidth = width;
				AdContainer.this.mLastHeight = height;

				// 需要调整尺寸。
				RelativeLayout.LayoutParams mlp = new RelativeLayout.LayoutParams(width, height);
				mlp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
				mlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				AdContainer.this.mContainer.setLayoutParams(mlp);
				if (AdContainer.this.mWebView != null) {
					// Tells the page its new pixel size and density, e.g.
					// javascript:SDKsetSize(1080,300,3.0);.
					AdContainer.this.mWebView.loadUrl("javascript:SDKsetSize(" + width + "," + height + "," + density + ");");
				}
				if (AdContainer.this.mAdSubType == AdContainer.AD_VIEW_TYPE_INNERED_INTERSTITIAL
						|| AdContainer.this.mAdSubType == AdContainer.AD_VIEW_TYPE_PREDOWNLOAD_INTERSTITIAL) {
					// 重新布置图片。
					try {
						// Reloads the local image for the new shape, using the portrait image when
						// width < height.
						AdContainer.this.getLocalFitBitmap(width < height);
					} catch (IOException e) {
						PBLog.d(AdContainer.TAG, "load local bitmap error.");
					}
				}
			}
			return true;
		}

		public void setFullScreen(boolean forcePadding) {
			this.forcePadding = forcePadding;
		}

		/**
		 * An unparseable string is printed and leaves the previous value, initially 0.
		 */
		public void setOrientation(String orientation) {
			try {
				ori = Integer.parseInt(orientation);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void setParent(ViewGroup parent) {
			this.parent = parent;
		}

		public void setScale(double scale) {
			this.scale = scale;
		}
	}

	public interface RefreshListener {
		public void onLoadRefresh();
	}
}
