package app.reader.exit;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a click to the popup's progress listener as onPreviousPage; with no listener set the click
 * does nothing.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final ReadPdfMenuPopup dialog;

    public DismissClickListener(ReadPdfMenuPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The second null check after this one can never fire, because the listener is read again
        // only after being seen non-null.
        if (ReadPdfMenuPopup.getProgressListener(dialog) != null) {
            ReadPdfMenuPopup.MenuProgressListener listener = ReadPdfMenuPopup.getProgressListener(dialog);
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            listener.onPreviousPage();
        }

    }
}
