/*
 * Reports a tap on a HistoryAdapter row to its CountListener via onCountChanged, passing the row
 * position captured at construction as the argument. The tap is ignored when no CountListener is
 * set.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.CountListener;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryTagClickListener implements View.OnClickListener {
    public final HistoryAdapter owner;
    public final int position;

    public HistoryTagClickListener(HistoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (HistoryAdapter.getCountListener(this.owner) != null) {
            CountListener listener = HistoryAdapter.getCountListener(this.owner);
            if (listener == null) {
                Intrinsics.throwNpe();
            }
            listener.onCountChanged(this.position);
        }
    }
}
