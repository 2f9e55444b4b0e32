package app.download.manager;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.util.AppLogger;

/**
 * Downloads one track's bytes to DownloadManager.getFile(track id); stop and cancel end it
 * between reads.
 */
public class DownloadTask implements Runnable {
    public final DownloadManager downloadManager;
    public final Track track;
    public volatile boolean running = false;
    public volatile boolean stopped = false;

    public DownloadTask(DownloadManager downloadManager, Track track) {
        this.downloadManager = downloadManager;
        this.track = track;
    }

    @Override
    public void run() {
        if (stopped) {
            return;
        }
        running = true;
        setState(DownloadState.STARTED);
        File file = downloadManager.getFile(track.getDataId());
        File part = new File(file.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(track.getDownloadUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                for (int n; !stopped && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            if (!stopped && part.renameTo(file)) {
                setState(DownloadState.FINISHED);
            } else {
                part.delete();
                setState(DownloadState.STOPPED);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            part.delete();
            setState(DownloadState.STOPPED);
        }
        running = false;
        DownloadManager.getDownloadTasks(downloadManager).remove(track.getDataId());
    }

    public boolean isRunning() {
        return running;
    }

    public void cancel() {
        stopped = true;
    }

    public void stop() {
        stopped = true;
        setState(DownloadState.STOPPED);
    }

    private void setState(DownloadState state) {
        track.setDownloadStatus(state.value());
        downloadManager.getStateStore().put(track.getDataId(), state);
    }
}
