/*
 * Reports a cancelled dialog to the caller by passing the stored data object to the listener's
 * onResult.
 */
package app.auth.ui;

import android.content.DialogInterface;

import app.callback.ApiResultListener;

public class CancelListener implements DialogInterface.OnCancelListener {
    public final AuthManager.AuthDialog parent;
    public final ApiResultListener listener;
    public final Object data;

    public CancelListener(AuthManager.AuthDialog parent, ApiResultListener listener, Object obj) {
        this.parent = parent;
        this.listener = listener;
        this.data = obj;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // A null listener is allowed; the cancel then goes unreported.
        if (listener != null) {
            listener.onResult(data);
        }
    }
}
