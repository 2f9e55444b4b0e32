/*
 * Click handler that starts MainActivity from the read-history screen with an int extra; this
 * screen is not finished.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.MainActivity;
import com.pelritec.readbook.view.activity.ReadHistoryActivity;

import org.jetbrains.annotations.NotNull;

public final class ReadHistoryMainClickListener implements View.OnClickListener {
    private final ReadHistoryActivity activity;

    public ReadHistoryMainClickListener(@NotNull ReadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.getContext(), MainActivity.class);
        // MainActivity receives pager_index as the int 1.
        intent.putExtra("pager_index", 1);
        activity.startActivity(intent);
    }
}
