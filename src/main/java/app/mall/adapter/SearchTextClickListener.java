package app.mall.adapter;

import android.view.View;

import app.listener.StringResultListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends the keyword captured at bind time, not the view's current text, to the owner's listener.
 */
public final class SearchTextClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter owner;
    public final String keyword;

    public SearchTextClickListener(SearchHistoryAdapter owner, String keyword) {
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View view) {
        if (SearchHistoryAdapter.getListener(this.owner) != null) {
            StringResultListener listener = SearchHistoryAdapter.getListener(this.owner);
            if (listener == null) {
                Intrinsics.throwNpe();
            }

            listener.onResult(this.keyword);
        }

    }
}
