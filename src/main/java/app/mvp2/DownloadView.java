/*
 * Extends Presenter to report per-book download status and progress, report errors, and pause
 * downloads.
 */
package app.mvp2;

import app.mvp.Presenter;

public interface DownloadView extends Presenter {
    void updateDownloadItem(int downloadStatus, String bookId, int progress);
    void showDownloadError(String bookId);
    void pauseDownloads();
}
