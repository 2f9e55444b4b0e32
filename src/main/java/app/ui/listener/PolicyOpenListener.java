/*
 * Opens AboutActivity from the settings screen, then reports the tap to the settings presenter's
 * selectChapter with the policy event key.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.AboutActivity;
import com.pelritec.readbook.view.activity.SetActivity;

public final class PolicyOpenListener implements View.OnClickListener {
    public final SetActivity activity;

    public PolicyOpenListener(SetActivity setActivity) {
        this.activity = setActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.getContext(), AboutActivity.class);
        this.activity.startActivity(intent);
        // The report follows the launch call, and both run on every click.
        SetActivity.getPresenter(this.activity).selectChapter("setup_policy_click");
    }
}
