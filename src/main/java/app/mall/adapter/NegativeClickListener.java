/*
 * Handles a click for a SearchResultAdapter2 by calling its adapter listener with -1 rather than a
 * row index. It does nothing when no listener is set.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

import kotlin.jvm.internal.Intrinsics;

public final class NegativeClickListener implements View.OnClickListener {

    public NegativeClickListener(SearchResultAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (SearchResultAdapter2.getAdapterListener(this.owner) != null) {
            ReadStateListener readStateListener = SearchResultAdapter2.getAdapterListener(this.owner);
            if (readStateListener != null) {
                // RecommendPositionClickListener sends row indexes of 0 or more through this same
                // call, so -1 never matches a row.
                readStateListener.onReadStart(-1);
            } else {
                Intrinsics.throwNpe();
            }
        }
    }

    public final SearchResultAdapter2 owner;
}
