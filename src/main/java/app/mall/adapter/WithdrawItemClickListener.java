package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that records the tapped index on the owner and redraws before notifying, so the
 * selection shows even with no listener set.
 */
public final class WithdrawItemClickListener implements View.OnClickListener {
    public final BaseAdapter owner;
    public final int position;
    public WithdrawItemClickListener(BaseAdapter owner, int pos) {
        this.owner = owner;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        BaseAdapter.setPosition(owner, position);
        owner.notifyDataChanged();
        if (BaseAdapter.getListener(owner) != null) {
            ReadStateListener listener = BaseAdapter.getListener(owner);
            // Defensive check; the listener is read twice, so it could change between the two
            // reads.
            if (listener == null) Intrinsics.throwNpe();
            listener.onReadStart(position);
        }
    }
}
