/*
 * Runs after tracks are added to signal success, using either the task's callback or the manager's
 * shared download callback.
 */
package app.download.manager;

public class FinishCallbackTask implements Runnable {
    public final AddTracksTask addTracksTask;

    public FinishCallbackTask(AddTracksTask addTracksTask) {
        this.addTracksTask = addTracksTask;
    }

    @Override
    public void run() {
        // Without a finish callback, the manager's shared callback is used, but only if one is
        // set.
        if (addTracksTask.finishCallback != null)
            addTracksTask.callback.onSuccess();
        else if (DownloadManager.getDownloadCallback(addTracksTask.downloadManager) !=  null)
            DownloadManager.getDownloadCallback(addTracksTask.downloadManager).onSuccess();
    }
}
