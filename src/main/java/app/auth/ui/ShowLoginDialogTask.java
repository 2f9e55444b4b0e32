/*
 * Runs on the UI thread to show the login UI. When JniInterface.a is true it builds a LoginDialog
 * for the requested action with the caller's listener. Otherwise it logs and builds an ErrorDialog
 * whose URL comes from AuthManager.buildUrl. ShowLoginTask posts it and supplies the owner, action
 * and listener.
 */
package app.auth.ui;

import android.app.Activity;
import android.app.Dialog;

import app.common.ErrorDialog;
import app.util.AppLogger;

import com.tencent.open.web.security.JniInterface;

public class ShowLoginDialogTask implements Runnable {
    public final ShowLoginTask callback;

    public final Activity activity;

    public ShowLoginDialogTask(ShowLoginTask task, Activity act) {
        callback = task;
        activity = act;
    }

    @Override
    public void run() {
        Dialog dialog;
        if (JniInterface.a) {
            dialog = new LoginDialog(activity, "action_login", callback.action, callback.listener,
                    AuthManager.getDialogListener(callback.owner));
            // Showing a dialog on a finishing activity can fail with a bad window token, so the
            // dialog is dropped instead.
            if (activity.isFinishing()) return;
        } else {
            AppLogger.logDebug("openSDK_LOG.AuthAgent OpenUi, secure so load failed, goto download QQ.");
            dialog = new ErrorDialog(activity, "",
                    AuthManager.buildUrl(callback.owner, ""), null,
                    AuthManager.getErrorListener(callback.owner));
            if (activity.isFinishing()) return;
        }
        dialog.show();
    }
}
