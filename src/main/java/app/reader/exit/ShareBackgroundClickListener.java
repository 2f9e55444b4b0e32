/*
 * Handles the click on the first background option. It reports colour index 0 to the popup's
 * background listener when one is set, marks option one as selected in the popup, and stores 0
 * under share_read_pdf_bg in shared preferences.
 */
package app.reader.exit;

import android.view.View;

import app.util.SharedPrefs;
import kotlin.jvm.internal.Intrinsics;

public final class ShareBackgroundClickListener implements View.OnClickListener {
    public final ReadPdfMenuPopup dialog;

    @Override
    public final void onClick(View view) {
        if (ReadPdfMenuPopup.getBgColorListener(dialog) != null) {
            ReadPdfMenuPopup.BgColorListener listener = ReadPdfMenuPopup.getBgColorListener(dialog);
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            listener.onBgColorChanged(0);
        }

        ReadPdfMenuPopup.accessSelectBgOne(dialog);
        // Runs even when no listener is set, so the saved choice and the highlight stay in step.
        SharedPrefs.putInt(ReadPdfMenuPopup.getContext(dialog), "share_read_pdf_bg", 0);
    }

    public ShareBackgroundClickListener(ReadPdfMenuPopup dialog) {
        this.dialog = dialog;
    }
}
