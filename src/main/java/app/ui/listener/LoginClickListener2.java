/*
 * Hands each tap to LoginActivity's callLeaveAfterLogin, passing no view or argument, so what
 * leaving involves is decided there.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.LoginActivity;

public final class LoginClickListener2 implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity.callLeaveAfterLogin(activity);
    }
}
