/*
 * Nested scroll view that leaves vertical drags to its children but takes over horizontal ones. It
 * also takes over upward finger moves once markBottomReached has been called. setMoved(true) turns
 * all of this interception off. Every finger lift posts a message to its VerticalScrollHandler
 * after 10 ms. Unlike MScrollView, it does not set notified from scroll changes; markBottomReached
 * does.
 */
package com.pelritec.readbook.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import app.widget.VerticalScrollHandler;

public class VerticalScrollView extends NestedScrollView {

    public float lastX = 0.0f;
    public float lastY = 0.0f;
    public OnFinishListener finishListener;
    public boolean notified = false;
    public boolean moved = false;
    public int activePointerId = -1;
    public Handler scrollHandler = new VerticalScrollHandler(this);

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnFinishListener {
        void onFinish(boolean isBannerFinished);
    }

    public void setmListener(OnFinishListener listener) {
        this.finishListener = listener;
    }

    public void setMoved(boolean moved) {
        this.moved = moved;
    }

    public void markBottomReached() {
        notified = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isIntercept = false;
        float currX = ev.getX();
        float currY = ev.getY();

        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch(action) {
            case MotionEvent.ACTION_DOWN:
                // Lets the parent record the down position; its result is not used
                super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = currX - lastX;
                float deltaY = currY - lastY;
                // While moved is true, nothing is intercepted, whatever the direction.
                if(!moved) {
                    // Example: a move with deltaX 30 and deltaY 5 is taken over; deltaX 5 and
                    // deltaY 30 is left to the children.
                    if (Math.abs(deltaX) > Math.abs(deltaY)) {
                        isIntercept = true;
                    }
                    // A negative deltaY means the finger moved up since the last event.
                    if(notified && deltaY < 0) {
                        isIntercept = true;
                    }
                }
                break;
        }

        lastX = currX;
        lastY = currY;
        return isIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_UP) {
            // Clearing first keeps a single pending message, 10 ms after the latest lift.
            scrollHandler.removeCallbacksAndMessages(null);
            scrollHandler.sendEmptyMessageDelayed(0, 10);
        }
        return super.onTouchEvent(ev);
    }

    public static int getActivePointerId(VerticalScrollView view) {
        return view.activePointerId;
    }

    public static void setActivePointerId(VerticalScrollView view, int activePointerId) {
        view.activePointerId = activePointerId;
    }

    public static OnFinishListener getFinishListener(VerticalScrollView view) {
        return view.finishListener;
    }

    public static Handler getScrollHandler(VerticalScrollView view) {
        return view.scrollHandler;
    }
}
