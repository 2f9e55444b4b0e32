/*
 * Nested scroll view that takes over drags that are more vertical than horizontal. It reports its
 * first scroll change once to an OnFinishListener. When a finger lifts after moving, it posts a
 * delayed message to its MScrollHandler. The public fields are shared state: the notified flag
 * blocks repeat reports until setNotified clears it, and the static accessors let other code read
 * or change a given instance's fields.
 */
package com.pelritec.readbook.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import app.widget.MScrollHandler;

public class MScrollView extends NestedScrollView {

    /**
     * Last touch coordinates seen by onInterceptTouchEvent, updated on every event, so deltas are
     * measured between consecutive events rather than from the down point.
     */
    public float lastX = 0.0f;
    public OnFinishListener finishListener;
    public float lastY = 0.0f;
    /**
     * Set on the first scroll change; while true, later scroll changes do not notify the listener.
     */
    public boolean notified = false;
    public boolean moved = false;
    public int activePointerId = -1;
    public Handler scrollHandler = new MScrollHandler(this);

    public MScrollView(Context context) {
        super(context);
    }

    public MScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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

                // Example: previous point (100, 100) and current point (105, 130) give deltaX 5
                // and deltaY 30, so the move is taken over; equal deltas are not.
                if(Math.abs(deltaX) < Math.abs(deltaY))
                    isIntercept = true;
                break;
        }
        lastX = currX;
        lastY = currY;
        return isIntercept;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener gets false, and it runs before super, so it hears of the change before
        // NestedScrollView handles it.
        if(finishListener != null && !notified) {
            notified = true;
            finishListener.onFinish(false);
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                moved = true;
                break;
            case MotionEvent.ACTION_UP:
                if(moved) {
                    // Clearing pending messages first keeps only one queued message, 100 ms after
                    // the latest lift that followed a move.
                    scrollHandler.removeCallbacksAndMessages(null);
                    scrollHandler.sendEmptyMessageDelayed(0, 100);
                }
                moved = false;
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnFinishListener {
        void onFinish(boolean isBannerFinished);
    }

    public void setmListener(OnFinishListener listener) {
        this.finishListener = listener;
    }
    public static int getActivePointerId(MScrollView view) {
        return view.activePointerId;
    }

    public static void setActivePointerId(MScrollView view, int activePointerId) {
        view.activePointerId = activePointerId;
    }

    public static void setNotified(MScrollView view, boolean notified) {
        view.notified = notified;
    }

    public static OnFinishListener getFinishListener(MScrollView view) {
        return view.finishListener;
    }

    public static Handler getScrollHandler(MScrollView view) {
        return view.scrollHandler;
    }
}
