/*
 * Click handler for TreasureActivity that switches the screen back to its content and then to its
 * loading state, through the activity's call helpers.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.TreasureActivity;

import org.jetbrains.annotations.NotNull;

public final class TreasureClickListener implements View.OnClickListener {
    private final TreasureActivity activity;

    public TreasureClickListener(@NotNull TreasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both calls always run, in this order, on every click.
        TreasureActivity.callShowContent(activity);
        TreasureActivity.callShowLoading(activity);
    }
}
