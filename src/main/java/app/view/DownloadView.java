/*
 * Reports download progress, the saved file path, or an error message.
 */
package app.view;

import app.mvp.View2;

public interface DownloadView extends View2 {
        void updateProgress(int progress);
        void showDownloadSuccess(String filePath);
        void showDownloadError(String msg);
}
