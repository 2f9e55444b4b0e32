/*
 * Answers a dialog in the PDF reader. Confirm asks the presenter to add the book to the shelf at
 * the current page; cancel finishes reading.
 */
package app.ui.listener;

import app.listener.DialogListener;
import app.util.AppLogger;
import com.pelritec.readbook.view.activity.ReadBookPdfActivity;

public final class ReadBookPdfDialogListener implements DialogListener{

    public final ReadBookPdfActivity activity;

    public ReadBookPdfDialogListener(ReadBookPdfActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        try {
            // A failure while adding is only logged, and confirm never finishes the activity, so
            // the reader stays open.
            ReadBookPdfActivity.getPresenter(activity).addToBookShelf(ReadBookPdfActivity.getCurrentPage(activity));
        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    @Override
    public void onCancel() {
        ReadBookPdfActivity.finishReading(activity);
    }
}
