/*
 * Closes the red packet shown in ReadBookActivity and reports which close variant was clicked
 * through the presenter's showPageTitle.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.ReadBookActivity;

public final class ReadBookRedPacketCloseListener implements View.OnClickListener {
    public final ReadBookActivity activity;

    public ReadBookRedPacketCloseListener(ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Any current page other than 4 closes the packet and reports the noreceive close event.
        if (ReadBookActivity.getPresenter(activity).getCurrentPage() != 4) {
            ReadBookActivity.closeRedPacket(activity);
            ReadBookActivity.getPresenter(activity).showPageTitle("redpackage_small_noreceive_close_click");
        } else {
            // On page 4, a loaded page clears the pending-reward flag and then shows the pending
            // reward; otherwise the packet is simply closed.
            if (ReadBookActivity.getPresenter(activity).isPageLoaded()) {
                ReadBookActivity.setPendingReward(activity, false);
                ReadBookActivity.showPendingReward(activity);
            } else {
                ReadBookActivity.closeRedPacket(activity);
            }
            ReadBookActivity.getPresenter(activity).showPageTitle("redpackage_small_receive_close_click");
        }
    }
}
