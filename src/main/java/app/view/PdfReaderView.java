/*
 * Callbacks for a PDF reader screen: book info, its shelf entry, rendering pages from an Android
 * PdfRenderer, jumping to a page index, and progress. Three default methods forward to these
 * abstract callbacks, so implementations only write the abstract ones.
 */
package app.view;

import android.graphics.pdf.PdfRenderer;

import app.mvp.View2;

import com.pelritec.readbook.bean.BookDeatilInfo;
import com.pelritec.readbook.bean.BookShelfBean;

public interface PdfReaderView extends View2 {

        void showBookInfo(BookDeatilInfo bookDeatilInfo);

        void setBookShelfBean(BookShelfBean shelfInfo);

        void closePdf();

        void showPdfPage(PdfRenderer pdfRenderer);

        void showPage(int pageIndex);

        void showProgress(int progress);

        default void showBookDetail(BookDeatilInfo bookDeatilInfo) {
                showBookInfo(bookDeatilInfo);
        }

        default void showBookShelf(BookShelfBean shelfInfo) {
                setBookShelfBean(shelfInfo);
        }

        /**
         * Showing the top bar calls closePdf, so whatever closePdf does also runs here.
         */
        default void showTopBar() {
                closePdf();
        }
}
