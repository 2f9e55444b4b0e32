/*
 * Stand-in for the Ximalaya open SDK (outside code, not served): only what the app calls,
 * written from its callers. What XmPlayerManager tells its listeners, on the main thread.
 */
package com.ximalaya.ting.android.opensdk.player.service;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

public interface IXmPlayerStatusListener {
    void onPlayStart();

    void onPlayPause();

    void onPlayStop();

    void onSoundPlayComplete();

    void onSoundPrepared();

    void onSoundSwitch(PlayableModel last, PlayableModel current);

    void onBufferingStart();

    void onBufferingStop();

    void onBufferProgress(int percent);

    /** Milliseconds. */
    void onPlayProgress(int currPos, int duration);

    boolean onError(XmPlayerException exception);
}
