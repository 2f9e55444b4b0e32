/*
 * Builds and shows a new TingTimerPopup over BookTingDetailActivity on each tap, unless a progress
 * display is showing. The popup is stored on the activity first and read back through
 * getCurrentTrackPlayer for each later step. It is given the activity's prev listener for
 * selections and filled with the download API's progress labels, with the current chapter index as
 * the selected entry.
 */
package app.ui.listener;

import android.view.Gravity;
import android.view.View;

import app.presenter.TimingPresenter;
import app.reader.exit.TingTimerPopup;
import app.util.AppLogger;
import com.pelritec.readbook.view.activity.BookTingDetailActivity;

import java.util.List;

public final class BookTingDetailSharePopupListener implements View.OnClickListener {
    public final BookTingDetailActivity activity;

    public BookTingDetailSharePopupListener(BookTingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (BookTingDetailActivity.isProgressShowing(activity)) {
                return;
            }
            // Stored before the reads below, because each of them fetches the popup from the
            // activity rather than from a local variable.
            BookTingDetailActivity.setTrackPlayer(activity, new TingTimerPopup(activity.getContext()));
            TingTimerPopup currentTrackPlayer = BookTingDetailActivity.getCurrentTrackPlayer(activity);
            currentTrackPlayer.setTimerListener(BookTingDetailActivity.getPrevListener(activity));
            List<String> timerData = BookTingDetailActivity.getDownloadApi(activity).getProgressLabels();
            TingTimerPopup temp = BookTingDetailActivity.getCurrentTrackPlayer(activity);
            temp.setTimerData(timerData, BookTingDetailActivity.getChapterIndex(activity));
            TingTimerPopup currentTrackPlayer1 = BookTingDetailActivity.getCurrentTrackPlayer(activity);
            currentTrackPlayer1.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            // Marks the timer popup as showing, so back closes it before leaving the screen.
            BookTingDetailActivity.setPopupShowing(activity, true);
            // Reported only after the popup has been shown and flagged.
            BookTingDetailActivity.getDownloadApi(activity).setProgressColor(TimingPresenter.Companion.getTimingAction());

        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
