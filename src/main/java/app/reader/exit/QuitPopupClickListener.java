/*
 * Click handler for a ReadExitPopup whose action depends on the popup's exit type. Type 2 calls
 * onClose and logs a click event without dismissing. Every other type calls onLogin and then
 * dismisses the popup itself.
 */
package app.reader.exit;

import android.content.Context;
import android.view.View;

import app.analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;
public final class QuitPopupClickListener implements View.OnClickListener {
    public final ReadExitPopup quitPopup;

    public QuitPopupClickListener(ReadExitPopup readExitPopup) {
        this.quitPopup = readExitPopup;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        // For exit type 2 the method returns after logging, so the final dismiss runs only on the
        // login path.
        if (ReadExitPopup.getExitType(quitPopup) == 2) {
            if (ReadExitPopup.getExitPageListener(quitPopup) != null) {
                ReadExitPopup.ExitPageListener exitPageListener = ReadExitPopup.getExitPageListener(quitPopup);
                if (exitPageListener != null) {
                    exitPageListener.onClose();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            Analytics.EventTracker tracker = Analytics.EventTracker;
            // A null popup context throws here after onClose has already run, so the close happens
            // but the event is not logged.
            context = ReadExitPopup.getContext(quitPopup);
            if (context != null) {
                tracker.getInstance(context).onEvent("reader_quit_sign_popup_click");
                return;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        if (ReadExitPopup.getExitPageListener(quitPopup) != null) {
            ReadExitPopup.ExitPageListener exitPageListener = ReadExitPopup.getExitPageListener(quitPopup);
            if (exitPageListener != null) {
                exitPageListener.onLogin();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        quitPopup.dismiss();
    }
}
