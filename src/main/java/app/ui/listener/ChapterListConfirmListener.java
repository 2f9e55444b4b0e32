/*
 * Confirm handler that returns the book id and the sort direction to the caller and closes the
 * ChapterListActivity.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.ChapterListActivity;

import org.jetbrains.annotations.NotNull;

public final class ChapterListConfirmListener implements View.OnClickListener {
    private final ChapterListActivity activity;

    public ChapterListConfirmListener(@NotNull ChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("book_id", ChapterListActivity.getBookId(activity));
        intent.putExtra("is_below", ChapterListActivity.isDescending(activity));
        // The caller receives result code 12 with book_id and an is_below flag that holds
        // isDescending.
        activity.setResult(12, intent);
        activity.finish();
        // finish only schedules the close, so the adapter is still cleared during this same click.
        ChapterListActivity.callClearAdapter(activity);
    }
}
