package app.view;

import app.mvp.BaseView;

/**
 * Download view that receives a progress value, then either a file path on success or a message on
 * error.
 */
public interface DownloadView extends BaseView {
        void updateProgress(int progress);
        void showDownloadSuccess(String filePath);
        void showDownloadError(String msg);
}
