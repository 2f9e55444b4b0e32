/*
 * Handles a click on a BookAdapter row by passing the position captured at bind time to the
 * adapter's item listener. With no listener set, the click is ignored.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

import kotlin.jvm.internal.Intrinsics;

public final class PositionClickListener implements View.OnClickListener {

    public PositionClickListener(BookAdapter owner, int param) {
        this.owner = owner;
        this.position = param;
    }

    @Override
    public final void onClick(View view) {
        // AltPositionClickListener works the same way on the same adapter but calls its count
        // listener instead.
        if (BookAdapter.getItemListener(this.owner) != null) {
            ReadStateListener readStateListener = BookAdapter.getItemListener(this.owner);
            if (readStateListener != null) {
                readStateListener.onReadStart(this.position);
            } else {
                Intrinsics.throwNpe();
            }
        }
    }

    public final BookAdapter owner;

    public final int position;
}
