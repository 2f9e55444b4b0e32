/*
 * Behaves like SearchBeanClickListener: a tap hands the stored SearchBean to the
 * SearchHotAdapter's SearchResultListener via onSearchResult, and is ignored when no listener is
 * set.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.SearchResultListener;

import com.pelritec.readbook.bean.SearchBean;

import kotlin.jvm.internal.Intrinsics;

public final class SearchBeanSecondaryClickListener implements View.OnClickListener {
    /**
     * The bean is bound once, so reporting a different bean needs a new listener instance.
     */
    public final SearchBean bean;
    public final SearchHotAdapter owner;
    public SearchBeanSecondaryClickListener(SearchHotAdapter owner, SearchBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        if (SearchHotAdapter.getListener(this.owner) != null) {
            SearchResultListener listener = SearchHotAdapter.getListener(this.owner);
            if (listener == null) Intrinsics.throwNpe();
            listener.onSearchResult(this.bean);
        }
    }
}
