/*
 * Forwards a tap on a HistoryAdapter row to its ReadStateListener as onReadStart, with the
 * position captured when the listener was created. Without a listener the tap is a no-op.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryClickListener implements View.OnClickListener {
    public final HistoryAdapter owner;
    public final int position;
    public HistoryClickListener(HistoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (HistoryAdapter.getListener(this.owner) != null) {
            ReadStateListener listener = HistoryAdapter.getListener(this.owner);
            if (listener == null) Intrinsics.throwNpe();
            listener.onReadStart(this.position);
        }
    }
}
