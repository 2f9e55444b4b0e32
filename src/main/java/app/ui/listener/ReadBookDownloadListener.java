/*
 * Handles the download popup. Dismissing it restarts the presenter's read timer. Confirming it
 * marks an action as pending and asks the presenter to perform the download action. Exceptions in
 * either path are logged and swallowed.
 */
package app.ui.listener;

import com.pelritec.readbook.view.activity.ReadBookActivity;

import app.presenter.ReaderPresenter;
import app.reader.exit.DownloadPopup;
import app.util.AppLogger;

public final class ReadBookDownloadListener implements DownloadPopup.Listener {
    public final ReadBookActivity activity;

    public ReadBookDownloadListener(ReadBookActivity readBookActivity) {
        this.activity = readBookActivity;
    }

    @Override
    public void onDismiss() {
        try {
            ReadBookActivity.getPresenter(this.activity).startReadTimer();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onConfirm() {
        try {
            // The flag is set before performAction, so it stays true if that call throws.
            ReadBookActivity.setActionPending(this.activity, true);
            ReadBookActivity.getPresenter(this.activity).performAction(ReaderPresenter.companion.getDownloadAction(), true);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
