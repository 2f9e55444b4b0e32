package app.view;

import android.graphics.pdf.PdfRenderer;

import app.mvp.BaseView;

import com.pelritec.readbook.bean.BookDeatilInfo;
import com.pelritec.readbook.bean.BookShelfBean;

/**
 * PDF reader contract; showPdf supplies the PdfRenderer and closePdf should release the view's use
 * of it.
 */
public interface PdfReaderView extends BaseView {

        void showBookInfo(BookDeatilInfo bookDeatilInfo);

        void showShelfInfo(BookShelfBean shelfInfo);

        void closePdf();

        /**
         * Pages are then shown by index through showPage.
         */
        void showPdf(PdfRenderer pdfRenderer);

        void showPage(int pageIndex);

        void showProgress(int progress);
}
