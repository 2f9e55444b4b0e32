/*
 * Starts a phone-number login from LoginActivity by handing the number typed in et_phone_number to
 * the presenter, then setting index 1.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.res.ViewIds;
import com.pelritec.readbook.view.activity.LoginActivity;

public final class LoginPhoneClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginPhoneClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A login already in progress blocks repeat taps for as long as the flag stays set.
        if (LoginActivity.isLoginInProgress(activity)) {
            return;
        }
        EditText input = (EditText) activity.findCachedView(ViewIds.et_phone_number);
        if (input.getText() == null) {
            return;
        }
        input = (EditText) activity.findCachedView(ViewIds.et_phone_number);
        // Null or empty text ends the tap without setting the in-progress flag, so the user can
        // correct the input and retry.
        if (TextUtils.isEmpty(input.getText().toString())) {
            return;
        }
        // Set before the presenter calls, so a second tap during them returns early.
        LoginActivity.setLoginInProgress(activity, true);
        input = (EditText) activity.findCachedView(ViewIds.et_phone_number);
        LoginActivity.getPresenter(activity).showSettingTitle(input.getText().toString());
        LoginActivity.getPresenter(activity).setSettingIndex(1);
    }
}
