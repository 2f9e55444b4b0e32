/*
 * Click handler on the login screen with two guarded actions. If login is configured, it switches
 * the login mode. Otherwise it calls callLeaveAfterLogin only when isWechatInstalled holds. If
 * neither check passes, the click does nothing.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.LoginActivity;

public final class LoginClickListener3 implements View.OnClickListener{

    public final LoginActivity activity;

    public LoginClickListener3(LoginActivity activity){
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (LoginActivity.isLoginConfigured(activity)) {
            LoginActivity.callSwitchLoginMode(activity);
        } else if (LoginActivity.isWechatInstalled(activity)) {
            LoginActivity.callLeaveAfterLogin(activity);
        }
    }
}
