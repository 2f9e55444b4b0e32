/*
 * Builds a pop-up panel around a supplied ad view and close button. A transparent frame holds a
 * vertical column: first a title bar with a nine-patch background and a fixed caption, then a
 * nine-patch body with the ad view above the button. The constructor styles the button and builds
 * the whole tree once through initView, so both caller views are moved into this panel.
 * setCountDownTime later rewrites the button label through the handler.
 */
package com.ralnevio.ads.internal;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;

import com.ralnevio.util.PBLog;

public class PopMoreGameView extends FrameLayout {

	public ViewGroup mAdView = null;
	public Context mContext = null;
	public Button mCloseBtn = null;
	public LinearLayout mRootView = null;

	public LinearLayout mTitle = null;
	public LinearLayout mBody = null;
	/**
	 * Reused layout params whose height is overwritten just before each child is added in
	 * initView.
	 */
	public FrameLayout.LayoutParams mFillParams = null;
	/**
	 * Created on the constructing thread, so its posts run on that thread's looper.
	 */
	public Handler mHandler = new Handler();

	public PopMoreGameView(Context context, ViewGroup adView, Button button) {

		super(context);
		mContext = context;
		mAdView = adView;
		mCloseBtn = button;
		mCloseBtn.setBackgroundDrawable(getCloseNine9Path());
		this.setBackgroundColor(Color.TRANSPARENT);
		mFillParams = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		initView(context);
	}

	private Drawable getBodyNine9Path() {
		return getNinePatchDrawable(mContext,
				"punchbox_moregame_body_bg.9.png");
	}

	private Drawable getCloseNine9Path() {
		return getNinePatchDrawable(mContext,
				"punchbox_popmoregame_close.9.png");
	}

	/**
	 * Wraps the decoded asset as a nine-patch only when its bitmap carries a valid nine-patch
	 * chunk. Otherwise, or when opening or decoding throws, it returns null, and callers pass that
	 * straight to setBackgroundDrawable. A null bitmap fails at getNinePatchChunk and lands in the
	 * catch.
	 */
	public static NinePatchDrawable getNinePatchDrawable(Context context,
			String imageName) {

		AssetManager am = context.getAssets();
		InputStream is = null;
		try {
			is = am.open(imageName);
			Bitmap bmp = BitmapFactory.decodeStream(is);
			byte[] ninePatchChunk = bmp.getNinePatchChunk();
			if (NinePatch.isNinePatchChunk(ninePatchChunk)) {
				return new NinePatchDrawable(bmp, ninePatchChunk, new Rect(),
						null);
			} else {
				PBLog.d("PopMoreGameView", "pic is not 9 png.");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private Drawable getTitleNine9Patch() {
		return getNinePatchDrawable(mContext, "punchbox_moregame_title_bg.9.png");
	}

	private void initBodyView(LinearLayout body) {

		// A view can have only one parent, so the ad view is first detached from any earlier
		// container; otherwise addView would throw.
		if (mAdView.getParent() != null) {
			((ViewGroup) mAdView.getParent()).removeView(mAdView);
		}
		LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, PopMoreGameSize.BODY_VIEW_HEIGHT);

		bodyParams.leftMargin = PopMoreGameSize.BODY_VIEW_LEFT_PADDING;
		bodyParams.rightMargin = PopMoreGameSize.BODY_VIEW_RIGHT_PADDING;
		// Both the top and bottom margins use the bottom-padding constant, which is why initView
		// counts that constant more than once.
		bodyParams.topMargin = bodyParams.bottomMargin = PopMoreGameSize.BODY_VIEW_BOTTOM_PADDING;
		bodyParams.height = PopMoreGameSize.BODY_VIEW_HEIGHT;
		body.addView(mAdView, bodyParams);

	}

	private void initBottomView(LinearLayout bodyContainer) {

		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, PopMoreGameSize.BUTTON_HEIGHT);
		buttonParams.leftMargin = PopMoreGameSize.BODY_VIEW_LEFT_PADDING;
		buttonParams.rightMargin = PopMoreGameSize.BODY_VIEW_RIGHT_PADDING;
		buttonParams.bottomMargin = PopMoreGameSize.BOTTOM_VIEW_BOTTOM_PADDING;
		buttonParams.height = PopMoreGameSize.BUTTON_HEIGHT;
		bodyContainer.addView(mCloseBtn, buttonParams);
	}

	private void initTitleView(LinearLayout titleContainer) {
		titleContainer.setGravity(Gravity.CENTER_VERTICAL);
		titleContainer.setPadding(PopMoreGameSize.TITLE_VIEW_LEFT_PADDING, 0,
				0, 0);

		TextView textView = new TextView(getContext());
		textView.setText("您可能还喜欢:");
		textView
				.setTextSize(16.0F);
		textView.setTextColor(Color.WHITE);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		titleContainer.addView(textView, textParams);
	}

	private void initView(Context context) {

		FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mRootView = new LinearLayout(context);
		mRootView.setOrientation(LinearLayout.VERTICAL);
		mRootView.setPadding(PopMoreGameSize.ROOT_LEFT_PADDING,
				PopMoreGameSize.ROOT_TOP_PADDING,
				PopMoreGameSize.ROOT_RIGHT_PADDING, 0);
		mRootView.setBackgroundColor(Color.TRANSPARENT);
		addView(mRootView, rootParams);

		mTitle = new LinearLayout(context);
		mTitle.setBackgroundDrawable(getTitleNine9Patch());
		mTitle.setOrientation(LinearLayout.VERTICAL);
		initTitleView(mTitle);
		// Must be set immediately before this addView, because the same params object is changed
		// again for the body.
		mFillParams.height = PopMoreGameSize.TITLE_VIEW_HEIGHT;
		mRootView.addView(mTitle, mFillParams);

		mBody = new LinearLayout(context);
		mBody.setOrientation(LinearLayout.VERTICAL);

		mBody.setBackgroundDrawable(getBodyNine9Path());
		initBodyView(mBody);
		initBottomView(mBody);
		// Reserves the ad view height, the button height and three times the body bottom padding,
		// two of which are the ad view's top and bottom margins. For example, heights 200 and 40
		// with padding 5 give 255.
		mFillParams.height = PopMoreGameSize.BODY_VIEW_HEIGHT
				+ PopMoreGameSize.BUTTON_HEIGHT
				+ PopMoreGameSize.BODY_VIEW_BOTTOM_PADDING * 3;
		mRootView.addView(mBody, mFillParams);
	}

	public void setCountDownTime(final int seconds) {

		if (mCloseBtn != null) {
			// Posted rather than applied directly, so the label change runs on the handler's
			// thread. For seconds 3 the gray label reads 3 followed by the auto-close suffix.
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					mCloseBtn.setTextColor(Color.rgb(99, 99, 99));
					mCloseBtn.setText(seconds + "秒后自动关闭");
				}
			});

		}

	}
}
