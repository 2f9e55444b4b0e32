/*
 * Shows the given text as a short Android Toast, built with the context returned by
 * DownloadManager.getContext.
 */
package app.download.manager;

import android.widget.Toast;

public class ShowToastTask implements Runnable {
    public final DownloadManager downloadManager;
    public final String text;
    public ShowToastTask(DownloadManager downloadManager, String text) {
        this.downloadManager = downloadManager;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(DownloadManager.getContext(downloadManager), text, Toast.LENGTH_SHORT).show();
    }
}
