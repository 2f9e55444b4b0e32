/*
 * Refresh handler that calls ChapterTingBookListActivity's resetStateOf; the click does nothing
 * else.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.ChapterTingBookListActivity;

import org.jetbrains.annotations.NotNull;

public final class TingChapterRefreshListener implements View.OnClickListener {
    private final ChapterTingBookListActivity activity;

    public TingChapterRefreshListener(@NotNull ChapterTingBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChapterTingBookListActivity.resetStateOf(activity);
    }
}
