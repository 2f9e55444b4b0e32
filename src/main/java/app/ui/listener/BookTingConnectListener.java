/*
 * Reacts to the player manager's connect callback. It logs the event, asks the detail activity to
 * play a track, and then enables the player controller's track cache. If the controller is null, a
 * NullPointerException is thrown after the play call has already run.
 */
package app.ui.listener;

import com.pelritec.readbook.view.activity.BookTingDetailActivity;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import app.ads.TrackCache;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;

public final class BookTingConnectListener implements XmPlayerManager.IConnectListener {
    public final BookTingDetailActivity activity;

    public BookTingConnectListener(BookTingDetailActivity bookTingDetailActivity) {
        this.activity = bookTingDetailActivity;
    }

    @Override
    public final void onConnected() {
        AppLogger.logDebug("init success");
        BookTingDetailActivity.callPlayTrack(this.activity);
        TrackCache trackCache = BookTingDetailActivity.getPlayerController(this.activity);
        if (trackCache != null) {
            trackCache.setEnabled(true);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
