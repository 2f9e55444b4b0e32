/*
 * Refreshes the player's progress bar and elapsed-time label from the video view's current
 * position. It then queues message 10 again one second later, so once any message arrives it keeps
 * ticking until its messages are removed.
 */
package app.widget;

import android.os.Handler;
import android.os.Message;

import app.util.AppUtils;
import com.pelritec.readbook.widget.MyVideoPlayer;

public class VideoProgressHandler extends Handler {
    public final MyVideoPlayer player;

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        MyVideoPlayer.getProgressBar(this.player).setDurProgress(MyVideoPlayer.getVideoView(this.player).getCurrentPosition());
        MyVideoPlayer.getProgressText(this.player).setText(AppUtils.INSTANCE.formatDuration(MyVideoPlayer.getVideoView(this.player).getCurrentPosition()));
        this.sendEmptyMessageDelayed(10, 1000L);
    }

    public VideoProgressHandler(MyVideoPlayer player) {
        this.player = player;
    }
}
