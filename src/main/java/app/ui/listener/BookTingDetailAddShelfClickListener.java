/*
 * Handles taps on the add-to-shelf control of BookTingDetailActivity, reading and changing that
 * activity's state only through its static accessors.
 */
package app.ui.listener;

import android.view.View;

import app.presenter.TimingPresenter;
import app.util.AppLogger;
import com.pelritec.readbook.view.activity.BookTingDetailActivity;

public final class BookTingDetailAddShelfClickListener implements View.OnClickListener {
    public final BookTingDetailActivity activity;

    public BookTingDetailAddShelfClickListener(BookTingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppLogger.logDebug("isAddShelf " + BookTingDetailActivity.isAddedToShelf(activity));

        // A showing progress display swallows the tap, including the colour update at the end.
        if (BookTingDetailActivity.isProgressShowing(activity)) {
            return;
        }
        // Books not yet on the shelf go to updateProgressText with the author name and 0, while
        // shelved ones get the removal popup.
        if (!BookTingDetailActivity.isAddedToShelf(activity)) {
            BookTingDetailActivity.getDownloadApi(activity).updateProgressText(BookTingDetailActivity.getAuthorName(activity), 0, false);
        } else {
            BookTingDetailActivity.callShowRmBookPopup(activity);
        }
        // Reached from both branches, so the add action is reported whether or not the book was
        // already shelved.
        BookTingDetailActivity.getDownloadApi(activity).setProgressColor(TimingPresenter.Companion.getAddAction());
    }
}
