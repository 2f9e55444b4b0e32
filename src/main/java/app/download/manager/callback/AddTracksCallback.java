package app.download.manager.callback;

/**
 * Progress of DownloadManager.downloadTracks: begin when the request is taken, then success or
 * fail with the reason.
 */
public interface AddTracksCallback<T> {
    void begin();

    void success();

    void fail(T reason);
}
