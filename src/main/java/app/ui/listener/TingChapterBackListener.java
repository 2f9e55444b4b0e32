/*
 * Closes the ChapterTingBookListActivity it was built with by calling finish on it when clicked;
 * the listener holds no other state.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.ChapterTingBookListActivity;

import org.jetbrains.annotations.NotNull;

public final class TingChapterBackListener implements View.OnClickListener {
    private final ChapterTingBookListActivity activity;

    public TingChapterBackListener(@NotNull ChapterTingBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
