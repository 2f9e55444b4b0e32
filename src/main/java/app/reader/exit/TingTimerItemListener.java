/*
 * Item listener for TingTimerPopup's adapter. onReadStart forwards the tapped position to the
 * popup's TimerListener and closes the popup; onReadStop does nothing.
 */
package app.reader.exit;

import app.listener.ReadStateListener;
import kotlin.jvm.internal.Intrinsics;
public final class TingTimerItemListener implements ReadStateListener {
    public final TingTimerPopup popup;

    public TingTimerItemListener(TingTimerPopup tingTimerPopup) {
        this.popup = tingTimerPopup;
    }

    @Override
    public void onReadStart(int i) {
        // Without a TimerListener the tap is ignored and the popup stays open, because dismiss
        // runs only after the callback.
        if (TingTimerPopup.getTimerListener(this.popup) != null) {
            TingTimerPopup.TimerListener listener = TingTimerPopup.getTimerListener(this.popup);
            if (listener != null) {
                listener.onTimerSelected(i);
                this.popup.dismiss();
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onReadStop(int i) {
    }
}
