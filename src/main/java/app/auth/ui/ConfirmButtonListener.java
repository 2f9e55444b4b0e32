/*
 * Handles the confirm button of an AuthDialog: it notifies the parent, dismisses the dialog if it
 * is showing, and then hands the stored data to the listener.
 */
package app.auth.ui;

import android.app.Dialog;
import android.view.View;

import app.callback.ApiResultListener;

/**
 * 确认按钮的处理
 */
public class ConfirmButtonListener extends AuthManager.AuthDialog.DialogListener {

    public final AuthManager.AuthDialog parent;

    public final ApiResultListener listener;

    public final Object data;

    public ConfirmButtonListener(AuthManager.AuthDialog parent, Dialog dialog,
                          ApiResultListener listener, Object obj) {
        parent.super(dialog);
        this.parent = parent;
        this.listener = listener;
        data = obj;
    }
    @Override
    public void onClick(View view) {
        // onConfirmed runs before dismissal and before the listener, so the parent has handled the
        // confirmation by the time the caller hears the result.
        parent.onConfirmed();
        if ((dialog != null) && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (listener != null) {
            listener.onResult(data);
        }
    }
}
