/*
 * Sends the SearchBean captured at construction to the SearchHotAdapter's SearchResultListener
 * through onSearchResult when tapped. Without a listener the tap does nothing.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.SearchResultListener;

import com.pelritec.readbook.bean.SearchBean;

import kotlin.jvm.internal.Intrinsics;

public final class SearchBeanClickListener implements View.OnClickListener {
    public final SearchBean bean;
    public final SearchHotAdapter owner;
    public SearchBeanClickListener(SearchHotAdapter owner, SearchBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        if (SearchHotAdapter.getListener(this.owner) != null) {
            SearchResultListener listener = SearchHotAdapter.getListener(this.owner);
            // Guards the re-read listener; a null raises a NullPointerException via throwNpe.
            if (listener == null) Intrinsics.throwNpe();
            listener.onSearchResult(this.bean);
        }
    }
}
