package app.reader.exit;

import android.view.View;

import app.util.SharedPrefs;

/**
 * Selects PDF background 2, tells the listener, refreshes the selection marks and saves the
 * choice under "share_read_pdf_bg".
 */
public final class BgThreeClickListener implements View.OnClickListener {
    public final ReadPdfMenuPopup dialog;

    public BgThreeClickListener(ReadPdfMenuPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ReadPdfMenuPopup.BgColorListener listener = ReadPdfMenuPopup.getBgColorListener(dialog);
        if (listener != null) {
            listener.onBgColorChanged(2);
        }
        ReadPdfMenuPopup.accessSelectBgThree(dialog);
        SharedPrefs.putInt(ReadPdfMenuPopup.getContext(dialog), "share_read_pdf_bg", 2);
    }
}
