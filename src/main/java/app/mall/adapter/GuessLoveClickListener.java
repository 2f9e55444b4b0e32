/*
 * Handles a tap on a GuessLoveAdapter row by passing the row index, fixed when the row was bound,
 * to the adapter's item listener.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

import kotlin.jvm.internal.Intrinsics;

public final class GuessLoveClickListener implements View.OnClickListener {

  public GuessLoveClickListener(GuessLoveAdapter owner, int pos) {
        this.owner = owner;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
       ReadStateListener readStateListener = GuessLoveAdapter.getItemListener(this.owner);
        // With no listener set, the tap throws NullPointerException instead of being ignored.
        if (readStateListener != null) {
          readStateListener.onReadStart(this.position);
        } else {
            Intrinsics.throwNpe();
        }
    }

    public final GuessLoveAdapter owner;

    public final int position;
}
