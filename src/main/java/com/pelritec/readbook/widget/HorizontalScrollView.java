/*
 * A NestedScrollView that takes a gesture from its children only when a move is more vertical than
 * horizontal. On each release it schedules message 0 on its handler 10 ms later. Static accessors
 * give read and write access to a given instance's pointer id, listener and handler.
 */
package com.pelritec.readbook.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import app.widget.HorizontalScrollHandler;

public class HorizontalScrollView extends NestedScrollView {

	public HorizontalScrollView(Context context) {
		super(context);
	}

	public HorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HorizontalScrollView(Context context, AttributeSet attrs,
	                            int defStyle) {
		super(context, attrs, defStyle);
	}

	public float downX = 0;
	public float downY = 0;
	public int pointerId = -1;
	public OnFinishListener listener;

	public Handler handler = new HorizontalScrollHandler(this);

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float curX = ev.getX();
		float curY = ev.getY();
		boolean intercept = false;

		int action = ev.getAction() & MotionEvent.ACTION_MASK;

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Only the superclass sees the press, so that it can record its own start state.
				// This method still returns false for the press.
				super.onInterceptTouchEvent(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				// downX and downY are overwritten on every event, so this compares the step since
				// the previous event rather than the distance from the press.
				float xDistance = curX - downX;
				float yDistance = curY - downY;
				if (Math.abs(xDistance) < Math.abs(yDistance)) {
					intercept = true;
				} else {
					intercept = false;
				}
				break;
			case MotionEvent.ACTION_UP:
				break;
		}
		downX = curX;
		downY = curY;
		return intercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// Clearing first means that quick repeated releases leave only one pending message.
			handler.removeCallbacksAndMessages(null);
			handler.sendEmptyMessageDelayed(0, 10);
		}
		return super.onTouchEvent(ev);
	}

	public interface OnFinishListener {
		void onFinish(boolean miss);
	}

	public void setmListener(OnFinishListener l) {
		this.listener = l;
	}

	public static int getPointerId(HorizontalScrollView view) {
		return view.pointerId;
	}

	public static void setPointerId(HorizontalScrollView view, int pointerId) {
		view.pointerId = pointerId;
	}

	public static OnFinishListener getListener(HorizontalScrollView view) {
		return view.listener;
	}

	public static Handler getHandler(HorizontalScrollView view) {
		return view.handler;
	}

}
