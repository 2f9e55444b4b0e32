/*
 * Handles a click on a SearchResultAdapter2 row by passing the captured row position to the
 * adapter listener's onReadStart. With no listener set, the click is ignored.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendPositionClickListener implements View.OnClickListener {

    /**
     * param is stored as given, so if rows move without being bound again, the click reports the
     * old index.
     */
    public RecommendPositionClickListener(SearchResultAdapter2 owner, int param) {
        this.owner = owner;
        this.position = param;
    }

    @Override
    public final void onClick(View view) {
        if (SearchResultAdapter2.getAdapterListener(this.owner) != null) {
            ReadStateListener readStateListener = SearchResultAdapter2.getAdapterListener(this.owner);
            if (readStateListener != null) {
                readStateListener.onReadStart(this.position);
            } else {
                Intrinsics.throwNpe();
            }
        }
    }

    public final SearchResultAdapter2 owner;

    public final int position;
}
