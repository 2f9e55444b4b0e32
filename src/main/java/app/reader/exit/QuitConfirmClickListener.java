/*
 * Click handler bound to a ReadExitPopup that calls the popup's ExitPageListener.onExit when one
 * is set. It never dismisses the popup, so closing is left to the exit handler or the caller.
 */
package app.reader.exit;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
public final class QuitConfirmClickListener implements View.OnClickListener {
    public final ReadExitPopup quitPopup;

    public QuitConfirmClickListener(ReadExitPopup readExitPopup) {
        this.quitPopup = readExitPopup;
    }

    @Override
    public final void onClick(View view) {
        // The listener is fetched twice; when none is set, the click does nothing.
        if (ReadExitPopup.getExitPageListener(quitPopup) != null) {
            ReadExitPopup.ExitPageListener exitPageListener = ReadExitPopup.getExitPageListener(quitPopup);
            if (exitPageListener != null) {
                exitPageListener.onExit();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
