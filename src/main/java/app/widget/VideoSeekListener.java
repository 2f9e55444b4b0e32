/*
 * Reuses the ReadStyleListener slider callbacks for video seeking. onMarginChanged seeks to the
 * value truncated to an int, for example 1500.7 to 1500, and resumes playback. The other callbacks
 * do nothing.
 */
package app.widget;

import app.listener.ReadStyleListener;
import com.pelritec.readbook.widget.MyVideoPlayer;

public class VideoSeekListener implements ReadStyleListener {
    public final MyVideoPlayer player;

    @Override
    public void onLineSpacingChanged(float value) {
    }

    @Override
    public void onParagraphSpacingChanged(float value) {
    }

    @Override
    public void onMarginChanged(float value) {
        MyVideoPlayer.getVideoView(this.player).seekTo((int) value);
        this.player.startPlayback();
    }

    @Override
    public void onFontScaleChanged(float value) {
    }

    public VideoSeekListener(MyVideoPlayer player) {
        this.player = player;
    }
}
