/*
 * Forwards a tap on a row of BookMallAdapter2 to the listener returned by getAdapterItemListener,
 * calling onReadStart with the row position captured at construction. Nothing happens when no
 * listener is set.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryItemClickListener implements View.OnClickListener {
    public final BookMallAdapter2 owner;
    public final int position;
    public CategoryItemClickListener(BookMallAdapter2 owner, int pos) {
        this.owner = owner;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        if (BookMallAdapter2.getAdapterItemListener(this.owner) != null) {
            ReadStateListener listener = BookMallAdapter2.getAdapterItemListener(this.owner);
            // The second read is checked again; a null here raises a NullPointerException via
            // throwNpe.
            if (listener == null) Intrinsics.throwNpe();
            listener.onReadStart(this.position);
        }
    }
}
