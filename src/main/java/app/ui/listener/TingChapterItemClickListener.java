/*
 * Item click handler for the track list. It returns the tapped row's position to the caller and
 * closes ChapterTingBookListActivity.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelritec.readbook.view.activity.ChapterTingBookListActivity;

import org.jetbrains.annotations.NotNull;

public final class TingChapterItemClickListener implements AdapterView.OnItemClickListener {
    private final ChapterTingBookListActivity activity;

    public TingChapterItemClickListener(@NotNull ChapterTingBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        // The caller reads result code 12 and the position extra, which is the adapter position as
        // given.
        activity.setResult(12, intent);
        activity.finish();
    }
}
