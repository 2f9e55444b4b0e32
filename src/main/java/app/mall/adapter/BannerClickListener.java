/*
 * Forwards a click to the item listener of the BrowseColumnAdapter2 it was built with, reporting
 * the position captured at construction.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;
import kotlin.jvm.internal.Intrinsics;

public final class BannerClickListener implements View.OnClickListener {
    public final BrowseColumnAdapter2 host;
    public final int position;

    public BannerClickListener(BrowseColumnAdapter2 h, int pos) {
        this.host = h;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        // With no listener set the click is ignored; the throwNpe branch only runs if the listener
        // is cleared between the two reads.
        if (BrowseColumnAdapter2.getItemListener(this.host) != null) {
            ReadStateListener listener = BrowseColumnAdapter2.getItemListener(this.host);
            if (listener != null) {
                listener.onReadStart(this.position);
            } else {
                Intrinsics.throwNpe();
            }
        }
    }
}
