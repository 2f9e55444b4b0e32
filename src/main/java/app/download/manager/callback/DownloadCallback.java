package app.download.manager.callback;

import com.ximalaya.ting.android.sdkdownloader.exception.AddDownloadException;

/**
 * Outcome of adding tracks to the downloads, on the main thread.
 */
public interface DownloadCallback {
    void onSuccess();

    void onError(AddDownloadException e);
}
