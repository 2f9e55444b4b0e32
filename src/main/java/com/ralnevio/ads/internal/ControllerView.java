/*
 * Builds a footer bar of five image buttons (back, forward, refresh, share, close) on a
 * translucent black background. The buttons sit side by side under the default horizontal
 * orientation, each with equal weight, and getters hand them out so other code can attach
 * listeners and change their enabled state. Construction first reads the display metrics, then
 * picks an image-name set and icon size by screen density. Each button then gets a state-list
 * icon, made by loading a PNG through Utils, drawing it into a bitmap and rescaling it to the icon
 * size in pixels. The image names and BUTTON_SIZE are static, so every instance and the static
 * getBackDrawable share whatever the latest construction chose.
 */
package com.ralnevio.ads.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ralnevio.util.Utils;

/**
 * 浏览器底部控制栏View
 */
public class ControllerView extends LinearLayout {

	/**
	 * Icon file names. initPicName overwrites these statics on each construction and swaps in the
	 * _h variants at 320 dpi and above, so the declared values only matter to static callers
	 * before any instance exists.
	 */
	public static String BUTTON_SHARE_SELECTED_PICNAME = "punchbox_browser_share_selected.png";

	public static String BUTTON_REFRESH_SELECTED_PICNAME = "punchbox_browser_refresh_selected.png";
	public static String BUTTON_FORWARD_SELECTED_PICNAME = "punchbox_browser_forward_selected.png";
	public static String BUTTON_BACK_SELECTED_PICNAME = "punchbox_browser_back_selected.png";
	public static String BUTTON_FORWARD_DISABLE_PICNAME = "punchbox_browser_forward_disable.png";
	public static String BUTTON_BACK_DISABLE_PICNAME = "punchbox_browser_back_disable.png";
	// 按钮选中背景
	public static String BUTTON_BACKGROUND_SELECTED = "punchbox_browser_button_background_selected.png";
	/**
	 * The background images have no density variants and are used unscaled by
	 * getBackgroundDrawable.
	 */
	public static String BUTTON_BACKGROUND_UNSELECTED = "punchbox_browser_button_background_unselected.png";

	/**
	 * Icon edge length in dp, set by initPicName to 42 below 320 dpi and to 60 otherwise. getSize
	 * converts it to pixels before scaling; for example, 42 dp at density 1.5 gives 63 px.
	 */
	public static int BUTTON_SIZE = 42;
	/**
	 * Bar and button height in dp. At density 2.0, getSize turns 50 into 100 px, and both init and
	 * getControllerViewHeight use that value.
	 */
	public static int FOOTER_HEIGHT = 50;

	/**
	 * Display metrics cached by init for the one-argument getSize. The field is null until init
	 * runs, so that overload cannot be used earlier.
	 */
	public DisplayMetrics dm = null;

	public ImageButton refreshIB;
	public ImageButton forwardIB;
	public ImageButton shareIB;
	public ImageButton closeIB;
	public ImageButton backIB;

	/**
	 * Ids that let click handling tell the buttons apart. The share button carries
	 * ID_OPEN_IN_BROWSER and the close button carries ID_HIDE_CONTROLLER_IB.
	 */
	public final static int ID_REFRESH_IB = 303;
	public final static int ID_FORWORD = 302;
	public final static int ID_BACK = 301;
	public final static int ID_OPEN_IN_BROWSER = 304;
	public static final int ID_HIDE_CONTROLLER_IB = 305;

	public ControllerView(Context context) {
		super(context);
		init(context);
	}

	public ControllerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Every button gets MATCH_PARENT along the bar plus weight 1. The negative leftover space is
	 * split evenly, so the five end up with equal shares of the bar whatever their icon size.
	 */
	private void init(Context context) {

		// dm must be set and initPicName must run before any drawable is built. The getSize(int)
		// overload reads dm, and the drawable builders read the static names and BUTTON_SIZE.
		dm = this.getResources().getDisplayMetrics();
		initPicName(dm.densityDpi);

		this.setVisibility(View.VISIBLE);
		// Alpha 200 out of 255 gives a mostly opaque black bar.
		this.setBackgroundColor(Color.argb(200, 0, 0, 0));
		int size = getSize(FOOTER_HEIGHT, getContext());
		LayoutParams layParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
		this.setLayoutParams(layParams);
		/** 后退按钮 **/
		backIB = new ImageButton(context);
		backIB.setId(ID_BACK);
		backIB.setPadding(0, 0, 0, 0);
		// Each button gets its own background instance, because a Drawable holds per-view bounds
		// and state and cannot be shared between views.
		backIB.setBackgroundDrawable(getBackgroundDrawable());
		backIB.setImageDrawable(getBackDrawable(getContext()));
		backIB.setFocusable(false);
		LinearLayout.LayoutParams layarams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
		layarams.weight = 1;
		layarams.gravity = Gravity.CENTER;
		this.addView(backIB, layarams);
		// Starting disabled means the back icon shows its disable image until the owner enables
		// it.
		backIB.setEnabled(false);// 初始为不可点击

		/** 前进按钮 **/
		forwardIB = new ImageButton(context);
		forwardIB.setId(ID_FORWORD);
		forwardIB.setPadding(0, 0, 0, 0);
		forwardIB.setBackgroundDrawable(getBackgroundDrawable());

		forwardIB.setImageDrawable(getForwardDrawble());
		forwardIB.setFocusable(false);
		LinearLayout.LayoutParams layParams7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
		layParams7.weight = 1;
		layParams7.gravity = Gravity.CENTER;
		this.addView(forwardIB, layParams7);
		// Forward also starts disabled and shows its disable image until enabled.
		forwardIB.setEnabled(false);// 初始为不可点击

		/** 刷新按钮 **/
		refreshIB = new ImageButton(context);
		refreshIB.setId(ID_REFRESH_IB);
		refreshIB.setPadding(0, 0, 0, 0);
		refreshIB.setBackgroundDrawable(getBackgroundDrawable());

		refreshIB.setImageDrawable(getRefreshDrawable());
		refreshIB.setFocusable(false);
		LinearLayout.LayoutParams layParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
		layParams2.weight = 1;
		layParams2.gravity = Gravity.CENTER;
		this.addView(refreshIB, layParams2);

		/** 分享VIEW **/
		shareIB = new ImageButton(context);
		shareIB.setId(ID_OPEN_IN_BROWSER);
		shareIB.setPadding(0, 0, 0, 0);
		shareIB.setBackgroundDrawable(getBackgroundDrawable());
		shareIB.setImageDrawable(getShareDrawable());
		shareIB.setFocusable(false);
		LayoutParams layParams6 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
		layParams6.weight = 1;
		layParams6.gravity = Gravity.CENTER;
		this.addView(shareIB, layParams6);

		/** 关闭按钮 **/
		closeIB = new ImageButton(context);
		closeIB.setId(ID_HIDE_CONTROLLER_IB);
		closeIB.setPadding(0, 0, 0, 0);
		closeIB.setBackgroundDrawable(getBackgroundDrawable());
		closeIB.setImageDrawable(getCloseDrawable());
		closeIB.setFocusable(false);
		LinearLayout.LayoutParams layParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
		layParams3.weight = 1;
		layParams3.gravity = Gravity.CENTER;
		this.addView(closeIB, layParams3);

	}

	/**
	 * Picks the image set by density. Below 320 dpi it keeps the plain names and 42 dp; otherwise
	 * it uses the _h names and 60 dp. For example, densityDpi 240 takes the first branch and 480
	 * takes the second. Because these are statics, the last constructed instance decides the
	 * images for all later builds.
	 */
	private void initPicName(int densityDpi) {

		if (densityDpi < 320) {

			BUTTON_BACK_SELECTED_PICNAME = "punchbox_browser_back_selected.png";
			BUTTON_BACK_DISABLE_PICNAME = "punchbox_browser_back_disable.png";
			BUTTON_FORWARD_SELECTED_PICNAME = "punchbox_browser_forward_selected.png";
			BUTTON_FORWARD_DISABLE_PICNAME = "punchbox_browser_forward_disable.png";
			BUTTON_REFRESH_SELECTED_PICNAME = "punchbox_browser_refresh_selected.png";
			BUTTON_SHARE_SELECTED_PICNAME = "punchbox_browser_share_selected.png";

			BUTTON_SIZE = 42;
		} else {

			BUTTON_BACK_SELECTED_PICNAME = "punchbox_browser_back_selected_h.png";
			BUTTON_BACK_DISABLE_PICNAME = "punchbox_browser_back_disable_h.png";
			BUTTON_FORWARD_SELECTED_PICNAME = "punchbox_browser_forward_selected_h.png";
			BUTTON_FORWARD_DISABLE_PICNAME = "punchbox_browser_forward_disable_h.png";
			BUTTON_REFRESH_SELECTED_PICNAME = "punchbox_browser_refresh_selected_h.png";
			BUTTON_SHARE_SELECTED_PICNAME = "punchbox_browser_share_selected_h.png";

			BUTTON_SIZE = 60;
		}
	}

	/**
	 * drawable转bitmap
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		// Draws at intrinsic size. Bitmap.createBitmap throws IllegalArgumentException when either
		// size is zero or negative, as it is for drawables that report no intrinsic size.
		int width = drawable.getIntrinsicWidth(); // 取drawable的长宽
		int height = drawable.getIntrinsicHeight();
		// Non-opaque drawables need ARGB_8888 to keep alpha. Opaque ones use RGB_565, which drops
		// alpha and uses two bytes per pixel instead of four.
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565; // 取drawable的颜色格式
		Bitmap bitmap = Bitmap.createBitmap(width, height, config); // 建立对应bitmap
		Canvas canvas = new Canvas(bitmap); // 建立对应bitmap的画布
		// Bounds must be set before draw, otherwise the drawable paints into whatever bounds it
		// already had.
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas); // 把drawable内容画到画布中
		return bitmap;
	}

	/**
	 * 按钮selector
	 */
	private Drawable getForwardDrawble() {
		// StateListDrawable shows the first entry whose states all match the view. That is why the
		// pressed, selected and focused entries come first and the empty set, which matches
		// anything, comes last. Only the disabled entry uses a different image, so a disabled
		// forward button that is not focused or selected shows the disable image.
		StateListDrawable stateListDrawable = new StateListDrawable();
		// 状态数组组合
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_window_focused },
				zoomDrawable(Utils.getDrawable(getContext(), BUTTON_FORWARD_SELECTED_PICNAME), getSize(BUTTON_SIZE),
						getSize(BUTTON_SIZE)));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed, -android.R.attr.state_focused },
				zoomDrawable(Utils.getDrawable(getContext(), BUTTON_FORWARD_SELECTED_PICNAME), getSize(BUTTON_SIZE),
						getSize(BUTTON_SIZE)));
		stateListDrawable.addState(new int[] { android.R.attr.state_selected },
				zoomDrawable(Utils.getDrawable(getContext(), BUTTON_FORWARD_SELECTED_PICNAME), getSize(BUTTON_SIZE),
						getSize(BUTTON_SIZE)));
		stateListDrawable.addState(new int[] { android.R.attr.state_focused },
				zoomDrawable(Utils.getDrawable(getContext(), BUTTON_FORWARD_SELECTED_PICNAME), getSize(BUTTON_SIZE),
						getSize(BUTTON_SIZE)));
		stateListDrawable.addState(new int[] { -android.R.attr.state_enabled },
				zoomDrawable(Utils.getDrawable(getContext(), BUTTON_FORWARD_DISABLE_PICNAME), getSize(BUTTON_SIZE),
						getSize(BUTTON_SIZE)));
		stateListDrawable.addState(new int[] {},
				zoomDrawable(Utils.getDrawable(getContext(), BUTTON_FORWARD_SELECTED_PICNAME), getSize(BUTTON_SIZE),
						getSize(BUTTON_SIZE)));
		return stateListDrawable;
	}

	/**
	 * Every entry maps to the same refresh image, so the icon looks identical in all states. Each
	 * entry still loads and scales its own copy.
	 */
	private Drawable getRefreshDrawable() {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// 状态数组组合
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_window_focused },
				zoomDrawable(Utils.getDrawable(getContext(), BUTTON_REFRESH_SELECTED_PICNAME), getSize(BUTTON_SIZE),
						getSize(BUTTON_SIZE)));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed, -android.R.attr.state_focused },
				zoomDrawable(Utils.getDrawable(getContext(), BUTTON_REFRESH_SELECTED_PICNAME), getSize(BUTTON_SIZE),
						getSize(BUTTON_SIZE)));
		stateListDrawable.addState(new int[] { android.R.attr.state_selected },
				zoomDrawable(Utils.getDrawable(getContext(), BUTTON_REFRESH_SELECTED_PICNAME), getSize(BUTTON_SIZE),
						getSize(BUTTON_SIZE)));
		stateListDrawable.addState(new int[] { android.R.attr.state_focused },
				zoomDrawable(Utils.getDrawable(getContext(), BUTTON_REFRESH_SELECTED_PICNAME), getSize(BUTTON_SIZE),
						getSize(BUTTON_SIZE)));
		stateListDrawable.addState(new int[] { -android.R.attr.state_enabled },
				zoomDrawable(Utils.getDrawable(getContext(), BUTTON_REFRESH_SELECTED_PICNAME), getSize(BUTTON_SIZE),
						getSize(BUTTON_SIZE)));
		stateListDrawable.addState(new int[] {},
				zoomDrawable(Utils.getDrawable(getContext(), BUTTON_REFRESH_SELECTED_PICNAME), getSize(BUTTON_SIZE),
						getSize(BUTTON_SIZE)));
		return stateListDrawable;
	}

	/**
	 * Static, so it can be called without an instance. It converts BUTTON_SIZE once with the given
	 * context and reads the static names as last set by initPicName, or their declared values if
	 * no instance has been built yet.
	 */
	public static Drawable getBackDrawable(Context context) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// 状态数组组合
		int size = getSize(BUTTON_SIZE, context);

		stateListDrawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_window_focused },
				zoomDrawable(Utils.getDrawable(context, BUTTON_BACK_SELECTED_PICNAME), size, size));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed, -android.R.attr.state_focused },
				zoomDrawable(Utils.getDrawable(context, BUTTON_BACK_SELECTED_PICNAME), size, size));
		stateListDrawable.addState(new int[] { android.R.attr.state_selected },
				zoomDrawable(Utils.getDrawable(context, BUTTON_BACK_SELECTED_PICNAME), size, size));
		stateListDrawable.addState(new int[] { android.R.attr.state_focused },
				zoomDrawable(Utils.getDrawable(context, BUTTON_BACK_SELECTED_PICNAME), size, size));
		stateListDrawable.addState(new int[] { -android.R.attr.state_enabled },
				zoomDrawable(Utils.getDrawable(context, BUTTON_BACK_DISABLE_PICNAME), size, size));
		stateListDrawable.addState(new int[] {},
				zoomDrawable(Utils.getDrawable(context, BUTTON_BACK_SELECTED_PICNAME), size, size));
		return stateListDrawable;
	}

	/**
	 * Like refresh, the share icon uses one image for every state.
	 */
	private Drawable getShareDrawable() {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// 状态数组组合
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_window_focused },
				zoomDrawable(Utils.getDrawable(getContext(), BUTTON_SHARE_SELECTED_PICNAME), getSize(BUTTON_SIZE),
						getSize(BUTTON_SIZE)));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed, -android.R.attr.state_focused },
				zoomDrawable(Utils.getDrawable(getContext(), BUTTON_SHARE_SELECTED_PICNAME), getSize(BUTTON_SIZE),
						getSize(BUTTON_SIZE)));
		stateListDrawable.addState(new int[] { android.R.attr.state_selected },
				zoomDrawable(Utils.getDrawable(getContext(), BUTTON_SHARE_SELECTED_PICNAME), getSize(BUTTON_SIZE),
						getSize(BUTTON_SIZE)));
		stateListDrawable.addState(new int[] { android.R.attr.state_focused },
				zoomDrawable(Utils.getDrawable(getContext(), BUTTON_SHARE_SELECTED_PICNAME), getSize(BUTTON_SIZE),
						getSize(BUTTON_SIZE)));
		stateListDrawable.addState(new int[] { -android.R.attr.state_enabled },
				zoomDrawable(Utils.getDrawable(getContext(), BUTTON_SHARE_SELECTED_PICNAME), getSize(BUTTON_SIZE),
						getSize(BUTTON_SIZE)));
		stateListDrawable.addState(new int[] {},
				zoomDrawable(Utils.getDrawable(getContext(), BUTTON_SHARE_SELECTED_PICNAME), getSize(BUTTON_SIZE),
						getSize(BUTTON_SIZE)));
		return stateListDrawable;
	}

	/**
	 * Close uses a fixed file name with no density variant, scaled to the same BUTTON_SIZE as the
	 * other icons.
	 */
	private Drawable getCloseDrawable() {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// 状态数组组合
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_window_focused },
				zoomDrawable(Utils.getDrawable(getContext(), "punchbox_browser_close_selected.png"),
						getSize(BUTTON_SIZE), getSize(BUTTON_SIZE)));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed, -android.R.attr.state_focused },
				zoomDrawable(Utils.getDrawable(getContext(), "punchbox_browser_close_selected.png"),
						getSize(BUTTON_SIZE), getSize(BUTTON_SIZE)));
		stateListDrawable.addState(new int[] { android.R.attr.state_selected },
				zoomDrawable(Utils.getDrawable(getContext(), "punchbox_browser_close_selected.png"),
						getSize(BUTTON_SIZE), getSize(BUTTON_SIZE)));
		stateListDrawable.addState(new int[] { android.R.attr.state_focused },
				zoomDrawable(Utils.getDrawable(getContext(), "punchbox_browser_close_selected.png"),
						getSize(BUTTON_SIZE), getSize(BUTTON_SIZE)));
		stateListDrawable.addState(new int[] { -android.R.attr.state_enabled },
				zoomDrawable(Utils.getDrawable(getContext(), "punchbox_browser_close_selected.png"),
						getSize(BUTTON_SIZE), getSize(BUTTON_SIZE)));
		stateListDrawable.addState(new int[] {},
				zoomDrawable(Utils.getDrawable(getContext(), "punchbox_browser_close_selected.png"),
						getSize(BUTTON_SIZE), getSize(BUTTON_SIZE)));
		return stateListDrawable;
	}

	/**
	 * Scales to w by h pixels by drawing at intrinsic size and then applying a scale matrix. For a
	 * 100 by 100 image with w = h = 63, sx = sy = 0.63. The float casts stop the ratio from
	 * truncating to zero, and the filter flag smooths the resample.
	 */
	public static Drawable zoomDrawable(Drawable drawable, int w, int h) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		// drawable转换成bitmap
		Bitmap oldbmp = drawableToBitmap(drawable);
		// 创建操作图片用的Matrix对象
		Matrix matrix = new Matrix();
		// 计算宽高缩放率
		float sx = ((float) w / width);
		float sy = ((float) h / height);
		// 设置缩放比例
		matrix.postScale(sx, sy);
		// 缩放图片动作
		Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);
		// Returns a new BitmapDrawable built without Resources. The input drawable is left
		// unchanged apart from the bounds set while drawing it.
		Drawable mDrawable = new BitmapDrawable(newbmp);
		return mDrawable;
	}

	/**
	 * The getters expose the buttons so the owner can attach click listeners or change their
	 * enabled state.
	 */
	public ImageButton getBackButton() {
		return this.backIB;
	}

	public ImageButton getCloseButton() {
		return this.closeIB;
	}

	/**
	 * Recomputes the same pixel height that init gave the bar and its buttons.
	 */
	public int getControllerViewHeight() {
		return getSize(FOOTER_HEIGHT, getContext());
	}

	public ImageButton getForwardButton() {
		return this.forwardIB;
	}

	/**
	 * Converts dp to px with the cached metrics and truncates the result. For example, 42 dp gives
	 * 63 at density 1.5 and 55 at density 1.33.
	 */
	public int getSize(int size) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, dm);

	}

	/**
	 * Same conversion for static callers, reading the metrics from the supplied context on each
	 * call.
	 */
	public static int getSize(int size, Context context) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources()
				.getDisplayMetrics());

	}

	public ImageButton getRefreshButton() {
		return this.refreshIB;
	}

	public ImageButton getShareButton() {
		return this.shareIB;
	}

	/**
	 * Pressed or selected buttons get the selected background. Focused, disabled and all other
	 * states fall back to the unselected one.
	 */
	public Drawable getBackgroundDrawable() {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// 状态数组组合
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_window_focused },
				Utils.getDrawable(getContext(), BUTTON_BACKGROUND_SELECTED));
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed, -android.R.attr.state_focused },
				Utils.getDrawable(getContext(), BUTTON_BACKGROUND_SELECTED));
		stateListDrawable.addState(new int[] { android.R.attr.state_selected },
				Utils.getDrawable(getContext(), BUTTON_BACKGROUND_SELECTED));
		stateListDrawable.addState(new int[] { android.R.attr.state_focused },
				Utils.getDrawable(getContext(), BUTTON_BACKGROUND_UNSELECTED));
		stateListDrawable.addState(new int[] { -android.R.attr.state_enabled },
				Utils.getDrawable(getContext(), BUTTON_BACKGROUND_UNSELECTED));
		// 默认设置为未选中背景
		stateListDrawable.addState(new int[] {}, Utils.getDrawable(getContext(), BUTTON_BACKGROUND_UNSELECTED));
		return stateListDrawable;
	}
}
