/*
 * On each click, asks the audio book detail activity to show its cover and then to load track
 * data, in that order. There is no guard, so repeated taps repeat both calls.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.BookTingDetailActivity;

public final class BookTingPlayListener implements View.OnClickListener {
    public final BookTingDetailActivity activity;

    public BookTingPlayListener(BookTingDetailActivity bookTingDetailActivity) {
        this.activity = bookTingDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        BookTingDetailActivity.callShowCover(this.activity);
        BookTingDetailActivity.callLoadTrackData(this.activity);
    }
}
