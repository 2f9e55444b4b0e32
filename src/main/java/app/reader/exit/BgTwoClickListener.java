package app.reader.exit;

import android.view.View;

import app.util.SharedPrefs;

/**
 * Selects PDF background 1, tells the listener, refreshes the selection marks and saves the
 * choice under "share_read_pdf_bg".
 */
public final class BgTwoClickListener implements View.OnClickListener {
    public final ReadPdfMenuPopup dialog;

    public BgTwoClickListener(ReadPdfMenuPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ReadPdfMenuPopup.BgColorListener listener = ReadPdfMenuPopup.getBgColorListener(dialog);
        if (listener != null) {
            listener.onBgColorChanged(1);
        }
        ReadPdfMenuPopup.accessSelectBgTwo(dialog);
        SharedPrefs.putInt(ReadPdfMenuPopup.getContext(dialog), "share_read_pdf_bg", 1);
    }
}
