/*
 * In-app browser panel. init stacks a progress bar, a frame holding the web view and a controller
 * bar that starts hidden, then loads mUrl; when isInteract is false the frame also gets a close
 * button and a draggable button that reveals the controller bar. show() either sets the panel as
 * an Activity's content or adds it through the window manager, and destroy() removes it only in
 * the second case. Clicks from the controller bar, the close button and the share sheet all arrive
 * in onClick, which dispatches on the view id. The web clients and the back-key listener reach
 * back into this object's fields.
 */
package com.ralnevio.ads.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.ralnevio.ads.listener.AdListener;
import com.ralnevio.util.PBLog;

import java.io.IOException;
import java.io.InputStream;

/**
 * 内嵌浏览类
 */
public class HTMLViewer extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
	
	public static final String TAG = HTMLViewer.class.getCanonicalName();
	
	// 关闭按钮的ID
	public static final int ID_BTN_CLOSE = 12345;
	// 显示控制条按钮的ID
	public static final int ID_BTN_SHOW_CONTROLLER = 12346;
	// 用浏览器打开链接按钮的ID
	public static final int ID_BTN_OPEN_IN_BROWSER = 12347;
	// 取消按钮的ID
	public static final int ID_BTN_CANCEL = 12348;
	
	/**
	 * Created in init before the URL is loaded; DialogView and showAlertDialog borrow its
	 * background drawable.
	 */
	public ControllerView mControllerView; // 控制器
	public ImageView mCloseBtn; // 关闭按钮
	public ImageView mShowControllerBtn; // 显示控制条
	/**
	 * Horizontal bar with a range of 0 to 100, driven by the chrome client.
	 */
	public ProgressBar mBar;
	/**
	 * Share sheet popup; set by showAlertDialog and cleared by cancelPopWindow.
	 */
	public PopupWindow mPop;
	/**
	 * Used by show and destroy when the panel floats as its own window instead of filling an
	 * Activity.
	 */
	public WindowManager mWm;
	
	public String mUrl;
	public Context mContext;
	public HTMLViewer$HTMLWebViewer mWebView;
	
	public AdListener mAdListener;
	
	/**
	 * init reads this to decide whether to add the close and show-controller buttons, so it must
	 * be set before init runs. Changing it later does not add or remove those buttons, but it
	 * still changes how show and destroy behave.
	 */
	public boolean isInteract = false; //是否是交互广告
	
	public HTMLViewer(Context context, String url) {
		super(context);
		init(context, url);
	}

	/**
	 * isInteract is assigned before init because init reads it.
	 */
	public HTMLViewer(Context context, String url, boolean isInteract) {
		super(context);
		this.isInteract = isInteract;
		init(context, url);
	}
	
	public boolean canGoBack() {
		return mWebView.canGoBack();
	}

	/**
	 * Removes the panel only when show() added it through the window manager. The getParent check
	 * skips removal when the panel is not attached, for example before show().
	 */
	public void destroy() {
		if (!isInteract || !(mContext instanceof Activity)) {
			// 非全屏展示，销毁时移除界面
			if (getParent() != null) {
				mWm.removeView(this);
			}
		}

		// The listener is told on every call, whether or not a view was removed.
		if (mAdListener != null) {
			mAdListener.onDismissScreen();
		}
	}

	public ControllerView getController() {
		return mControllerView;
	}

	/**
	 * Cases 301 to 305 break out of the switch and reach the final requestFocus; the other cases
	 * request focus and return. Either way, every click ends with the web view focused.
	 */
	@Override
	public void onClick(final View v) {
		int id = v.getId();
		switch (id) {
	//----- 浏览器控制条事件 -----------------------
		case 301: // 后退
			// After going back, a forward step exists, so forward is enabled; with nothing to go
			// back to, the back button is disabled instead.
			if (mWebView.canGoBack()) {
				mWebView.goBack();
				mControllerView.getForwardButton().setEnabled(true);
			} else {
				mControllerView.getBackButton().setEnabled(false);
			}
			break;
		case 302: // 前进
			if (mWebView.canGoForward()) {
				mWebView.goForward();
				mControllerView.getBackButton().setEnabled(true);
			} else {
				mControllerView.getForwardButton().setEnabled(false);
			}
			break;
		case 303: // 刷新
			mWebView.reload();
			break;
		case 304: // 分享
			// The sheet opens only when a URL is set, because its open-in-browser button parses
			// mUrl.
			if (!TextUtils.isEmpty(mUrl)) {
				showAlertDialog(v);
			}
			break;
		case 305: { // 关闭控制条
			// Hides the bar and brings back the floating button, the reverse of the tap handled in
			// that button's touch listener.
			mControllerView.setVisibility(View.GONE);
			mShowControllerBtn.setVisibility(View.VISIBLE);
			break;	
		}
	//---- 视图中的其他组件事件 -------------------------
		case ID_BTN_CLOSE: {
			destroy();
			mWebView.requestFocus();
			return;
		}
		case ID_BTN_CANCEL: {
			cancelPopWindow();
			mWebView.requestFocus();
			return;
		}
		case ID_BTN_OPEN_IN_BROWSER: {
			// 关闭分享对话框
			cancelPopWindow();
			// 建立intent起动一个请求连接
			Uri uri = Uri.parse(mUrl);
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
			// NEW_TASK lets startActivity work from a non-Activity context, which this panel can
			// be built with.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			getContext().startActivity(intent);
			mWebView.requestFocus();
			return;
		}
		default: {
			mWebView.requestFocus();
			return;
		}
		}
		mWebView.requestFocus();
	}

	/**
	 * Returning false leaves each touch to the web view's own handling, such as scrolling and
	 * links.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Must be set before show() for onPresentScreen to be delivered.
	 */
	public void setAdListener(AdListener adListener) {
		this.mAdListener = adListener;
	}

	/**
	 * In Activity mode the panel replaces the Activity's whole content. In window mode it becomes
	 * a full-size application window, which destroy later removes.
	 */
	public void show() {
		// 交互广告且上下文为Activity，直接用内容填充方式
		if (isInteract && mContext instanceof Activity) {
			((Activity) mContext).setContentView(this, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT));
		} else {
			// 非交互广告或Context不为Activity，以浮动视图展示
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			// 窗口类型
			params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
			// 浮动窗口表示位置
			params.gravity = Gravity.CENTER;
			// 透明度
			params.format = PixelFormat.TRANSPARENT;
			// 窗口大小
			params.width = LayoutParams.MATCH_PARENT;
			params.height = LayoutParams.MATCH_PARENT;
			// 显示窗口
			mWm.addView(this, params);
		}

		// Reported after the view is attached, in either mode.
		if (mAdListener != null) {
			mAdListener.onPresentScreen();
		}
	}

	// 取消显示窗口
	final void cancelPopWindow() {
		// Does nothing when no sheet is held, so it can be called more than once.
		if (mPop != null) {
			mPop.dismiss();
			mPop = null;
		}
	}

	// 检测前行后退按钮能的可用性
	final void checkButtonEnabled() {
		// 检测后退能力
		if (mWebView.canGoBack()) {
			// Both buttons are set purely from the web view's current history. This lets the
			// method run at any time: after navigation, on page finish and when the controller is
			// revealed.
			mControllerView.getBackButton().setEnabled(true);
		} else {
			mControllerView.getBackButton().setEnabled(false);
		}
		// 检测前进能力
		if (mWebView.canGoForward()) {
			mControllerView.getForwardButton().setEnabled(true);
		} else {
			mControllerView.getForwardButton().setEnabled(false);
		}
	}
	 // 按钮宽度
	public int mButtonWidth = 50;
	// 按钮高度
	public int mButtonHeight = 50;
	
	// 形状实现
	public Shape mBackgroundShape = new Shape() {
		// Paints a black rounded rectangle with 8 px corners over 0..mButtonWidth by
		// 0..mButtonHeight. Those fields start at 50 and are replaced with the close button's
		// measured size by the pre-draw listener in addCloseButton.
		@Override
		public void draw(Canvas canvas, Paint paint) {
			paint.setColor(Color.argb(255, 0, 0, 0));
			canvas.drawRoundRect(new RectF(0, 0, mButtonWidth, mButtonHeight), 8,
					8, paint);
		}
	};
	
	/**
	 * Because the shape reads the size fields at draw time, this background follows the close
	 * button's measured size.
	 */
	private Drawable createCornerShape() {
		ShapeDrawable shapeDrawable = new ShapeDrawable();
		shapeDrawable.setShape(mBackgroundShape);
		return shapeDrawable;
	}
	
	// 为当前的视图增加关闭按钮
	private void addCloseButton(Context context, ViewGroup parent) {
		// 关闭按钮
		mCloseBtn = new ImageView(context);
		mCloseBtn.setId(ID_BTN_CLOSE);
		
		// Copies the measured size into the shape's size fields before every draw; returning true
		// lets the draw go ahead.
		ViewTreeObserver.OnPreDrawListener drawListener = new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				mButtonHeight = mCloseBtn.getMeasuredHeight();
				mButtonWidth = mCloseBtn.getMeasuredWidth();			
				return true;
			}
		};
		mCloseBtn.getViewTreeObserver().addOnPreDrawListener(drawListener);
		
		mCloseBtn.setBackgroundDrawable(createCornerShape());
	
		// getCloseButton returns null when the asset cannot be opened, which leaves the button
		// with only its background.
		mCloseBtn.setImageBitmap(getCloseButton(context));
		mCloseBtn.setOnClickListener(this);
		FrameLayout.LayoutParams p1 = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		
		// 15 dp from the container's top-left corner. Being added after the web view, it is drawn
		// on top of it.
		p1.gravity = Gravity.TOP | Gravity.LEFT;
		p1.leftMargin = getSize(15);
		p1.topMargin = getSize(15);
		parent.addView(mCloseBtn, p1);
	}
	
	
	//添加显示控制器按钮
	private void addShowControllerButton(Context context, ViewGroup parent){
		//显示控制器按钮
		mShowControllerBtn = new ImageView(context);
		mShowControllerBtn.setId(ID_BTN_SHOW_CONTROLLER);
		mShowControllerBtn.setImageBitmap(getShowControllerButton(context));
		mShowControllerBtn.setOnClickListener(this);
		FrameLayout.LayoutParams p1 = new FrameLayout.LayoutParams(
				getSize(40),
				getSize(40));
		
		// 40 dp square placed 15 dp from the bottom-right corner.
		p1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		p1.rightMargin = getSize(15);
		p1.bottomMargin = getSize(15);
		parent.addView(mShowControllerBtn, p1);
		
		// Makes the button draggable. A press records the start point, and each move shifts the
		// button by the pointer delta, kept on screen. On release, a small movement counts as a
		// tap; otherwise the button snaps to the nearest screen edge.
		mShowControllerBtn.setOnTouchListener(new OnTouchListener() {
			
			int lastX,lastY; //记录移动的最后的位置
			int downX,downY; //记录按下时的位置
			
			/** 屏幕宽高 */
			public int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
			public int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int ea = event.getAction();
				switch (ea) {
				//获得移动的最后位置
				case MotionEvent.ACTION_DOWN:
					// Raw coordinates are screen-based, so deltas stay correct while the button
					// moves under the finger.
					lastX = (int) event.getRawX();
					lastY = (int) event.getRawY();
					downX = lastX;
					downY = lastY;
					break;
					//拖动事件，根据便宜量，移动图标
				case MotionEvent.ACTION_MOVE:
					//计算当前移动位置
					int dx = (int)event.getRawX() - lastX;
					// Delta since the previous event, not since the press, because lastX and lastY
					// are updated after each move.
					int dy = (int)event.getRawY() - lastY;
					//移动后的位置
					int left = v.getLeft() + dx;
					int top = v.getTop() + dy;
					int right = v.getRight() + dx;
					int bottom = v.getBottom() + dy;
					//限定图标移动位置不能超出手机屏幕
					if(left < 0){
						// Each clamp pins one edge and rebuilds the opposite edge from the view
						// size, so the size stays fixed. For example, with width 120 and left -30,
						// left becomes 0 and right 120.
						left = 0;
						right = left + v.getWidth();
					}
					if(right > screenWidth){
						right = screenWidth;
						left = right - v.getWidth();
					}
					if(top < 0){
						top = 0;
						bottom = top + v.getHeight();
					}
					if(bottom > screenHeight){
						bottom = screenHeight;
						top = bottom - v.getHeight();
					}
					v.layout(left, top, right, bottom);
					
					// The reference point moves only after layout, so the next delta is measured
					// from here.
					lastX = (int)event.getRawX();
					lastY = (int)event.getRawY();
					break;
					//弹起事件，需要根据手机的位置来判断显示图标到手机靠近边沿的地方
				case MotionEvent.ACTION_UP:
					int upX = (int)event.getRawX();
					// Under 10 px of movement on both axes is a tap. A press at (200, 300)
					// released at (205, 296) shows the controller; released at (215, 300) it is a
					// drag.
					int upY = (int)event.getRawY();
					//如果都在移动范围内，则判定为点击事件，点击图标后显示控制器
					if(Math.abs(downX-upX) < 10 && Math.abs(downY-upY) < 10){
						mControllerView.setVisibility(View.VISIBLE);
						mShowControllerBtn.setVisibility(View.INVISIBLE);
						// History may have changed while the bar was hidden, so the button states
						// are refreshed.
						checkButtonEnabled();
						//停止处理事件
						return true;
					}
					//判断图标所在的位置
					int l = v.getLeft();
					int t = v.getTop();
					// r and b are the gaps to the right and bottom screen edges, comparable to l
					// and t.
					int r = screenWidth - v.getRight();
					int b = screenHeight - v.getBottom();
					// Picks the smallest gap. Only a strictly smaller gap replaces min, so ties
					// keep the earlier side in the order left, top, right, bottom. For example,
					// gaps l=40, t=300, r=500, b=40 give flag 1, left.
					int min = l; //四条边距离的最小距离
					int flag = 1; //靠近边沿的标记，1：左，2：上，3，右，4：下
					if( t < min){
						min = t;
						flag = 2;
					}
					if(r < min){
						min = r;
						flag = 3;
					}
					if(b < min){
						min = b;
						flag = 4;
					}
					switch (flag) {
					case 1:
						l = 0;
						r = l + v.getWidth();
						v.layout(l, t, r, v.getBottom());
						break;
					case 2:
						t = 0;
						b = t + v.getHeight();
						v.layout(l, t, v.getRight(), b);
						break;
					case 3:
						r = screenWidth;
						l = screenWidth - v.getWidth();
						v.layout(l, t, r, v.getBottom());
						break;
					case 4:
						// Bottom snap leaves one button height free below. With screenHeight 1920
						// and height 120, top becomes 1680 and bottom 1800.
						t = screenHeight - v.getHeight() * 2;
						b = screenHeight - v.getHeight();
						v.layout(l, t, v.getRight(), b);
						break;
			
					default:
						break;
					}
					break;
				default:
					break;
				}
				// Returning true for every event means the view's own touch handling, including
				// its click listener, never runs; the tap is recognised in ACTION_UP instead.
				return true;
			}
		});
	}
	
	/**
	 * 根据dpi获得数据的尺寸大小(dp-->px)
	 * 
	 * @param dp 数据对应的dp值
	 */
	final int getSize(int dp) {
		// Scales by display density and truncates. For example, 15 dp at density 2.0 gives 30, and
		// at density 1.5 gives 22.5, truncated to 22.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
	
	// 获得关闭按钮的位图
	private Bitmap getCloseButton(Context context) {
		InputStream is = null;
		Bitmap b = null;
		
		AssetManager am = context.getAssets();
		int dpi = context.getResources().getDisplayMetrics().densityDpi;
		try {
			// Density buckets end at 120, 160, 240 and 320. A densityDpi of 213 takes the 240
			// branch, and anything above 320 takes the last one.
			if (dpi <= 120) {
				// l
				is = am.open("punchbox_close_btn_l.png");
			} else if (dpi <= 160) {
				// m
				is = am.open("punchbox_close_btn_m.png");
			} else if (dpi <= 240) {
				// h
				is = am.open("punchbox_close_btn_h.png");
			} else if (dpi <= 320) {
				// xh
				is = am.open("punchbox_close_btn_xh.png");
			} else {
				// xxh
				is = am.open("punchbox_close_btn_xxh.png");
			}
		} catch (IOException e) {
			// If the asset cannot be opened, is stays null and the method returns null rather than
			// throwing.
			PBLog.d(TAG, "get close button failed.");
		}
		if (null != is) {
			// Decoded before closing; a failed close is only logged and the bitmap is still
			// returned.
			b = BitmapFactory.decodeStream(is);
			try {
				is.close();
			} catch (IOException e) {
				PBLog.d(TAG, "close button inputstream error");
			}
		}
		return b;
	}
	
	
	// 获得显示控制器按钮的位图
	private Bitmap getShowControllerButton(Context context) {
		InputStream is = null;
		Bitmap b = null;
		
		AssetManager am = context.getAssets();
		// Same open, decode and close steps as getCloseButton, with one asset for every density;
		// returns null when it cannot be opened.
		try {
			is = am.open("punchbox_browser_show_controller.png");
		} catch (IOException e) {
			PBLog.d(TAG, "get close button failed.");
		}
		if (null != is) {
			b = BitmapFactory.decodeStream(is);
			try {
				is.close();
			} catch (IOException e) {
				PBLog.d(TAG, "close button inputstream error");
			}
		}
		return b;
	}
	
	
	// 初始化视图
	private void init(Context context, String url) {
		// With a null context nothing is built, so the viewer only works when given a real
		// context.
		if (context == null) {
			return;
		}
		mContext = context;
		mUrl = url;
		setOrientation(LinearLayout.VERTICAL);

		mBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		LinearLayout.LayoutParams p0 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// These margins are raw pixels, not converted through getSize.
		p0.setMargins(0, -12, 0, -12);
		mBar.setLayoutParams(p0);
		// Matches the 0 to 100 progress values that onProgressChanged passes in.
		mBar.setMax(100);
		
		LinearLayout view = new LinearLayout(context);
		
		//容器，用于将webview和关闭按钮压住
		FrameLayout container = new FrameLayout(context);
		container.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		LinearLayout.LayoutParams wvlp = new LinearLayout.LayoutParams(
												LayoutParams.MATCH_PARENT,
												LayoutParams.MATCH_PARENT);
		// web视图
		mWebView = new HTMLViewer$HTMLWebViewer(this, context);
		// onTouch returns false, so the web view keeps its normal touch behaviour.
		mWebView.setOnTouchListener(this);
		// Back steps through history first and closes the panel only when no history is left.
		mWebView.setOnKeyListener(new HTMLViewer$BackKeyListener(this));
		// 获得焦点
		mWebView.requestFocus();
		mWebView.setLayoutParams(wvlp);
		container.addView(mWebView);
		
		
		LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Weight 1 lets this block take the height left over by the progress bar and the
		// controller bar.
		p3.weight = 1;
		view.setLayoutParams(p3);
		
		// 关闭按钮和显示控制器按钮只在非交互广告时才显示
		if (!isInteract) {
			// 为视图增加关闭按钮
			addCloseButton(context, container);
			
			// 为视图增加显示控制器按钮
			addShowControllerButton(context, container);
		}
		
		view.addView(container);
		
		//浏览器控制条
		mControllerView = new ControllerView(context);
		
		// 把加载条加入到视图中
		addView(mBar);
		// The order of addView sets the top-to-bottom stacking. mControllerView is created before
		// loadUrl, because the web view client calls checkButtonEnabled when pages finish.
		addView(view);
		addView(mControllerView);
		
		// 获得窗口管理器
		mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// 加载URL
		mWebView.loadUrl(mUrl);
		
		//为浏览器控制条设置响应事件
		mControllerView.getBackButton().setOnClickListener(this);
		// onClick handles these clicks by the buttons' ids.
		mControllerView.getForwardButton().setOnClickListener(this);
		mControllerView.getRefreshButton().setOnClickListener(this);
		mControllerView.getShareButton().setOnClickListener(this);
		mControllerView.getCloseButton().setOnClickListener(this);
		
		//隐藏控制器
		mControllerView.setVisibility(View.GONE);
	}
	
	/**
	 * Shows the share sheet as a focusable popup at the bottom of the root view. The cancel
	 * button, the open-in-browser button or the back key closes it through cancelPopWindow.
	 */
	private void showAlertDialog(View v) {
		LinearLayout dv = new HTMLViewer$DialogView(this, getContext());
		// 把焦点置于View
		dv.setFocusable(true);
		// Focusability lets the sheet receive the back key handled by the listener below.
		dv.setFocusableInTouchMode(true);
		// 创建浮动窗口
		mPop = new PopupWindow(dv, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// 使浮动窗口可获得焦点
		mPop.setFocusable(true);
		// 开启浮动视图外部可用
		mPop.setOutsideTouchable(true);
		// 设置背景图像
		mPop.setBackgroundDrawable(this.mControllerView.getBackgroundDrawable());
		// 返回键关闭浮动窗口
		dv.setOnKeyListener(new OnKeyListener() {
			// 按键监听事件
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back is consumed here and closes just the sheet.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					cancelPopWindow();
					return true;
				}
				return false;
			}
		});
		// 设置浮动窗口的显示坐标
		mPop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
	}
}
