/*
 * Toggles playback through MainActivity's player manager and keeps the popup state in step with
 * the player.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.MainActivity;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.jetbrains.annotations.NotNull;

public final class MainPlayToggleListener implements View.OnClickListener {
    private final MainActivity activity;

    public MainPlayToggleListener(@NotNull MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        XmPlayerManager mPlayerManager = MainActivity.getPlayerManager(activity);
        if (mPlayerManager.isPlaying()) {
            // When playing, the paused popup is shown before pausing. Otherwise play starts first
            // and the playing popup is shown after it.
            MainActivity.showPopPausedStatic(activity);
            MainActivity.getPlayerManager(activity).pause();
        } else {
            MainActivity.getPlayerManager(activity).play();
            MainActivity.showPopPlayingStatic(activity);
        }
    }
}
