/*
 * Receives the result of a batched track request. On success it hands the list, with the captured
 * callbacks, target list and overwrite flag, to DownloadManager.handleBatchTrackList. On failure
 * it forwards the error code and message to DownloadManager.reportError.
 */
package app.download.manager;

import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.BatchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import app.download.manager.callback.AddTracksCallback;
import app.download.manager.callback.DownloadCallback;

import java.util.List;

/**
 * 分批获取歌曲回调
 */

public class BatchTrackCallback implements IDataCallBack<BatchTrackList> {
    public final DownloadManager downloadManager;
    public final DownloadCallback callback;
    public final List<Track> tracks;
    /**
     * Passed through unchanged to handleBatchTrackList; this class never reads it.
     */
    public final boolean overwrite;
    public final AddTracksCallback finishCallback;

    public BatchTrackCallback(DownloadManager downloadManager, DownloadCallback callback, List<Track> tracks, boolean overwrite, AddTracksCallback finishCallback) {
        this.downloadManager = downloadManager;
        this.callback = callback;
        this.tracks = tracks;
        this.overwrite = overwrite;
        this.finishCallback = finishCallback;
    }

    @Override
    public void onSuccess(BatchTrackList batchTrackList) {
        DownloadManager.handleBatchTrackList(downloadManager, batchTrackList, callback, tracks, overwrite, finishCallback);
    }

    @Override
    public void onError(int i, String s) {
        // The code and message go out as received, so the caller sees the SDK's own values.
        DownloadManager.reportError(downloadManager, i, s, callback);

    }
}
