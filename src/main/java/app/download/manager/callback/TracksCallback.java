package app.download.manager.callback;

/**
 * Told when the list of downloads changes.
 */
public interface TracksCallback {
    void onChanged();
}
