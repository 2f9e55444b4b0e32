/*
 * Forwards a tap on a HistoryAdapter row to its ReadStateListener as onReadStart. Then, if the
 * adapter is in editing mode, it calls the adapter's refresh.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryItemClickListener implements View.OnClickListener {
    public final HistoryAdapter owner;
    public final int position;

    public HistoryItemClickListener(HistoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (HistoryAdapter.getListener(this.owner) != null) {
            ReadStateListener listener = HistoryAdapter.getListener(this.owner);
            if (listener == null) {
                Intrinsics.throwNpe();
            }

            listener.onReadStart(this.position);
        }

        // The refresh runs after the callback, whether or not a listener is set.
        if (HistoryAdapter.isEditing(this.owner)) HistoryAdapter.refresh(this.owner);
    }
}
