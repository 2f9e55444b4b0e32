/*
 * On a tap, stores the captured position as WithdrawAdapter's position and calls its
 * notifyDataChanged. It then reports onReadStart to its ReadStateListener if one is set.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawItemClickListener implements View.OnClickListener {
    public final WithdrawAdapter owner;
    public final int position;
    public WithdrawItemClickListener(WithdrawAdapter owner, int pos) {
        this.owner = owner;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        WithdrawAdapter.setPosition(owner, position);
        // Both adapter updates run before the callback, even when no listener is set.
        owner.notifyDataChanged();
        if (WithdrawAdapter.getListener(owner) != null) {
            ReadStateListener listener = WithdrawAdapter.getListener(owner);
            if (listener == null) Intrinsics.throwNpe();
            listener.onReadStart(position);
        }
    }
}
