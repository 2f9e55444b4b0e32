/*
 * Refresh handler that asks ReadHistoryActivity's presenter to refresh; it does nothing else on
 * the click.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.ReadHistoryActivity;

import org.jetbrains.annotations.NotNull;

public final class ReadHistoryRefreshListener implements View.OnClickListener {
    private final ReadHistoryActivity activity;

    public ReadHistoryRefreshListener(@NotNull ReadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReadHistoryActivity.getPresenter(activity).refresh();
    }
}
