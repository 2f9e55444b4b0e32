/*
 * Removes one track from the manager by its data id, drops its download task and sets its download
 * record to false. It then dispatches a NotifyListenersTask.
 */
package app.download.manager;

import com.ximalaya.ting.android.opensdk.model.track.Track;

/**
 * 移除歌曲的任务
 */

public class RemoveTrackTask implements Runnable {
    public final DownloadManager downloadManager;
    public final Track track;

    public RemoveTrackTask(DownloadManager downloadManager, Track track) {
        this.downloadManager = downloadManager;
        this.track = track;
    }

    @Override
    public void run() {
        Track t = DownloadManager.getTracks(downloadManager).remove(track.getDataId());
        // Null means the id was not held, so tasks and records are left alone; listeners are still
        // notified in both cases.
        if (t != null) {
            DownloadManager.getDownloadTasks(downloadManager).remove(t.getDataId());
            DownloadManager.getDownloadRecords(downloadManager).update(t.getDataId(), false);

        }

        downloadManager.getDispatcher().dispatch(new NotifyListenersTask(this));
    }
}
