/*
 * Recolours the tv_phone_get_yanzhengma label as the phone number is typed. Only afterTextChanged
 * acts: it picks book_detail_add_self when the text is exactly 11 characters long and
 * login_yanzhengma_color_gray otherwise.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.pelritec.readbook.view.activity.PhoneActivity;

import app.res.ColorRes;
import app.res.ViewIds;
import app.util.AppLogger;

public final class PhoneTextWatcher implements TextWatcher {
    public final PhoneActivity activity;

    public PhoneTextWatcher(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Ignored
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Ignored
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Only the length is tested, not the content: "12345678901" and "abcdefghijk" both
            // count as 11, while 10 or 12 characters get the grey colour.
            if (String.valueOf(s).length() == 11) {
                ((TextView) activity.findCachedView(ViewIds.tv_phone_get_yanzhengma))
                    .setTextColor(activity.getResources().getColor(ColorRes.book_detail_add_self));
            } else {
                ((TextView) activity.findCachedView(ViewIds.tv_phone_get_yanzhengma))
                    .setTextColor(
                        activity.getResources().getColor(ColorRes.login_yanzhengma_color_gray));
            }
        } catch (Exception e) {
            // Any exception is logged and leaves the colour as it was.
            AppLogger.instance.logException(e);
        }
    }
}
