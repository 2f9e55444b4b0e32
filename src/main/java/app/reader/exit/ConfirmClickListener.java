package app.reader.exit;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a click to the popup's progress listener as onNextPage; with no listener set the click
 * is ignored.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final ReadPdfMenuPopup dialog;

    public ConfirmClickListener(ReadPdfMenuPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Re-reading the listener after the null test leaves the throw unreachable on a single
        // thread.
        if (ReadPdfMenuPopup.getProgressListener(dialog) != null) {
            ReadPdfMenuPopup.MenuProgressListener listener = ReadPdfMenuPopup.getProgressListener(dialog);
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            listener.onNextPage();
        }

    }
}
