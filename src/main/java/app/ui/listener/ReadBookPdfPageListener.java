/*
 * Maps position codes from the PDF reader to actions. Code 1 goes to the previous page, 2 shows
 * the menu and 3 goes to the next page. Code 4 tells the presenter when the current page is the
 * last one. Any other code is ignored. Each case catches and logs its own exception, so nothing is
 * thrown to the caller.
 */
package app.ui.listener;

import android.graphics.pdf.PdfRenderer;

import app.listener.PositionListener;
import app.util.AppLogger;
import com.pelritec.readbook.view.activity.ReadBookPdfActivity;

public final class ReadBookPdfPageListener implements PositionListener{

    public final ReadBookPdfActivity activity;

    public ReadBookPdfPageListener(ReadBookPdfActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(int position) {
        switch (position) {
            case 1:
                try {
                    ReadBookPdfActivity.prevPage(activity);
                    return;
                } catch (Exception e2) {
                    AppLogger.logException(e2);
                    return;
                }
            case 2:
                try {
                    ReadBookPdfActivity.showMenu(activity);
                    return;
                } catch (Exception e22) {
                    AppLogger.logException(e22);
                    return;
                }
            case 3:
                try {
                    ReadBookPdfActivity.nextPage(activity);
                    return;
                } catch (Exception e222) {
                    AppLogger.logException(e222);
                    return;
                }
            case 4:
                try {
                    // Example: with 10 pages and current page 9, nextIndex is 10, which equals the
                    // count, so onReachLastPage runs; at page 8 it is 9 and the case returns with
                    // no call.
                    int nextIndex = ReadBookPdfActivity.getCurrentPage(activity) + 1;
                    // PdfRenderer numbers pages from 0, so the last page is the count minus 1;
                    // this check relies on the current page using the same zero-based index.
                    PdfRenderer pdfRenderer = ReadBookPdfActivity.getRenderer(activity);
                    // the page after the current one is past the end of the document
                    if (nextIndex == pdfRenderer.getPageCount()) {
                        ReadBookPdfActivity.getPresenter(activity).onReachLastPage();
                        return;
                    }
                    return;
                } catch (Exception e2222) {
                    AppLogger.logException(e2222);
                    return;
                }
            default:
                return;
        }
    }
}
