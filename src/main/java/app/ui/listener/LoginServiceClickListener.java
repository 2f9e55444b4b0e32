/*
 * Opens the bundled web/service.html page from LoginActivity via callOpenWebPage, then sets the
 * presenter's setting index to 5, in that order on each tap.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.LoginActivity;

public final class LoginServiceClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginServiceClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity.callOpenWebPage(activity, "web/service.html");
        LoginActivity.getPresenter(activity).setSettingIndex(5);
    }
}
