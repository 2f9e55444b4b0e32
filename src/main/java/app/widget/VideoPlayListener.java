/*
 * When the dialog is confirmed, it starts the player's video download with the flag set to true;
 * cancelling does nothing.
 */
package app.widget;

import app.listener.DialogListener;
import com.pelritec.readbook.widget.MyVideoPlayer;

public class VideoPlayListener implements DialogListener {
    public final MyVideoPlayer player;

    @Override
    public void onConfirm() {
        MyVideoPlayer.downloadVideoFor(this.player, true);
    }

    @Override
    public void onCancel() {
    }

    public VideoPlayListener(MyVideoPlayer player) {
        this.player = player;
    }
}
