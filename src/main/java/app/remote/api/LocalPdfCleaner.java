/*
 * Deletes downloaded PDFs that have not been opened for more than seven days, removing both the
 * file in the PDF directory and its row in LocalPdfStore. It emits 1 when the pass finishes. Any
 * exception, such as an id that is not a number, stops the pass and is only logged, so later
 * entries are skipped and nothing is emitted.
 */
package app.remote.api;

import com.pelritec.readbook.bean.LocalPdfBean;

import java.io.File;
import java.util.List;

import app.db.LocalPdfStore;
import app.util.FileUtils;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;
public final class LocalPdfCleaner<T> implements io.reactivex.ObservableOnSubscribe<Integer> {
    public final BookRepository2 repository;

    public LocalPdfCleaner(BookRepository2 repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<Integer> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        try {
            LocalPdfStore instance = LocalPdfStore.Companion.getInstance(repository.getContext());
            List<LocalPdfBean> pdfBeans = instance.getAll();
            if (pdfBeans != null && pdfBeans.size() > 0) {
                int size = pdfBeans.size();
                for (int i = 0; i < size; i++) {
                    // Age is now minus getLastOpenTime in milliseconds, and 604800000 = 7 × 24 ×
                    // 60 × 60 × 1000. A PDF last opened 8 days ago (691200000 ms) is removed; one
                    // opened 6 days ago is kept.
                    LocalPdfBean localPdfBean = pdfBeans.get(i);
                    // Drop PDFs not opened for seven days.
                    if (System.currentTimeMillis() - localPdfBean.getLastOpenTime() > 604800000) {
                        File file = new File(FileUtils.INSTANCE.getPdfPath(repository.getContext()), localPdfBean.getDownName());
                        if (file.exists()) {
                            file.delete();
                        }
                        // The database row is deleted whether or not the file still existed on
                        // disk.
                        LocalPdfStore instance2 = LocalPdfStore.Companion.getInstance(repository.getContext());
                        instance2.deleteById(Integer.parseInt(localPdfBean.getId()));
                    }
                }
            }
            emitter.onNext(1);
        } catch (Exception e2) {
            AppLogger.logException(e2);
        }
    }
}
