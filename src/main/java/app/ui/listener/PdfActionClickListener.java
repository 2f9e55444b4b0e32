/*
 * Retry handler for ReadBookPdfActivity: it hides the network-error view and then calls loadBook
 * to load the book again.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.ReadBookPdfActivity;

import org.jetbrains.annotations.NotNull;

public final class PdfActionClickListener implements View.OnClickListener {
    private final ReadBookPdfActivity activity;

    public PdfActionClickListener(@NotNull ReadBookPdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReadBookPdfActivity.hideNetworkError(activity);
        ReadBookPdfActivity.loadBook(activity);
    }
}
