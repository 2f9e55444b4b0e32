/*
 * Watches the phone number field and toggles submission as the user types: more than five
 * characters enable submit and make the binding view's background fully opaque, anything shorter
 * disables it and dims the background. Only afterTextChanged does work; the other two callbacks
 * are empty.
 */
package app.ui.listener;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.res.ViewIds;
import app.util.AppLogger;
import com.pelritec.readbook.view.activity.PhoneActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneInputWatcher implements TextWatcher {
    public final PhoneActivity activity;

    public PhoneInputWatcher(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // String.valueOf turns a null editable into "null", four characters, so null counts as
            // too short. Example: "12345" has 5 characters and stays disabled, "123456" has 6 and
            // enables.
            if (String.valueOf(s).length() > 5) {
                PhoneActivity.setSubmitEnabled(this.activity, true);
                TextView tv_phone_bangding = (TextView) this.activity.findCachedView(ViewIds.tv_phone_bangding);
                Intrinsics.checkExpressionValueIsNotNull(tv_phone_bangding, "tv_phone_bangding");
                Drawable background = tv_phone_bangding.getBackground();
                Intrinsics.checkExpressionValueIsNotNull(background, "tv_phone_bangding.background");
                // 255 is the maximum alpha, fully opaque.
                background.setAlpha(255);
            } else {
                PhoneActivity.setSubmitEnabled(this.activity, false);
                TextView tv_phone_bangding2 = (TextView) this.activity.findCachedView(ViewIds.tv_phone_bangding);
                Intrinsics.checkExpressionValueIsNotNull(tv_phone_bangding2, "tv_phone_bangding");
                Drawable background2 = tv_phone_bangding2.getBackground();
                Intrinsics.checkExpressionValueIsNotNull(background2, "tv_phone_bangding.background");
                // Alpha 100 of 255 leaves the background at roughly 39 percent opacity.
                background2.setAlpha(100);
            }
        } catch (Exception e) {
            // The submit flag is set before the view lookup, so if the view or its background is
            // missing the flag still changes and only the alpha update is skipped; the exception
            // is logged here.
            AppLogger.instance.logException(e);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
