/*
 * Retry handler for MyCashActivity: it restores the header first and then shows the loading state,
 * through the activity's access helpers.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.MyCashActivity;

import org.jetbrains.annotations.NotNull;

public final class MyCashActionListener implements View.OnClickListener {
    private final MyCashActivity activity;

    public MyCashActionListener(@NotNull MyCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MyCashActivity.accessRestoreHeader(activity);
        MyCashActivity.accessShowLoading(activity);
    }
}
