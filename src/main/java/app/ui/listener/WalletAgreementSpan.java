/*
 * Clickable span for the wallet screen. Tapping it opens MainActivity with "pager_index" 2, and it
 * is drawn in the go_zhuan_haidou colour with no underline.
 */
package app.ui.listener;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelritec.readbook.view.activity.MainActivity;
import com.pelritec.readbook.view.activity.WalletActivity;

import app.res.ColorRes;

public final class WalletAgreementSpan extends ClickableSpan {
    public final WalletActivity activity;

    public WalletAgreementSpan(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // A failure to build or start the intent is ignored, so the tap then does nothing.
        try {
            Intent intent = new Intent(activity.getContext(), MainActivity.class);
            intent.putExtra("pager_index", 2);
            activity.startActivity(intent);
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base ClickableSpan style, link colour and underline, is applied first and then
        // overridden; if the colour lookup throws, the underline is still on and the base colour
        // stays.
        super.updateDrawState(ds);
        try {
            ds.setColor(activity.getResources().getColor(ColorRes.go_zhuan_haidou));
            ds.setUnderlineText(false);
        } catch (Exception e) {
            // ignored
        }
    }
}
