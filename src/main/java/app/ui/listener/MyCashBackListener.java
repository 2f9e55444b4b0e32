/*
 * Closes the MyCashActivity it was built with by calling finish on it when clicked; the listener
 * holds no other state.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.MyCashActivity;

import org.jetbrains.annotations.NotNull;

public final class MyCashBackListener implements View.OnClickListener {
    private final MyCashActivity activity;

    public MyCashBackListener(@NotNull MyCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
