/*
 * Adds the video events ready, start and closed to the AdListener2 callbacks.
 */
package app.ad.listener;

public interface VideoAdListener extends AdListener2 {
    void onVideoReady();

    void onVideoStart();

    void onVideoClosed();
}
