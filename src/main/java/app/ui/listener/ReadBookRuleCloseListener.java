/*
 * Closes ReadBookActivity's read-rule panel by setting ll_read_rule_container to GONE, so it also
 * stops taking layout space. No presenter call, flag or timer is touched.
 */
package app.ui.listener;

import android.view.View;
import android.widget.LinearLayout;

import app.res.ViewIds;
import com.pelritec.readbook.view.activity.ReadBookActivity;

public final class ReadBookRuleCloseListener implements View.OnClickListener {
    public final ReadBookActivity activity;

    public ReadBookRuleCloseListener(ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LinearLayout containerLayout = (LinearLayout) activity.findCachedView(ViewIds.ll_read_rule_container);
        containerLayout.setVisibility(View.GONE);
    }
}
