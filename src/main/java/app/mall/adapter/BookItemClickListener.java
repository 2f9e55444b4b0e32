/*
 * Forwards a tap on a book row of BookAdapter to that adapter's ReadStateListener as onReadStart.
 * If no listener is set, the tap is ignored.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

import kotlin.jvm.internal.Intrinsics;

public final class BookItemClickListener implements View.OnClickListener {
    public final BookAdapter owner;
    /**
     * Row index captured when the listener was made, not re-read at click time.
     */
    public final int position;
    public BookItemClickListener(BookAdapter owner, int pos) {
        this.owner = owner;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        if (BookAdapter.getListener(this.owner) != null) {
            ReadStateListener listener = BookAdapter.getListener(this.owner);
            if (listener == null) Intrinsics.throwNpe();
            listener.onReadStart(this.position);
        }
    }
}
