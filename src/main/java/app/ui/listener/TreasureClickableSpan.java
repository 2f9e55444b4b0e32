/*
 * Clickable span used on TreasureActivity text. It only changes how the text is drawn, and
 * clicking it does nothing.
 */
package app.ui.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.res.ColorRes;
import com.pelritec.readbook.view.activity.TreasureActivity;

import org.jetbrains.annotations.NotNull;

public final class TreasureClickableSpan extends ClickableSpan {
    private final TreasureActivity activity;

    public TreasureClickableSpan(@NotNull TreasureActivity activity) {
        this.activity = activity;
    }

    /**
     * onClick is empty, so a tap on the span has no effect.
     */
    @Override
    public void onClick(@NotNull View widget) {
    }

    @Override
    public void updateDrawState(@NotNull TextPaint ds) {
        // super applies the default link styling. The color is then replaced with the
        // go_zhuan_haidou resource and the underline is removed.
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(ColorRes.go_zhuan_haidou));
        ds.setUnderlineText(false);
    }
}
