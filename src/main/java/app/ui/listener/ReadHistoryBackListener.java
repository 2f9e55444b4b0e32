/*
 * Closes the ReadHistoryActivity it was built with by calling finish on it when clicked; the
 * listener holds no other state.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.ReadHistoryActivity;

import org.jetbrains.annotations.NotNull;

public final class ReadHistoryBackListener implements View.OnClickListener {
    private final ReadHistoryActivity activity;

    public ReadHistoryBackListener(@NotNull ReadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
