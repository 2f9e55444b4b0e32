/*
 * Reports an event and calls JniInterface.a(). Then, if the owner still references a live
 * activity, it posts a ShowLoginDialogTask to that activity's UI thread.
 */
package app.auth.ui;

import android.app.Activity;

import app.common.util.SdkReporter;
import app.callback.ApiResultListener;

import com.tencent.open.web.security.JniInterface;

public class ShowLoginTask implements Runnable {
    public final AuthManager owner;
    public final String action;
    public final ApiResultListener listener;

    public ShowLoginTask(AuthManager owner, String action, ApiResultListener listener) {
        this.owner = owner;
        this.action = action;
        this.listener = listener;
    }

    @Override
    public void run() {
        SdkReporter.report(AuthManager.REPORT_TAG,
                AuthManager.REPORT_EVENT, 3);
        JniInterface.a();
        // A null reference, or one whose activity is gone, ends the task without showing anything.
        if (AuthManager.getActivityRef(owner) == null) return;
        final Activity activity = AuthManager.getActivityRef(owner).get();
        if (activity != null) {
            // Dialogs must be created and shown on the main thread, so that work is handed to
            // runOnUiThread.
            activity.runOnUiThread(new ShowLoginDialogTask(this, activity));
        }
    }
}
