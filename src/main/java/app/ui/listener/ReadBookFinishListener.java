/*
 * Handles a click on the book-cover popup. It marks the cover as dismissed, hides it, starts the
 * presenter's read timer and begins reading, in that order. If any step throws, the exception is
 * logged and the remaining steps are skipped.
 */
package app.ui.listener;

import com.pelritec.readbook.view.activity.ReadBookActivity;

import app.reader.exit.BookCoverPopup;
import app.util.AppLogger;

public final class ReadBookFinishListener implements BookCoverPopup.BookCoverListener {
    public final ReadBookActivity activity;

    public ReadBookFinishListener(ReadBookActivity readBookActivity) {
        this.activity = readBookActivity;
    }

    @Override
    public void onClick() {
        try {
            ReadBookActivity.setCoverDismissed(this.activity, true);
            ReadBookActivity.hideCover(this.activity);
            ReadBookActivity.getPresenter(this.activity).startReadTimer();
            ReadBookActivity.startReading(this.activity);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
