/*
 * Adapts the ReadStyleListener callbacks for a brightness bar in ReadSettingPopup.
 * onLineSpacingChanged carries the bar value and onMarginChanged logs an analytics event; the
 * other two callbacks are ignored.
 */
package app.reader.exit;

import android.content.Context;

import app.analytics.Analytics;
import app.listener.ReadStyleListener;

public class LightnessBarListener implements ReadStyleListener {
    public final ReadSettingPopup popup;

    public LightnessBarListener(ReadSettingPopup readSettingPopup) {
        this.popup = readSettingPopup;
    }

    @Override
    public void onFontScaleChanged(float progress) {
    }

    @Override
    public void onLineSpacingChanged(float linePadding) {
        try {
            // The float is truncated toward zero, so 57.9 becomes 57. It goes to setLightValue
            // first, and applyBrightness then gets the same value.
            ReadSettingPopup.setLightValue(this.popup, (int) linePadding);
            ReadSettingPopup.applyBrightness(this.popup, (int) linePadding);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onParagraphSpacingChanged(float stepPadding) {
    }

    @Override
    public void onMarginChanged(float background) {
        // The popup's weak context reference is dereferenced with no check before getInstance.
        Analytics.EventTracker.getInstance((Context) ReadSettingPopup.getContextRef(this.popup).get()).onEvent("reader_lightness_bar");
    }
}
