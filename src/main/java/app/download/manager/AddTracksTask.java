/*
 * Checks that a batch of tracks fits on disk and under the manager's size cap, then adds them to
 * the manager and posts a FinishCallbackTask to the dispatcher. If either check fails, it reports
 * an error through DownloadManager.reportError and returns without adding anything.
 */
package app.download.manager;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.sdkdownloader.exception.AddDownloadException;

import app.download.manager.callback.AddTracksCallback;
import app.download.manager.callback.DownloadCallback;
import app.download.manager.util.DiskSpaceChecker;

import java.util.List;

/**
 * 添加歌曲到下载列表的任务
 */

public class AddTracksTask implements Runnable {
    public final DownloadManager downloadManager;
    public final List<Track> tracks;
    public final DownloadCallback callback;
    public final boolean append;
    public final AddTracksCallback  finishCallback;
    public AddTracksTask(DownloadManager downloadManager, List<Track> tracks, DownloadCallback callback, boolean append,  AddTracksCallback finishCallback) {
        this.downloadManager = downloadManager;
        this.tracks = tracks;
        this.callback = callback;
        this.append = append;
        this.finishCallback = finishCallback;
    }

    @Override
    public void run() {
        // Sums every track's download size; for example, tracks of 3 MB and 5 MB give 8 MB, which
        // both checks below use. An empty list gives zero.
        long totalDownloadSize = 0;
        for (Track t : tracks) {
            totalDownloadSize += t.getDownloadSize();
        }

        if (!DiskSpaceChecker.hasEnoughSpace(totalDownloadSize, DownloadManager.getDownloadDir(downloadManager))) {
            DownloadManager.reportError(
                    downloadManager,
                    AddDownloadException.CODE_DISK_OVER, "\u78c1\u76d8\u5df2\u6ee1",
                    callback
            );
            // When disk space runs out, the manager's add-tracks callback is cleared before
            // returning.
            downloadManager.setAddTracksCallback(null);

            return;
        }

        // Long.MAX_VALUE means no cap, so the test is skipped; otherwise the downloaded size plus
        // the new total must stay within the cap, e.g. 90 + 8 > 95 fails.
        if (DownloadManager.getMaxSpace(downloadManager) != Long.MAX_VALUE && downloadManager.getDownloadedSize() + totalDownloadSize > DownloadManager.getMaxSpace(downloadManager)) {
            DownloadManager.reportError(downloadManager, AddDownloadException.CODE_MAX_SPACE_OVER, "\u4e0b\u8f7d\u7684\u97f3\u9891\u6240\u5360\u7a7a\u95f4\u5df2\u7ecf\u8d85\u8fc7\u4e86\u6700\u5927\u503c", callback);
            return;
        }

        DownloadManager.addTracks(downloadManager, tracks, append);
        // The finish notice is posted only after addTracks has returned.
        downloadManager.getDispatcher().post(
                new FinishCallbackTask(this)
        );

    }
}
