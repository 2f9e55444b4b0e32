/*
 * Click handler for preference option two: it records tab 2 as the pending choice, then calls
 * applyNvpin on the activity; PrefSelectClick later compares this pending tab with the current
 * one.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.PrefActivity;

public final class PrefOptionTwoClick implements View.OnClickListener {
    public final PrefActivity activity;

    public PrefOptionTwoClick(PrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PrefActivity.setPendingTab(this.activity, 2);
        PrefActivity.applyNvpin(this.activity);
    }
}
