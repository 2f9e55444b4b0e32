/*
 * Click handler that dismisses its TingTimerPopup; the popup attaches it to its close button.
 */
package app.reader.exit;

import android.view.View;

public final class TingTimerCloseListener implements View.OnClickListener {
    public final TingTimerPopup popup;

    public TingTimerCloseListener(TingTimerPopup tingTimerPopup) {
        this.popup = tingTimerPopup;
    }

    @Override
    public final void onClick(View view) {
        this.popup.dismiss();
    }
}
