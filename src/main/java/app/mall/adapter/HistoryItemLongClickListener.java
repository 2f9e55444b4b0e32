/*
 * On a long press of a HistoryAdapter row, stores the row as the adapter's position and reports
 * onReadStop to its ReadStateListener if one is set. It then refreshes the adapter when it is in
 * editing mode.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryItemLongClickListener implements View.OnLongClickListener {
    public final HistoryAdapter owner;
    public final int position;
    public HistoryItemLongClickListener(HistoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        HistoryAdapter.setPosition(this.owner, this.position);
        if (HistoryAdapter.getListener(this.owner) != null) {
            ReadStateListener listener = HistoryAdapter.getListener(this.owner);
            if (listener == null) Intrinsics.throwNpe();
            listener.onReadStop(this.position);
        }
        if (HistoryAdapter.isEditing(this.owner)) HistoryAdapter.refresh(this.owner);
        // True consumes the long press, so no click follows it.
        return true;
    }
}
