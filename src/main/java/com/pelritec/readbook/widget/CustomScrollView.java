/*
 * NestedScrollView that tells a ScrollListener once when it reaches the top or the bottom.
 * Reaching an edge latches isScrollToTop or isScrollToBottom, which blocks repeat callbacks, and
 * posts message 1 or 2 with a 200 ms delay to a CustomScrollHandler built on this view. Nothing in
 * this class clears the latches except the static setters.
 */
package com.pelritec.readbook.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.widget.CustomScrollHandler;

/**
 * 带监听的scrollview
 */
public class CustomScrollView extends NestedScrollView {

    //滚动监听者
    public ScrollListener listener;

    //scrollView是否已经滚到了顶部
    public boolean isScrollToTop = false;
    //scrollView是否已经滚到了底部
    public boolean isScrollToBottom = false;

    public Handler mHandler = new CustomScrollHandler(this);

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The static setters give outside code write access to the latches; each returns the value it
     * stored.
     */
    public static boolean setScrollToTop(CustomScrollView view, boolean scrollToTop) {
        view.isScrollToTop = scrollToTop;
        return scrollToTop;
    }

    public static boolean setScrollToBottom(CustomScrollView view, boolean scrollToBottom) {
        view.isScrollToBottom = scrollToBottom;
        return scrollToBottom;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The edge checks run only while a listener is set, so without one the latches never
        // change.
        if (listener != null) {
            Log.i("CustomScrollView","scrollY:"+getScrollY());
            if (getScrollY() == 0) {
                //到达顶部，再次触发无效
                if (!isScrollToTop) {
                    isScrollToTop = true;
                    mHandler.sendEmptyMessageDelayed(1,200);
                    listener.onScrollToTop();
                }
            } else {
                View contentView = getChildAt(0);
                // Bottom means the child's measured height equals scrollY plus this view's height.
                // For example, a 2000 px child in an 800 px view reaches it at scrollY 1200.
                if (contentView != null && contentView.getMeasuredHeight() == getScrollY() + getHeight()) {
                    //到达底部，再次触发无效
                    if (!isScrollToBottom){
                        isScrollToBottom = true;
                        mHandler.sendEmptyMessageDelayed(2,200);
                        Log.e("CustomScrollView","toEnd,scrollY:"+getScrollY());
                        listener.onScrollToEnd();
                    }
                }
            }
        }
    }

    /**
     * An overload that takes a ScrollListener and stores it for onScrollChanged; it does not
     * register a platform scroll-change listener.
     */
    public void setOnScrollChangeListener(ScrollListener listener) {
        this.listener = listener;
    }

    public interface ScrollListener {
        /**
         * 滚动到最顶部
         **/
        void onScrollToTop();

        /**
         * 滚动到底部
         **/
        void onScrollToEnd();
    }
}
