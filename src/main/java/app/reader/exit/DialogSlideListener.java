/*
 * Adapts ReadStyleListener slider callbacks to the PDF menu popup. Line spacing only refreshes the
 * progress text. Font scale shows the progress container and refreshes the text. Margin refreshes
 * the text, reports the value to the progress listener if one is set, hides the container and
 * dismisses the popup. Paragraph spacing is ignored.
 */
package app.reader.exit;

import android.widget.LinearLayout;

import app.listener.ReadStyleListener;
import kotlin.jvm.internal.Intrinsics;

public final class DialogSlideListener implements ReadStyleListener {
    public final ReadPdfMenuPopup dialog;

    @Override
    public void onLineSpacingChanged(float value) {
        ReadPdfMenuPopup.accessUpdateProgressText(dialog, value);
    }

    @Override
    public void onParagraphSpacingChanged(float value) {
    }

    @Override
    public void onMarginChanged(float value) {
        ReadPdfMenuPopup.accessUpdateProgressText(dialog, value);
        if (ReadPdfMenuPopup.getProgressListener(dialog) != null) {
            ReadPdfMenuPopup.MenuProgressListener listener = ReadPdfMenuPopup.getProgressListener(dialog);
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // The float is truncated toward zero, so a value of 12.9 is reported as 12.
            listener.onProgressChanged((int) value);
        }

        LinearLayout container = ReadPdfMenuPopup.getProgressContainer(dialog);
        if (container == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // 8 is View.GONE, so the container is hidden before the popup is dismissed.
        container.setVisibility(8);
        dialog.dismiss();
    }

    @Override
    public void onFontScaleChanged(float value) {
        LinearLayout container = ReadPdfMenuPopup.getProgressContainer(dialog);
        if (container == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // 0 is View.VISIBLE; the container is shown before its text is refreshed.
        container.setVisibility(0);
        ReadPdfMenuPopup.accessUpdateProgressText(dialog, value);
    }

    public DialogSlideListener(ReadPdfMenuPopup dialog) {
        this.dialog = dialog;
    }
}
