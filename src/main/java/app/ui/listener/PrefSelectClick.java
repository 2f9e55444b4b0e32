/*
 * Confirms the preference choice: when a pending tab is set and differs from the current tab, the
 * presenter scrolls to it; otherwise a long toast is shown.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Toast;

import com.pelritec.readbook.view.activity.PrefActivity;

public final class PrefSelectClick implements View.OnClickListener {
    public final PrefActivity activity;

    public PrefSelectClick(PrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // A pending tab of -1 counts as no pick. Example: pending 2 with current 1 scrolls to
        // position 2; pending 1 with current 1, or pending -1, falls through to the toast.
        if (PrefActivity.getPendingTab(this.activity) != -1 && PrefActivity.getPendingTab(this.activity) != PrefActivity.getCurrentTab(this.activity)) {
            PrefActivity.getPresenter(this.activity).scrollToPosition(PrefActivity.getPendingTab(this.activity));
            return;
        }
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.activity.getContext(), "确认偏好与当前一直", 1).show();
    }
}
