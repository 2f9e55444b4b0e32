/*
 * Stand-in for the Ximalaya open SDK (outside code, not served): only what the app calls,
 * written from its callers. The player: keeps the play list, the current index, the position and
 * the status, and tells its listeners on the main thread. A track whose URL is on this machine
 * (loopback) plays through Android's MediaPlayer; any other track, or one MediaPlayer cannot
 * open, keeps the same status and a position that runs with the clock, without sound.
 */
package com.ximalaya.ting.android.opensdk.player;

import android.app.Notification;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class XmPlayerManager {
    /** Told once the player is ready for use. */
    public interface IConnectListener {
        void onConnected();
    }

    private static XmPlayerManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Track> playList = new ArrayList<>();
    private final List<IXmPlayerStatusListener> listeners = new CopyOnWriteArrayList<>();
    private int currentIndex = -1;
    private int position;
    private boolean playing;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private final Runnable tick = this::tick;
    private final Runnable timedPause = this::pause;

    private XmPlayerManager() {
    }

    public static synchronized XmPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerManager();
        }
        return instance;
    }

    /** Stops playing and drops the player; the next getInstance makes a new one. */
    public static synchronized void release() {
        if (instance != null) {
            instance.handler.removeCallbacksAndMessages(null);
            instance.releaseMedia();
            instance.playing = false;
            instance = null;
        }
    }

    /** The notification the player service would show; nothing to start here. */
    public void init(int notificationId, Notification notification) {
    }

    public void addOnConnectedListerner(final IConnectListener listener) {
        handler.post(listener::onConnected);
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener listener) {
        listeners.remove(listener);
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** Milliseconds into the current track. */
    public int getPlayCurrPositon() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : position;
    }

    public void playList(List<Track> tracks, int index) {
        playList.clear();
        playList.addAll(tracks);
        start(index);
    }

    public void play() {
        if (playing || playList.isEmpty()) {
            return;
        }
        if (currentIndex < 0 || currentIndex >= playList.size()) {
            start(0);
        } else if (mediaPlayer != null && !prepared) {
            return;
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            started();
        }
    }

    public void pause() {
        if (!playing) {
            return;
        }
        if (mediaPlayer != null && prepared) {
            mediaPlayer.pause();
        }
        playing = false;
        handler.removeCallbacks(tick);
        for (IXmPlayerStatusListener l : listeners) {
            l.onPlayPause();
        }
    }

    public void seekTo(int ms) {
        position = Math.max(0, ms);
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(position);
        }
    }

    public boolean hasPreSound() {
        return currentIndex > 0;
    }

    public boolean hasNextSound() {
        return currentIndex >= 0 && currentIndex < playList.size() - 1;
    }

    public void playPre() {
        if (hasPreSound()) {
            start(currentIndex - 1);
        }
    }

    public void playNext() {
        if (hasNextSound()) {
            start(currentIndex + 1);
        }
    }

    /** Pauses at that time (milliseconds since the epoch); 0 drops a pause set before. */
    public void pausePlayInMillis(long time) {
        handler.removeCallbacks(timedPause);
        if (time > 0) {
            handler.postDelayed(timedPause, Math.max(0, time - System.currentTimeMillis()));
        }
    }

    private void start(int index) {
        if (index < 0 || index >= playList.size()) {
            return;
        }
        Track last = currentIndex >= 0 && currentIndex < playList.size() ? playList.get(currentIndex) : null;
        releaseMedia();
        handler.removeCallbacks(tick);
        playing = false;
        currentIndex = index;
        position = 0;
        Track track = playList.get(index);
        for (IXmPlayerStatusListener l : listeners) {
            l.onSoundSwitch(last, track);
        }
        String url = track.getPlayUrl();
        String host = url == null ? null : Uri.parse(url).getHost();
        if ("127.0.0.1".equals(host) || "localhost".equals(host)) {
            MediaPlayer mp = new MediaPlayer();
            try {
                mp.setDataSource(url);
                mp.setOnPreparedListener(p -> {
                    prepared = true;
                    for (IXmPlayerStatusListener l : listeners) {
                        l.onBufferingStop();
                        l.onSoundPrepared();
                    }
                    p.start();
                    started();
                });
                mp.setOnCompletionListener(p -> completed());
                mp.setOnErrorListener((p, what, extra) -> {
                    for (IXmPlayerStatusListener l : listeners) {
                        l.onError(new XmPlayerException("MediaPlayer error " + what + "/" + extra));
                    }
                    return true;
                });
                mediaPlayer = mp;
                for (IXmPlayerStatusListener l : listeners) {
                    l.onBufferingStart();
                }
                mp.prepareAsync();
                return;
            } catch (Exception e) {
                mp.release();
                mediaPlayer = null;
            }
        }
        // Like the player service, answers after the call returns.
        handler.post(() -> {
            if (currentIndex != index || playing) {
                return;
            }
            for (IXmPlayerStatusListener l : listeners) {
                l.onSoundPrepared();
            }
            started();
        });
    }

    private void started() {
        playing = true;
        for (IXmPlayerStatusListener l : listeners) {
            l.onPlayStart();
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    private void tick() {
        if (!playing) {
            return;
        }
        int duration = playList.get(currentIndex).getDuration() * 1000;
        if (mediaPlayer == null) {
            position += 1000;
        } else {
            duration = mediaPlayer.getDuration();
        }
        int pos = getPlayCurrPositon();
        for (IXmPlayerStatusListener l : listeners) {
            l.onPlayProgress(pos, duration);
        }
        if (mediaPlayer == null && duration > 0 && position >= duration) {
            completed();
        } else {
            handler.postDelayed(tick, 1000);
        }
    }

    private void completed() {
        playing = false;
        handler.removeCallbacks(tick);
        for (IXmPlayerStatusListener l : listeners) {
            l.onSoundPlayComplete();
        }
        if (hasNextSound()) {
            start(currentIndex + 1);
        } else {
            for (IXmPlayerStatusListener l : listeners) {
                l.onPlayStop();
            }
        }
    }

    private void releaseMedia() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
