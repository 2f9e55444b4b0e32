/*
 * Clickable text span tied to ComeActivity: a tap opens the privacy page through the activity, and
 * drawing uses the tab text color with no underline.
 */
package app.ui.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.res.ColorRes;
import app.util.AppLogger;
import com.pelritec.readbook.view.activity.ComeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacyLinkSpan extends ClickableSpan {
    public final ComeActivity activity;

    public PrivacyLinkSpan(ComeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkParameterIsNotNull(widget, "widget");
        ComeActivity.openWebPage(this.activity, "web/privacy.html");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkParameterIsNotNull(ds, "ds");
        // The super call sets the default link color and underline first, and the lines below
        // override them; if the color lookup fails, it is logged and those defaults stay.
        super.updateDrawState(ds);
        try {
            ds.setColor(this.activity.getResources().getColor(ColorRes.tab_txt_color));
            ds.setUnderlineText(false);
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }
}
