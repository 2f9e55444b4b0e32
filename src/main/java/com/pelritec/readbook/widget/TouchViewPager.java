/*
 * View pager that turns short taps into zone callbacks on a PositionListener and reports left
 * swipes. Every event is still passed to ViewPager for normal paging.
 */
package com.pelritec.readbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.listener.PositionListener;
import app.util.DensityUtil;

public class TouchViewPager extends ViewPager {

    public PositionListener touchListener;
    public int screenWidth = 0;
    public float downX = -1;

    public TouchViewPager(Context context) {
        this(context, null);
    }

    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = DensityUtil.getScreenWidth(getContext());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int slideDistance;
        // Wider screens need a longer move, 20 pixels instead of 10, before a lift counts as a
        // swipe.
        if (screenWidth > 1400) {
            slideDistance = 20;
        } else {
            slideDistance = 10;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                float moveX = ev.getX() - downX;
                // A left swipe past the threshold reports 4 and then falls through to normal
                // paging; right swipes report nothing.
                if (moveX < -slideDistance) {
                    if (touchListener != null) {
                        touchListener.onPositionChanged(4);
                    }
                }
                if (Math.abs(moveX) > slideDistance) {
                    return super.onTouchEvent(ev);
                }
                // Taps are zoned by thirds of the pager width, using integer division. For width
                // 900, x up to 300 reports 1, x from 600 reports 3, and anything between reports
                // 2.
                if (ev.getX() <= getWidth() / 3) {
                    if (touchListener != null) {
                        touchListener.onPositionChanged(1);
                    }
                } else if (ev.getX() >= getWidth() * 2 / 3) {
                    if (touchListener != null) {
                        touchListener.onPositionChanged(3);
                    }
                } else {
                    if (touchListener != null) {
                        touchListener.onPositionChanged(2);
                    }
                }
                break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * This overloads View.setOnTouchListener rather than overriding it, because it takes a
     * PositionListener.
     */
    public void setOnTouchListener(PositionListener touchListener) {
        this.touchListener = touchListener;
    }

}
