/*
 * Handles the close button of an AuthDialog: it dismisses the dialog if it is still showing, then
 * passes the stored data object to the listener.
 */
package app.auth.ui;

import android.app.Dialog;
import android.view.View;

import app.callback.ApiResultListener;

/**
 * 关闭按钮的处理
 */
public class CloseButtonListener extends AuthManager.AuthDialog.DialogListener {

    public final AuthManager.AuthDialog parent;

    public final ApiResultListener listener;

    public final Object data;

    public CloseButtonListener(AuthManager.AuthDialog parent, Dialog dialog,
                        ApiResultListener listener, Object obj) {
        // DialogListener is a non-static inner class of AuthDialog, so its constructor must be
        // invoked on an enclosing AuthDialog instance.
        parent.super(dialog);
        this.parent = parent;
        this.listener = listener;
        data = obj;
    }
    @Override
    public void onClick(View view) {
        // The isShowing check skips dismissing a dialog that is already gone.
        if ((dialog != null) && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (listener != null) {
            listener.onResult(data);
        }
    }
}
