/*
 * Click handler for preference option three: it records tab 3 as the pending choice, then calls
 * applyChuban on the activity; PrefSelectClick later compares this pending tab with the current
 * one.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.PrefActivity;

public final class PrefOptionThreeClick implements View.OnClickListener {
    public final PrefActivity activity;

    public PrefOptionThreeClick(PrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PrefActivity.setPendingTab(this.activity, 3);
        PrefActivity.applyChuban(this.activity);
    }
}
