/*
 * Hides ReadBookActivity's red packet layout on tap. It reaches the activity through the activity
 * field of the ReaderRuleClickListener it holds, rather than keeping its own activity reference.
 */
package app.ui.listener;

import android.view.View;
import android.widget.LinearLayout;

import com.pelritec.readbook.view.activity.ReadBookActivity;

public final class ReadBookRedPacketHideListener implements View.OnClickListener {
    public final ReaderRuleClickListener holder;

    public ReadBookRedPacketHideListener(ReaderRuleClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        LinearLayout layout = ReadBookActivity.getRedPacketLayout(holder.activity);
        layout.setVisibility(View.GONE);
    }
}
