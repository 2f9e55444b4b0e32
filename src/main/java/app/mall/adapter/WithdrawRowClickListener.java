/*
 * WithdrawAdapter2 creates one of these for each bound row. A tap calls onReadStart on the
 * adapter's ReadStateListener with the row position captured at bind time, and does nothing if no
 * listener is set.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawRowClickListener implements View.OnClickListener {
    public final WithdrawAdapter2 owner;
    public final int position;
    public WithdrawRowClickListener(WithdrawAdapter2 owner, int pos) {
        this.owner = owner;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        if (WithdrawAdapter2.getListener(this.owner) != null) {
            ReadStateListener listener = WithdrawAdapter2.getListener(this.owner);
            if (listener == null) Intrinsics.throwNpe();
            listener.onReadStart(this.position);
        }
    }
}
