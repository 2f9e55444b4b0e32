/*
 * Handles a click for a SearchResultAdapter by calling the adapter's item listener with -1 instead
 * of a row position. It does nothing when no listener is set.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultClickListener implements View.OnClickListener {

    public DefaultClickListener(SearchResultAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (SearchResultAdapter.getItemListener(this.owner) != null) {
            ReadStateListener readStateListener = SearchResultAdapter.getItemListener(this.owner);
            if (readStateListener != null) {
                // Every click sends the same -1; this class stores no position.
                readStateListener.onReadStart(-1);
            } else {
                Intrinsics.throwNpe();
            }
        }
    }

    public final SearchResultAdapter owner;
}
