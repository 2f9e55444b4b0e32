/*
 * A ListView that asks its listener for more rows when scrolling stops with the last row visible.
 * It registers itself as its own scroll listener: onScroll records the row count, and
 * onScrollStateChanged triggers the load and shows a footer. The caller must call setLoadCompleted
 * to hide the footer and allow the next load.
 */
package com.pelritec.readbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import app.res.LayoutRes;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
	public View footerView;
	public boolean isLoading = false;
	public int totalItemCount;
	public OnLoadMoreListener loadMoreListener;

	public static Field flingRunnableField;
	public static Method endFlingMethod;


	static {
		// The reflective lookup runs once when the class loads. If any step fails, endFlingMethod
		// is null, so any use of it must check for null.
		try {
			flingRunnableField = AbsListView.class.getDeclaredField("mFlingRunnable");
			flingRunnableField.setAccessible(true);
			endFlingMethod = flingRunnableField.getType().getDeclaredMethod("endFling");
			endFlingMethod.setAccessible(true);
		} catch (Exception e) {
			endFlingMethod = null;
		}
	}


	public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoadMoreListView(Context context) {
		super(context);
		initView(context);
	}

	public final void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// The footer is inflated once without a parent, so the same view can be added and removed
		// for each load.
		footerView = inflater.inflate(LayoutRes.footview, null);
		setOnScrollListener(this);
	}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int lastItemPosition = view.getLastVisiblePosition();
        // Example: with 20 rows, stopping while row 19 is visible starts a load. isLoading then
        // blocks a second load until setLoadCompleted.
        if (!isLoading && scrollState == OnScrollListener.SCROLL_STATE_IDLE
                && lastItemPosition == totalItemCount - 1) {
            isLoading = true;
            addFooterView(footerView);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

	public void setLoadCompleted() {
		isLoading = false;
		removeFooterView(footerView);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

}
