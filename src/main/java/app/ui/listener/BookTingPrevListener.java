/*
 * Steps back to the previous audio track from the detail screen. If the player is playing, it
 * calls playPre directly. Otherwise it sets the activity's play-previous-pending flag to true and
 * starts playback instead. Either way it then refreshes the play button, hides the progress view
 * and applies the backward-action colour to the download API.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.BookTingDetailActivity;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import app.presenter.TimingPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class BookTingPrevListener implements View.OnClickListener {
    public final BookTingDetailActivity activity;

    public BookTingPrevListener(BookTingDetailActivity bookTingDetailActivity) {
        this.activity = bookTingDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens while the progress view is showing.
        if (!BookTingDetailActivity.isProgressShowing(this.activity)) {
            XmPlayerManager xmPlayerManager = BookTingDetailActivity.getPlayerManager(this.activity);
            Intrinsics.checkExpressionValueIsNotNull(xmPlayerManager, "mPlayerManager");
            if (xmPlayerManager.isPlaying()) {
                BookTingDetailActivity.getPlayerManager(this.activity).playPre();
            } else {
                BookTingDetailActivity.setPlayPrevPending(this.activity, true);
                BookTingDetailActivity.callStartPlayback(this.activity);
            }
            BookTingDetailActivity.callUpdatePlayButton(this.activity);
            BookTingDetailActivity.callShowProgress(this.activity, false);
            BookTingDetailActivity.getDownloadApi(this.activity).setProgressColor(TimingPresenter.Companion.getBackwardAction());
        }
    }
}
