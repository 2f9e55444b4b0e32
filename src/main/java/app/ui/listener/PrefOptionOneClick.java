/*
 * Click handler for preference option one: it records tab 1 as the pending choice, then calls
 * applyNanpin on the activity; PrefSelectClick later compares this pending tab with the current
 * one.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.PrefActivity;

public final class PrefOptionOneClick implements View.OnClickListener {
    public final PrefActivity activity;

    public PrefOptionOneClick(PrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PrefActivity.setPendingTab(this.activity, 1);
        PrefActivity.applyNanpin(this.activity);
    }
}
