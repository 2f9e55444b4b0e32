/*
 * Click handler that hides the read-packet container by setting it to View.GONE. The container is
 * found in the BookShelfFragment's root view, reached through the fragment's static accessor; a
 * missing container throws from onClick.
 */
package app.bookshelf.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.res.ViewIds;

public final class ReadPacketCloseClickListener implements View.OnClickListener {
    public final BookShelfFragment target;

    public ReadPacketCloseClickListener(BookShelfFragment bookShelfFragment) {
        this.target = bookShelfFragment;
    }

    @Override
    public final void onClick(View view) {
        View view2 = BookShelfFragment.getRootView(this.target);
        LinearLayout linearLayout = (LinearLayout)view2.findViewById(ViewIds.ll_read_packet_container);
        linearLayout.setVisibility(8);
    }
}
