/*
 * Flips LoginActivity's agreement-checked flag on each tap and updates the iv_login_xieyi image to
 * match it.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ImageView;

import app.res.DrawableRes;
import app.res.ViewIds;
import com.pelritec.readbook.view.activity.LoginActivity;

public final class LoginAgreementCheckListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginAgreementCheckListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The flag is written first and then read again, so the icon shows the new value: false
        // becomes true and shows icon_login_xieyi_ok, and true becomes false and shows
        // icon_login_xieyi_not.
        LoginActivity.setAgreementChecked(activity, !LoginActivity.isAgreementChecked(activity));
        if (LoginActivity.isAgreementChecked(activity)) {
            ((ImageView) activity.findCachedView(ViewIds.iv_login_xieyi)).setImageResource(DrawableRes.icon_login_xieyi_ok);
        } else {
            ((ImageView) activity.findCachedView(ViewIds.iv_login_xieyi)).setImageResource(DrawableRes.icon_login_xieyi_not);
        }
    }
}
