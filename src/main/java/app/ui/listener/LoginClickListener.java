/*
 * Click handler that asks the login activity to show its login dialog. Every click repeats the
 * call, with no check for a dialog that is already showing.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity.callShowLoginDialog(this.activity);
    }
}
