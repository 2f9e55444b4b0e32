/*
 * Stops all downloading: it empties the pending task queue, ends every known download task and
 * marks every held track as stopped. It then changes waiting states in the state store to stopped
 * and reports success to the callback.
 */
package app.download.manager;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState;

import app.download.manager.callback.DownloadCallback;

import java.util.Collection;

/**
 * 停止下载的任务
 */

public class StopDownloadsTask implements Runnable {
    public final DownloadManager downloadManager;
    public final DownloadCallback callback;

    public StopDownloadsTask(DownloadManager downloadManager, DownloadCallback callback) {
        this.downloadManager = downloadManager;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Clearing the queue drops pending entries; the loop below handles the tasks already
        // created.
        DownloadManager.getTaskQueue(downloadManager).clear();
        for (DownloadTask task : DownloadManager.getDownloadTasks(downloadManager).values()) {
            // Running tasks are cancelled; tasks that are not running are only stopped.
            if (task.isRunning()) {
                task.cancel();
            }
            else {
                task.stop();
            }
        }

        // Mark every queued track as stopped

        Collection<Track> tracks =  DownloadManager.getTracks(downloadManager).values();
        int statusCode = DownloadState.STOPPED.value();
        // The loop locks the tracks map itself, because the values view reads through to that map.
        synchronized (DownloadManager.getTracks(downloadManager)) {
            for (Track t : tracks) {
                t.setDownloadStatus(statusCode);
            }
        }

        // 将等待中的状态改为已停止
        downloadManager.getStateStore().replaceState(DownloadState.WAITING, DownloadState.STOPPED);
        callback.onSuccess();
    }
}
