/*
 * Linear layout that passes its window's visibility changes to a ToggleListener before the normal
 * handling runs.
 */
package com.pelritec.readbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.listener.ToggleListener;
import app.util.AppLogger;

/**
 * Overwrite linear layout and get visibility
 *
 */
public class VisibleLinearLayout extends LinearLayout {

    public ToggleListener visibilityListener;

    public VisibleLinearLayout(Context context) {
        super(context);
    }

    public VisibleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public VisibleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisibleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        try {
            // VISIBLE and GONE each call one listener method; INVISIBLE and any other value call
            // none.
            switch (visibility) {
                case VISIBLE:
                    if (visibilityListener != null) {
                        visibilityListener.onHide();
                    }
                    break;
                case GONE:
                    if (visibilityListener != null) {
                        visibilityListener.onShow();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            AppLogger.INSTANCE.logException(ex);
        }

        super.onWindowVisibilityChanged(visibility);
    }

    public void setVisibilityListener(ToggleListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }
}
