package app.reader.exit;

import android.view.View;

/**
 * The back button of the PDF menu: hands the back action to the progress listener.
 */
public final class BackClickListener implements View.OnClickListener {
    public final ReadPdfMenuPopup dialog;

    public BackClickListener(ReadPdfMenuPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ReadPdfMenuPopup.MenuProgressListener listener = ReadPdfMenuPopup.getProgressListener(dialog);
        if (listener != null) {
            listener.onBack();
        }
    }
}
