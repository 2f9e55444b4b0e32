/*
 * Image view that drops its drawable when it is detached from the window, releasing its reference
 * to the image.
 */
package com.pelritec.readbook.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RecyclableImageView extends androidx.appcompat.widget.AppCompatImageView {

    public RecyclableImageView(Context context) {
        super(context);
    }

    public RecyclableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching, the view stays empty on reattach until a new image is set.
        setImageDrawable(null);
    }
}
