/*
 * Submits the phone number and code typed into LoginActivity to the presenter, shows the
 * ll_progress layout and sets setting index 2. All of this happens only while isQqLoginPending
 * reports true; otherwise a tap does nothing.
 */
package app.ui.listener;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.res.ViewIds;
import com.pelritec.readbook.view.activity.LoginActivity;

public final class LoginSendCodeClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginSendCodeClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (LoginActivity.isQqLoginPending(activity)) {
            // Both fields are read as raw strings, so empty values are passed on as they are. The
            // phone goes first and the code second into putSettingValue.
            EditText input = (EditText) activity.findCachedView(ViewIds.et_phone_number);
            String phone = input.getText().toString();
            input = (EditText) activity.findCachedView(ViewIds.et_login_yanzhengma);
            String code = input.getText().toString();
            LoginActivity.getPresenter(activity).putSettingValue(phone, code);
            LinearLayout progressLayout = (LinearLayout) activity.findCachedView(ViewIds.ll_progress);
            progressLayout.setVisibility(View.VISIBLE);
            LoginActivity.getPresenter(activity).setSettingIndex(2);
        }
    }
}
