/*
 * Text watcher that turns the tv_phone_login button on or off. It combines the watched text with
 * the et_phone_number field. When both are long enough, it sets the QQ-login-pending flag and
 * makes the button background opaque; otherwise it clears the flag and dims the background.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.res.ViewIds;
import com.pelritec.readbook.view.activity.LoginActivity;

public final class PhoneLoginButtonWatcher implements TextWatcher {

    public final LoginActivity activity;

    public PhoneLoginButtonWatcher(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            String textString = String.valueOf(s);
            // A missing et_phone_number view counts as not ok instead of throwing. The number must
            // be exactly 11 characters.
            boolean isPhoneNumberOk = (activity.findCachedView(ViewIds.et_phone_number)==null)?false:((EditText) (activity.findCachedView(ViewIds.et_phone_number))).length() == 11;
            // The watched text needs at least 6 characters. For example, an 11-character number
            // with a 6-character entry passes; with a 5-character entry it does not.
            if (isPhoneNumberOk && textString.length() > 5) {
                LoginActivity.setQqLoginPending(activity,true);
                TextView tvLogin = (TextView)activity.findCachedView(ViewIds.tv_phone_login);
                // Alpha 255 is fully opaque. The else branch uses 100 out of 255, about 39
                // percent, so the button looks dimmed.
                tvLogin.getBackground().setAlpha(255);
            } else {
                LoginActivity.setQqLoginPending(activity,false);
                TextView tvLogin = (TextView)activity.findCachedView(ViewIds.tv_phone_login);
                tvLogin.getBackground().setAlpha(100);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
