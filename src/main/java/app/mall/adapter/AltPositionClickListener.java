/*
 * Handles a click on a BookAdapter row by passing the row position, fixed at construction, to the
 * adapter's count listener. The click does nothing when no count listener is set.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.CountListener;

import kotlin.jvm.internal.Intrinsics;

public final class AltPositionClickListener implements View.OnClickListener {

    /**
     * The position is stored once and never updated, so it goes stale if rows move without the row
     * being bound again.
     */
    public AltPositionClickListener(BookAdapter owner, int param) {
        this.owner = owner;
        this.position = param;
    }

    @Override
    public final void onClick(View view) {
        if (BookAdapter.getCountListener(this.owner) != null) {
            CountListener countListener = BookAdapter.getCountListener(this.owner);
            if (countListener != null) {
                countListener.onCountChanged(this.position);
            } else {
                Intrinsics.throwNpe();
            }
        }
    }

    public final BookAdapter owner;

    public final int position;
}
