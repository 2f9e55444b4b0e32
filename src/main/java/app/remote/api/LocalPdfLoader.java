/*
 * RxJava source that looks up a stored PDF record by id and checks that the file on disk matches
 * it. A usable record gets its last-open time refreshed and is saved back; otherwise the emitted
 * record carries id "-1" so callers can tell the PDF is not available. Failures are logged and
 * emit nothing.
 */
package app.remote.api;

import com.pelritec.readbook.bean.LocalPdfBean;

import java.io.File;

import app.db.LocalPdfStore;
import app.util.AppLogger;
import app.util.FileUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class LocalPdfLoader<T> implements ObservableOnSubscribe<LocalPdfBean> {
   public final int localPdfId;
   public final BookRepository2 repository;

   public LocalPdfLoader(BookRepository2 repository, int localPdfId) {
      super();
      this.repository = repository;
      this.localPdfId = localPdfId;
   }

   @Override
   public final void subscribe(ObservableEmitter<LocalPdfBean> emitter) {
      Intrinsics.checkParameterIsNotNull(emitter, "emitter");

      try {
         LocalPdfStore pdfStore = LocalPdfStore.Companion.getInstance(this.repository.getContext());
         LocalPdfBean localPdfBean = pdfStore.getById(this.localPdfId);
         if(localPdfBean == null) {
            localPdfBean = new LocalPdfBean();
            // An unknown id still emits a bean, an empty one with id "-1", rather than null.
            localPdfBean.setId("-1");
         } else {
            // a missing or incomplete file counts as not downloaded
            File pdfFile = new File(FileUtils.INSTANCE.getPdfPath(this.repository.getContext()), localPdfBean.getDownName());
            if(!pdfFile.exists() || pdfFile.length() != localPdfBean.getFileSize()) {
               localPdfBean.setId("-1");
            }
         }

         String id = localPdfBean.getId();
         Intrinsics.checkExpressionValueIsNotNull(id, "localPdfBean.id");
         // Only a positive id counts as a real record; "-1" skips the save, and a non-numeric id
         // throws and emits nothing.
         if(Integer.parseInt(id) > 0) {
            localPdfBean.setLastOpenTime(System.currentTimeMillis());
            LocalPdfStore savingStore = LocalPdfStore.Companion.getInstance(this.repository.getContext());
            savingStore.savePdf(localPdfBean);
         }

         emitter.onNext(localPdfBean);
      } catch (Exception e) {
         AppLogger.INSTANCE.logDebug("get local pdf error");
         return;
      }

   }
}
