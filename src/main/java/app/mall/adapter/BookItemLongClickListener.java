/*
 * On a long press of a book row, records the row as the BookAdapter's position, then reports
 * onReadStop to its ReadStateListener if one is set.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

import kotlin.jvm.internal.Intrinsics;

public final class BookItemLongClickListener implements View.OnLongClickListener {
    public final BookAdapter owner;
    public final int position;
    public BookItemLongClickListener(BookAdapter owner, int pos) {
        this.owner = owner;
        this.position = pos;
    }

    @Override
    public final boolean onLongClick(View view) {
        BookAdapter.setPosition(this.owner, this.position);
        if (BookAdapter.getListener(this.owner) != null) {
            ReadStateListener listener = BookAdapter.getListener(this.owner);
            if (listener == null) Intrinsics.throwNpe();
            listener.onReadStop(this.position);
        }
        // Returning true consumes the long press, so Android does not also fire a click for it.
        return true;
    }
}
