package app.download.manager.callback;

/**
 * Told when a track's download changes.
 */
public interface TrackCallback {
    void onChanged();
}
