/*
 * Receives progress events from a PDF download for BookReadPdfPresenter. An error event closes the
 * reader view, and an unfinished event passes its progress value to showPage. A finished event
 * saves a LocalPdfBean record to the local PDF store and then has the presenter render the first
 * page of destFile. Exceptions are logged.
 */
package app.presenter;

import android.content.Context;

import app.db.LocalPdfStore;
import app.util.AppLogger;
import app.util.AppUtils;
import app.view.PdfReaderView;
import com.pelritec.readbook.bean.DownFileBean;
import com.pelritec.readbook.bean.LocalPdfBean;
import com.pelritec.readbook.bean.ReadPdfBean;
import io.reactivex.functions.Consumer;

import java.io.File;

public final class PdfDownloadConsumer<T> implements Consumer<DownFileBean> {
    public final ReadPdfBean pdfBean;
    public final File destFile;
    public final BookReadPdfPresenter presenter;

    public PdfDownloadConsumer(BookReadPdfPresenter presenter,
                                 ReadPdfBean pdfBean,
                                 File destFile) {
        this.presenter = presenter;
        this.pdfBean = pdfBean;
        this.destFile = destFile;
    }

    @Override
    public final void accept(DownFileBean it) {
        try {
            if (it.isDownloadError()) {
                // On error the progress value is logged and the view is closed, so no page is
                // rendered.
                AppLogger.Companion.logDebug("error " + it.getProgress());
                BookReadPdfPresenter.getView(presenter).finishView();
            } else {
                if (!it.isDownloadFinish()) {
                    BookReadPdfPresenter.getView(presenter).showPage(it.getProgress());
                } else {
                    LocalPdfBean localPdfBean = new LocalPdfBean();
                    // The record is keyed by the book id and names the download by the MD5 of its
                    // URL, so the same URL always maps to the same stored name.
                    localPdfBean.setId(String.valueOf(pdfBean.getId()));
                    AppUtils appUtils = AppUtils.INSTANCE;
                    String url = pdfBean.getUrl();
                    localPdfBean.setDownName(appUtils.md5(url));
                    // The download time and the last-open time are both set to now because the
                    // file is rendered straight after saving.
                    localPdfBean.setDownSuccTime(System.currentTimeMillis());
                    localPdfBean.setLastOpenTime(System.currentTimeMillis());
                    localPdfBean.setFileSize(it.getFileSize());
                    LocalPdfStore.Companion localPdfStore = LocalPdfStore.companion;
                    PdfReaderView readPdfView = BookReadPdfPresenter.getView(presenter);
                    Context mContext = readPdfView.getContext();
                    localPdfStore.get(mContext).savePdf(localPdfBean);
                    // Rendering comes after the record is saved and reads the file given at
                    // construction.
                    BookReadPdfPresenter.renderFirstPage(presenter, destFile);
                }
            }
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }
}
