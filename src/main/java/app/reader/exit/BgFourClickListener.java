package app.reader.exit;

import android.view.View;

import app.util.SharedPrefs;

/**
 * Selects PDF background 3, tells the listener, refreshes the selection marks and saves the
 * choice under "share_read_pdf_bg".
 */
public final class BgFourClickListener implements View.OnClickListener {
    public final ReadPdfMenuPopup dialog;

    public BgFourClickListener(ReadPdfMenuPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ReadPdfMenuPopup.BgColorListener listener = ReadPdfMenuPopup.getBgColorListener(dialog);
        if (listener != null) {
            listener.onBgColorChanged(3);
        }
        ReadPdfMenuPopup.accessSelectBgFour(dialog);
        SharedPrefs.putInt(ReadPdfMenuPopup.getContext(dialog), "share_read_pdf_bg", 3);
    }
}
