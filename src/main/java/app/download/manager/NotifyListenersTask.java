/*
 * Tells every registered single-track and multi-track listener of the manager that the track set
 * changed. It keeps the RemoveTrackTask only to reach that task's manager.
 */
package app.download.manager;

import app.download.manager.callback.TrackCallback;
import app.download.manager.callback.TracksCallback;

/**
 * 通知删除监听者的任务
 */

public class NotifyListenersTask implements Runnable {
    public final RemoveTrackTask removeTrackTask;
    public NotifyListenersTask(RemoveTrackTask removeTrackTask) {
        this.removeTrackTask = removeTrackTask;
    }

    @Override
    public void run() {
        // Single-track listeners are notified before multi-track ones.
        for (TrackCallback callback : DownloadManager.getTrackCallbacks(removeTrackTask.downloadManager)) {
            callback.onChanged();
        }

        for (TracksCallback callback : DownloadManager.getTracksCallbacks(removeTrackTask.downloadManager)) {
            callback.onChanged();
        }


    }
}
