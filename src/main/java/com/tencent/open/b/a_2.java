/*
 * Reports soft keyboard visibility while the layout is measured. It compares the visible window
 * frame and the measured height with the display height, then tells the registered a_3 listener
 * either that the keyboard is shown, with a height, or that it is hidden.
 */
package com.tencent.open.b;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Layout that reports soft keyboard visibility changes while measuring.
 */
public class a_2 extends RelativeLayout {
    /**
     * Receives keyboard shown (with its height) and hidden events.
     */
    public interface a_3 {
        void a();

        void a(int height);
    }

    public Rect a = null;

    public boolean b = false;

    public a_3 c = null;

    public a_2(Context context) {
        super(context);
        if (a == null) {
            a = new Rect();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int avaliableHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // The cast requires that the layout was created with an Activity context; any other
        // context throws ClassCastException.
        Activity contextActivity = (Activity) getContext();
        contextActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(a);
        int statusBarHeight = a.top;
        int disPlayHeight = contextActivity.getWindowManager().getDefaultDisplay().getHeight();
        // For example, display 1920, frame top 60 and available height 1100 give 760. That is over
        // 100, so the shown callback receives the visible frame height minus vertical padding.
        int softbarHeigth = disPlayHeight - statusBarHeight - avaliableHeight;
        // A zero available height reports nothing either way.
        if (c != null && avaliableHeight != 0) {
            if (softbarHeigth > 100) {
                c.a(Math.abs(a.height()) - getPaddingBottom() - getPaddingTop());
            } else {
                c.a();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
