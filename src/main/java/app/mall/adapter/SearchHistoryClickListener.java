package app.mall.adapter;

import android.view.View;

import app.listener.StringResultListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tap handler for the history row layout; it sends the same keyword as the text-view handler.
 */
public final class SearchHistoryClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter owner;
    public final String keyword;
    public SearchHistoryClickListener(SearchHistoryAdapter owner, String keyword) {
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View view) {
        if (SearchHistoryAdapter.getListener(this.owner) != null) {
            StringResultListener listener = SearchHistoryAdapter.getListener(this.owner);
            if (listener == null) Intrinsics.throwNpe();
            listener.onResult(this.keyword);
        }
    }
}
