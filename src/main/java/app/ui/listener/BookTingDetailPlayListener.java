/*
 * Receives the value chosen in a TingTimerPopup and applies it to BookTingDetailActivity's
 * playback. The value is stored as the chapter index and is also passed to the player controller
 * as a position.
 */
package app.ui.listener;

import app.ads.TrackCache;
import app.reader.exit.TingTimerPopup;
import app.util.AppLogger;
import com.pelritec.readbook.view.activity.BookTingDetailActivity;

public final class BookTingDetailPlayListener implements TingTimerPopup.TimerListener {
    public final BookTingDetailActivity activity;

    public BookTingDetailPlayListener(BookTingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimerSelected(int timerSeconds) {
        try {
            BookTingDetailActivity.setChapterIndex(activity, timerSeconds);
            // A stopped player is marked as pending resume before playback starts, while a playing
            // one only has its progress synced.
            if (!BookTingDetailActivity.getPlayerManager(activity).isPlaying()) {
                BookTingDetailActivity.setResumePlayPending(activity, true);
                BookTingDetailActivity.callStartPlayback(activity);
            } else {
                BookTingDetailActivity.callSyncPlayProgress(activity);
            }
            TrackCache playerController = BookTingDetailActivity.getPlayerController(activity);
            playerController.setPosition(timerSeconds);

        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
