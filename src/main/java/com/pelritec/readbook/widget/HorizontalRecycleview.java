/*
 * A RecyclerView that claims a gesture from its parent on press and lets the parent take it back
 * when a move turns mostly vertical.
 */
package com.pelritec.readbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecycleview extends RecyclerView {

	public HorizontalRecycleview(Context context) {
		super(context);
	}

	public HorizontalRecycleview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public float lastX = 0;
	public float lastY = 0;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		final int x = (int) ev.getX();
		final int y = (int) ev.getY();
		int action = ev.getAction();
		switch (action) {
			case MotionEvent.ACTION_MOVE:
				// lastX and lastY are updated after every event, so this compares the step since
				// the previous event. A step of 2 across and 8 down lets the parent intercept
				// again.
				float xDistance = x - lastX;
				float yDistance = y - lastY;
				if (Math.abs(xDistance) < Math.abs(yDistance)) {
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				break;
			case MotionEvent.ACTION_DOWN:
				// Blocking parent interception on press lets horizontal scrolling start before the
				// parent can take the gesture.
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
		}
		lastX = x;
		lastY = y;
		return super.dispatchTouchEvent(ev);
	}
}
