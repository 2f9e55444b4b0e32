/*
 * Player status listener that passes only two events to MainActivity's popup: onPlayStart shows
 * the playing state and onPlayPause shows the paused state. Every other callback is empty, and
 * onError returns false without looking at the exception.
 */
package app.ui.listener;

import com.pelritec.readbook.view.activity.MainActivity;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import org.jetbrains.annotations.NotNull;

public final class MainPlayerStatusListener implements IXmPlayerStatusListener {
    private final MainActivity activity;

    public MainPlayerStatusListener(@NotNull MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel1) {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onPlayStart() {
        // MainPlayToggleListener also calls these popup methods directly, so a click and the
        // player's own callback can both trigger the same popup.
        MainActivity.showPopPlayingStatic(activity);
    }

    @Override
    public void onPlayProgress(int i, int i1) {

    }

    @Override
    public void onPlayPause() {
        MainActivity.showPopPausedStatic(activity);
    }

    @Override
    public boolean onError(XmPlayerException e) {
        // The exception is not logged or shown anywhere.
        return false;
    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public void onSoundPlayComplete() {

    }

    @Override
    public void onSoundPrepared() {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferProgress(int i) {

    }
}
