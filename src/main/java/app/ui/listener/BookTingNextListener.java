/*
 * Skips to the next audio track from the detail screen. If the player is already playing, it calls
 * playNext directly. Otherwise it sets the activity's play-next-pending flag to true and starts
 * playback. In both cases it then refreshes the play button, hides the progress view and applies
 * the forward-action colour to the download API.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.BookTingDetailActivity;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import app.presenter.TimingPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class BookTingNextListener implements View.OnClickListener {
    public final BookTingDetailActivity activity;

    public BookTingNextListener(BookTingDetailActivity bookTingDetailActivity) {
        this.activity = bookTingDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Taps are dropped while the progress view is showing.
        if (!BookTingDetailActivity.isProgressShowing(this.activity)) {
            XmPlayerManager xmPlayerManager = BookTingDetailActivity.getPlayerManager(this.activity);
            Intrinsics.checkExpressionValueIsNotNull(xmPlayerManager, "mPlayerManager");
            if (xmPlayerManager.isPlaying()) {
                BookTingDetailActivity.getPlayerManager(this.activity).playNext();
            } else {
                BookTingDetailActivity.setPlayNextPending(this.activity, true);
                BookTingDetailActivity.callStartPlayback(this.activity);
            }
            BookTingDetailActivity.callUpdatePlayButton(this.activity);
            BookTingDetailActivity.callShowProgress(this.activity, false);
            BookTingDetailActivity.getDownloadApi(this.activity).setProgressColor(TimingPresenter.Companion.getForwardAction());
        }
    }
}
