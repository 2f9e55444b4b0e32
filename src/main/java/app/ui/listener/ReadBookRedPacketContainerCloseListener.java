/*
 * Hides the ll_read_packet_container layout in ReadBookActivity, then either handles a pending
 * read packet or starts the presenter's read timer.
 */
package app.ui.listener;

import android.view.View;
import android.widget.LinearLayout;

import app.res.ViewIds;
import com.pelritec.readbook.view.activity.ReadBookActivity;

public final class ReadBookRedPacketContainerCloseListener implements View.OnClickListener {
    public final ReadBookActivity activity;

    public ReadBookRedPacketContainerCloseListener(ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LinearLayout containerLayout = (LinearLayout) activity.findCachedView(ViewIds.ll_read_packet_container);
        containerLayout.setVisibility(View.GONE);
        // The pending flag is cleared before handleReadPacketPending runs, so the next close goes
        // to startReadTimer unless the flag is set again.
        if (ReadBookActivity.isReadPacketPending(activity)) {
            ReadBookActivity.setReadPacketPending(activity, false);
            ReadBookActivity.handleReadPacketPending(activity);
        } else {
            ReadBookActivity.getPresenter(activity).startReadTimer();
        }
    }
}
