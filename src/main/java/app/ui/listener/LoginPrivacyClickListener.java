/*
 * Opens the bundled web/privacy.html page from LoginActivity through callOpenWebPage, then sets
 * the presenter's setting index to 6, in that order on each tap.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.LoginActivity;

public final class LoginPrivacyClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginPrivacyClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity.callOpenWebPage(activity, "web/privacy.html");
        LoginActivity.getPresenter(activity).setSettingIndex(6);
    }
}
