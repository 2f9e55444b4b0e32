/*
 * Handles confirmation in the auto-buy popup. It marks an action as pending on the reader
 * activity, then asks the presenter to perform the auto-buy action. Any exception is logged rather
 * than thrown.
 */
package app.ui.listener;

import com.pelritec.readbook.view.activity.ReadBookActivity;

import app.presenter.ReaderPresenter;
import app.reader.exit.AutoBuyPopup;
import app.util.AppLogger;

public final class ReadBookAutoBuyListener implements AutoBuyPopup.Listener {
    public final ReadBookActivity activity;

    public ReadBookAutoBuyListener(ReadBookActivity readBookActivity) {
        this.activity = readBookActivity;
    }

    @Override
    public void onConfirm() {
        try {
            // The pending flag is set before the call, so it stays true even if performAction
            // throws.
            ReadBookActivity.setActionPending(this.activity, true);
            ReadBookActivity.getPresenter(this.activity).performAction(ReaderPresenter.companion.getAutoBuyAction(), true);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
