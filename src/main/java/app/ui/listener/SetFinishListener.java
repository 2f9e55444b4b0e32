/*
 * Click handler that finishes the settings activity, leaving the settings screen without reporting
 * any event.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.SetActivity;

public final class SetFinishListener implements View.OnClickListener {
    public final SetActivity activity;

    public SetFinishListener(SetActivity setActivity) {
        this.activity = setActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
