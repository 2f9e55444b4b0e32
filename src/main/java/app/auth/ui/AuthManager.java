package app.auth.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.ref.WeakReference;

import app.callback.ApiResultListener;
import app.util.AppLogger;

/**
 * Opens the QQ sign-in dialog over an activity; the dialog's own outcome is logged here.
 */
public class AuthManager implements ApiResultListener {
    public static final String REPORT_TAG = "openSDK_LOG.AuthAgent";
    public static final String REPORT_EVENT = "showLogin";
    /** Where QQ can be had, shown when the sign-in cannot open. */
    public static final String DOWNLOAD_URL = "https://im.qq.com/";
    public WeakReference<Activity> activityRef;

    public AuthManager(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Reports and shows the sign-in dialog from a worker thread; listener gets the result.
     */
    public void login(String action, ApiResultListener listener) {
        new Thread(new ShowLoginTask(this, action, listener)).start();
    }

    @Override
    public void onResult(Object data) {
        AppLogger.logDebug("auth dialog result " + data);
    }

    public static WeakReference<Activity> getActivityRef(AuthManager manager) {
        return manager.activityRef;
    }

    public static ApiResultListener getDialogListener(AuthManager manager) {
        return manager;
    }

    public static ApiResultListener getErrorListener(AuthManager manager) {
        return manager;
    }

    public static String buildUrl(AuthManager manager, String path) {
        return DOWNLOAD_URL + path;
    }

    /**
     * The buttons of one sign-in dialog.
     */
    public static class AuthDialog {
        public boolean confirmed = false;

        public void onConfirmed() {
            confirmed = true;
        }

        /**
         * A button of the dialog.
         */
        public abstract class DialogListener implements View.OnClickListener {
            public final Dialog dialog;

            public DialogListener(Dialog dialog) {
                this.dialog = dialog;
            }
        }
    }
}
