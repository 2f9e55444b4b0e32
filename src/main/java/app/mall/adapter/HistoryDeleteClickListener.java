/*
 * On a tap, first records the row as HistoryAdapter's position, then reports the same index to its
 * SelectionListener through onSelectionChanged. The position is set even when no listener exists.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.SelectionListener;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryDeleteClickListener implements View.OnClickListener {
    public final HistoryAdapter owner;
    public final int position;

    public HistoryDeleteClickListener(HistoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Set before the callback, so it is already updated when onSelectionChanged runs.
        HistoryAdapter.setPosition(this.owner, this.position);
        if (HistoryAdapter.getSelectionListener(this.owner) != null) {
            SelectionListener listener = HistoryAdapter.getSelectionListener(this.owner);
            if (listener == null) {
                Intrinsics.throwNpe();
            }

            listener.onSelectionChanged(this.position);
        }

    }
}
