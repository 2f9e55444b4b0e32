/*
 * Text watcher that recolors the tv_phone_get_yanzhengma view after each edit. The view turns the
 * ok color when the text is exactly 11 characters long and the gray color at any other length.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.res.ColorRes;
import app.res.ViewIds;
import com.pelritec.readbook.view.activity.LoginActivity;

public final class PhoneCodeColorWatcher implements TextWatcher {

    public final LoginActivity activity;

    public PhoneCodeColorWatcher(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // String.valueOf turns a null Editable into the four-character text null, which takes
            // the gray branch instead of throwing.
            String textString = String.valueOf(s);
            // Only the length is checked, not the characters: 11 letters also get the ok color,
            // while 10 or 12 digits stay gray. Any exception, such as a missing view, is swallowed
            // and the color stays unchanged.
            if (textString.length() == 11) {
                ((TextView) activity.findCachedView(ViewIds.tv_phone_get_yanzhengma)).setTextColor(activity.getResources().getColor(ColorRes.login_yanzhengma_color_ok));
            } else {
                ((TextView) activity.findCachedView(ViewIds.tv_phone_get_yanzhengma)).setTextColor(activity.getResources().getColor(ColorRes.login_yanzhengma_color_gray));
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
