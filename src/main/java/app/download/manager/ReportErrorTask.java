/*
 * Delivers an add-download error to exactly one place, in this order: the given callback, else the
 * manager's shared download callback, else a toast showing the message.
 */
package app.download.manager;

import com.ximalaya.ting.android.sdkdownloader.exception.AddDownloadException;

import app.download.manager.callback.DownloadCallback;

/**
 * 报错的任务
 */

public class ReportErrorTask implements Runnable {
    public final DownloadManager downloadManager;
    public final DownloadCallback callback;
    public final int code;
    public final String message;
    public ReportErrorTask(DownloadManager downloadManager, DownloadCallback callback, int code, String message) {
        this.downloadManager = downloadManager;
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (callback != null){
            // The code and message are wrapped in an AddDownloadException, so a callback receives
            // both values while the toast shows only the message.
            callback.onError(new AddDownloadException(code, message));
        }
        else if (DownloadManager.getDownloadCallback(downloadManager) != null){
            DownloadManager.getDownloadCallback(downloadManager).onError(new AddDownloadException(code, message));

        }
        else
            DownloadManager.showToast(downloadManager, message);

    }
}
