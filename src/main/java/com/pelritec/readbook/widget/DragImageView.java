/*
 * An image view that the user drags around the screen with one finger, and that snaps to the
 * nearer left or right edge on release. onMeasure caches the view size and the usable screen area.
 * onTouchEvent reads those cached values to move the view with layout() and keep it inside that
 * area. The released position is stored in the view* fields so that restoreLayout can put the view
 * back after the parent lays it out again.
 */
package com.pelritec.readbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.AppLogger;
import app.util.DensityUtil;

public class DragImageView extends AppCompatImageView {

	public Context context;

	public boolean isDragging = false;

	public float touchDownX,touchDownY;

	/**
	 * Filled in by onMeasure. screenHeight is the screen height minus the status bar height, and
	 * it is the lower limit for dragging.
	 */
	public int measuredWidth,measuredHeight,screenWidth,screenHeight;

	public int viewLeft,viewTop,viewRight,viewBottom;

	public DragImageView(Context context) {
		this(context, null);
		this.context = context;
	}

	public DragImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}

	public DragImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public boolean isDragging(){
		return isDragging;
	}

    /**
     * 恢复上次松手后保存的位置
     */
    public void restoreLayout() {
		// The saved bounds are all 0 until the first release. A position saved in the top-left
		// corner still passes this test, because viewRight then equals the measured width.
		if(viewLeft > 0 || viewTop > 0 || viewRight > 0) {
			this.layout(viewLeft, viewTop, viewRight, viewBottom);
		}
	}

	/**
	 * 获取状态栏高度
	 */
	public int getStatusBarHeight() { // 获得状态栏高度
		int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return this.getResources().getDimensionPixelSize(resourceId);
	}

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
			measuredWidth = this.getMeasuredWidth();
			measuredHeight = this.getMeasuredHeight();
			screenWidth = DensityUtil.getScreenWidth(context);
			screenHeight = DensityUtil.getScreenHeight(context) - getStatusBarHeight();
        }catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass still sees every event for its press and click handling, but its return
        // value is ignored.
        super.onTouchEvent(event);
		try {
			if (!isEnabled()) {
				return false;
			}
			int action = event.getAction();
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					isDragging = false;
					touchDownX = event.getX();
					touchDownY = event.getY();
					break;

				case MotionEvent.ACTION_MOVE:
					// The view follows the finger through layout(), so the view-local X stays
					// close to touchDownX. This delta is therefore the movement since the last
					// relayout, not since the press.
					float changeX = event.getX() - touchDownX;
					float changeY = event.getY() - touchDownY;

					// A dead zone of 3 pixels on either axis keeps a tap from counting as a drag.
					if (Math.abs(changeX) > 3f || Math.abs(changeY) > 3f) {
						isDragging = true;
						int leftX = (int) (getLeft() + changeX);
						int rightX = leftX + measuredWidth;
						int topY = (int) (getTop() + changeY);
						int bottomY = topY + measuredHeight;

						// Example with a 200 wide view on a 1080 wide screen: a leftX of -15
						// becomes bounds 0..200, and a leftX of 900 would end at 1100, so the
						// bounds become 880..1080.
						if (leftX < 0) {
							leftX = 0;
							rightX = 0 + measuredWidth;
						} else if (rightX > screenWidth) {
							rightX = screenWidth;
							leftX = screenWidth - measuredWidth;
						}

						if (topY < 0) {
							topY = 0;
							bottomY = 0 + measuredHeight;
						} else if (bottomY > screenHeight) {
							bottomY = screenHeight;
							topY = screenHeight - measuredHeight;
						}
						this.layout(leftX, topY, rightX, bottomY);
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					setPressed(false);
					break;

				case MotionEvent.ACTION_UP:
					changeX = event.getX() - touchDownX;
					changeY = event.getY() - touchDownY;

					viewLeft = (int) (getLeft() + changeX);
					viewRight = viewLeft + measuredWidth;
					viewTop = (int) (getTop() + changeY);
					viewBottom = viewTop + measuredHeight;

					// The view snaps to the nearer side edge; a left of exactly screenWidth/2 is
					// left unchanged.
					if (viewLeft < screenWidth / 2) {
						viewLeft = 0;
						viewRight = viewLeft + measuredWidth;
					} else if (viewLeft > screenWidth / 2) {
						viewRight = screenWidth;
						viewLeft = viewRight - measuredWidth;
					}

					if (viewTop < 0) {
						viewTop = 0;
						viewBottom =  viewTop + measuredHeight;
					} else if (viewBottom > screenHeight) {
						viewBottom = screenHeight;
						viewTop = viewBottom - measuredHeight;
					}
					layout(viewLeft, viewTop, viewRight, viewBottom);
					break;
			}
			// Every event is consumed while the view is enabled. False is returned only when the
			// view is disabled or after a logged exception.
			return true;
        }catch (Exception e) {
            AppLogger.instance.logException(e);
        }
		return false;
    }
}
