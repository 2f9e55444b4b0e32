/*
 * Video view that can be forced to a given size. setMeasure stores a width and height, and
 * setLand(true) makes onMeasure use them swapped, ignoring the parent's constraints. It is made
 * non-focusable on construction.
 */
package com.pelritec.readbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MyVideoView extends VideoView {
    public int measureHeight;
    public int measureWidth;
    public boolean landscape = false;

    public MyVideoView(Context context) {
        this(context, null);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configure();
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        configure();
    }

    public final void configure() {
        setFocusable(false);
        clearFocus();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Outside landscape, the stored sizes apply only under an unspecified spec; otherwise the
        // spec size wins, as getDefaultSize decides.
        int width = getDefaultSize(measureWidth, widthMeasureSpec);
        int height = getDefaultSize(measureHeight, heightMeasureSpec);
        if (landscape) {
            // Example: after setMeasure(1080, 2340), landscape measures 2340 wide by 1080 tall.
            width = measureHeight;
            height = measureWidth;
        }
        setMeasuredDimension(width, height);
    }

    public void setMeasure(int width, int height) {
        this.measureWidth = width;
        this.measureHeight = height;
    }

    public void setLand(boolean isLandscape) {
        this.landscape = isLandscape;
    }
}
