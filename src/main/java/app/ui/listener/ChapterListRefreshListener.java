/*
 * Refresh handler for ChapterListActivity: it hides the network-error view, then reloads the
 * chapter list online for the activity's current book id.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.ChapterListActivity;

import org.jetbrains.annotations.NotNull;

public final class ChapterListRefreshListener implements View.OnClickListener {
    private final ChapterListActivity activity;

    public ChapterListRefreshListener(@NotNull ChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChapterListActivity.callHideNetworkError(activity);
        ChapterListActivity.callLoadOnline(activity, ChapterListActivity.getBookId(activity));
    }
}
