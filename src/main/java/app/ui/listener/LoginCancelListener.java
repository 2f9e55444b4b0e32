/*
 * Dialog callback for the login screen. Cancelling finishes the login activity, while confirming
 * does nothing at all.
 */
package app.ui.listener;

import com.pelritec.readbook.view.activity.LoginActivity;

import app.listener.DialogListener;

public final class LoginCancelListener implements DialogListener {
    public final LoginActivity activity;

    public LoginCancelListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        this.activity.finish();
    }
}
