package com.ralnevio.ads.listener;

/**
 * The ad callbacks plus the video's own: ready to play, started, and played to the end.
 */
public interface ChanceVideoAdListener extends AdListener {

	void onVideoReady();

	void onVideoStart();

	void onVideoComplete(boolean isReplay);
}
