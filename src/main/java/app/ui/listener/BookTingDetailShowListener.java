/*
 * Leaves BookTingDetailActivity when the bound view is tapped; all the work is passed to the
 * activity's callExitPage, and the clicked view is ignored.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.BookTingDetailActivity;

public final class BookTingDetailShowListener implements View.OnClickListener {
    public final BookTingDetailActivity activity;

    public BookTingDetailShowListener(BookTingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BookTingDetailActivity.callExitPage(activity);
    }
}
