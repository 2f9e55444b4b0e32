/*
 * Clickable span tied to ComeActivity: a tap opens the service page through the activity. Drawing
 * swaps the default link color for the tab text color and drops the underline; unlike the privacy
 * span, a failing color lookup here is not caught.
 */
package app.ui.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.res.ColorRes;
import com.pelritec.readbook.view.activity.ComeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceLinkSpan extends ClickableSpan {
    public final ComeActivity activity;

    public ServiceLinkSpan(ComeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkParameterIsNotNull(widget, "widget");
        ComeActivity.openWebPage(this.activity, "web/service.html");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkParameterIsNotNull(ds, "ds");
        super.updateDrawState(ds);
        ds.setColor(this.activity.getResources().getColor(ColorRes.tab_txt_color));
        ds.setUnderlineText(false);
    }
}
