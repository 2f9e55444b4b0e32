/*
 * Pauses a row's video player while something is shown over it. On hide, it resumes playback only
 * while Wi-Fi is connected, as judged by NetworkUtils with the owner adapter's context.
 */
package app.mall.adapter;

import app.listener.ToggleListener;
import app.util.NetworkUtils;

import com.pelritec.readbook.widget.MyVideoPlayer;

public final class VideoPlayerCallback implements ToggleListener {

    public final MallAdapter2 owner;
    public final MallAdapter2.VideoHolder item;

    public VideoPlayerCallback(MallAdapter2 owner, MallAdapter2.VideoHolder item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onShow() {
        MyVideoPlayer muteVideoView = this.item.getPlayer();
        if (muteVideoView != null) {
            muteVideoView.pauseVideo();
        } else {
            throw new NullPointerException();
        }
    }

    @Override
    public void onHide() {
        // Off Wi-Fi, the player stays paused after hide, because this callback does not start it.
        if (NetworkUtils.isWifiConnected(MallAdapter2.getContext(this.owner))) {
            MyVideoPlayer muteVideoView = this.item.getPlayer();
            if (muteVideoView != null) {
                // A null player throws here, but only when Wi-Fi is connected; off Wi-Fi the
                // player is never read.
                muteVideoView.startPlayback();
            } else {
                throw new NullPointerException();
            }
        }
    }
}
