/*
 * Handles a click on a PictureAdapter row: it stores the clicked position as the host's item
 * position, asks the host to rebind every row, then reports the position to the host's listener if
 * one is set.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;
import kotlin.jvm.internal.Intrinsics;

public final class ListHostClickListener implements View.OnClickListener {
    public final PictureAdapter host;
    public final int position;

    public ListHostClickListener(PictureAdapter h, int pos) {
        this.host = h;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        PictureAdapter.setItemPosition(this.host, this.position);
        this.host.notifyDataSetChanged();
        // With no listener set, the click still updates the stored position and triggers the
        // refresh.
        if (PictureAdapter.getItemListener(this.host) != null) {
            ReadStateListener listener = PictureAdapter.getItemListener(this.host);
            if (listener != null) {
                listener.onReadStart(this.position);
            } else {
                Intrinsics.throwNpe();
            }
        }
    }
}
