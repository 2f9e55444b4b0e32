/*
 * Switches LoginActivity's login mode on any tap of the bound view by delegating to
 * callSwitchLoginMode. The listener holds no state of its own.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.LoginActivity;

public final class LoginActivityClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginActivityClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity.callSwitchLoginMode(activity);
    }
}
