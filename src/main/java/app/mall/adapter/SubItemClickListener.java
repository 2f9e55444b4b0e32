/*
 * Handles a click on a RecommendAdapter row by passing the row position stored at construction to
 * the adapter listener. The listener is read through the static getAdapterListener accessor, and
 * the click is ignored when no listener is set.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

import kotlin.jvm.internal.Intrinsics;

public final class SubItemClickListener implements View.OnClickListener {

    public SubItemClickListener(RecommendAdapter owner, int pos) {
        this.owner = owner;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so a listener set after binding still receives the
        // click.
        if (RecommendAdapter.getAdapterListener(this.owner) != null) {
            ReadStateListener readStateListener = RecommendAdapter.getAdapterListener(this.owner);
            if (readStateListener != null) {
                readStateListener.onReadStart(this.position);
            } else {
                Intrinsics.throwNpe();
            }
        }
    }

    public final RecommendAdapter owner;

    public final int position;
}
