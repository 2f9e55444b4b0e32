/*
 * Downloads a PDF into the PDF folder under the MD5 of its URL and reports through one
 * DownFileBean that is mutated and emitted again, so subscribers see its latest state. A file
 * already at the expected total size is emitted as finished at once. Otherwise the download starts
 * or resumes from the file's current length, the expected size is recorded in LocalPdfStore, the
 * body is appended, and progress is emitted, followed by a finish or an error. onComplete is never
 * called.
 */
package app.remote.api;

import android.content.Context;

import com.pelritec.readbook.bean.DownFileBean;
import com.pelritec.readbook.bean.LocalPdfBean;
import com.pelritec.readbook.bean.ReadPdfBean;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

import app.db.LocalPdfStore;
import app.readbook.repo.api.FileDownloadApi;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.FileUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class PdfDownloader<T> implements ObservableOnSubscribe<DownFileBean> {
   public final BookRepository2 repository;
   public final ReadPdfBean readPdfBean;

   public PdfDownloader(BookRepository2 repository, ReadPdfBean readPdfBean) {
      super();
      this.repository = repository;
      this.readPdfBean = readPdfBean;
   }

   @Override
   public final void subscribe(ObservableEmitter<DownFileBean> emitter) {
      Intrinsics.checkParameterIsNotNull(emitter, "emitter");
      DownFileBean downFileBean = new DownFileBean();
      FileUtils fileUtils = FileUtils.INSTANCE;
      Context context = this.repository.getContext();
      // A null context goes to the else branch, which throws a NullPointerException instead of
      // emitting an error bean.
      if(context != null) {
         StringBuilder pathBuilder = (new StringBuilder()).append(fileUtils.getPdfPath(context)).append(File.separator);
         AppUtils appUtils = AppUtils.INSTANCE;
         String url = this.readPdfBean.getUrl();
         Intrinsics.checkExpressionValueIsNotNull(url, "readPdfBean.url");
         // Hashing the URL gives each URL one fixed file name, which is how a later call finds a
         // partial file to resume.
         String path = pathBuilder.append(appUtils.md5(url)).toString();
         File file = new File(path);
         if(file.length() > 0L && this.readPdfBean.getTotalSize() > 0L) {
            AppLogger.INSTANCE.logDebug(file.length() + "-" + this.readPdfBean.getTotalSize());
         }

         // the whole file is already on the device
         if(file.exists() && file.length() > 0L && file.length() == this.readPdfBean.getTotalSize()) {
            // Example: a total size of 5,000,000 and a 5,000,000-byte file finish here with no
            // network call and no progress values.
            downFileBean.setDownPath(path);
            downFileBean.setDownloadFinish(true);
            downFileBean.setFileSize(this.readPdfBean.getTotalSize());
            emitter.onNext(downFileBean);
            AppLogger.INSTANCE.logDebug("local sdcard exist pdf data");
         } else {
            InputStream stream = null;
            try {
               // A partial file asks only for the rest: the header interceptor sends "Range: bytes=<length>-".
               if(file.exists() && file.length() > 0L) this.repository.setRange(file.length() + "-");
               // A new Retrofit is built for each download; an absolute URL passed through @Url
               // replaces this base URL.
               FileDownloadApi downloadApi = BookRepository2.createRetrofit(this.repository, "https://api.books.example/").create(FileDownloadApi.class);
               String downloadUrl = this.readPdfBean.getUrl();
               Intrinsics.checkExpressionValueIsNotNull(downloadUrl, "readPdfBean.url");
               // execute() blocks the subscribing thread; Android rejects network calls on the
               // main thread, so subscribe on a background scheduler.
               Response<ResponseBody> response = downloadApi.downloadFile(downloadUrl).execute();
               // An unsuccessful HTTP status falls through and emits nothing: no progress, finish
               // or error bean.
               if(response != null && response.isSuccessful()) {
                  long contentLength = response.body().contentLength();
                  LocalPdfStore pdfStore = LocalPdfStore.Companion.getInstance(this.repository.getContext());
                  LocalPdfBean localPdf = pdfStore.getById(this.readPdfBean.getId());
                  // With a Range request the body length counts only the remaining bytes, so a
                  // larger size stored by an earlier attempt wins; for example, a stored 5,000,000
                  // and a response of 2,000,000 give a contentLength of 5,000,000.
                  if(localPdf != null && localPdf.getFileSize() > contentLength) {
                     contentLength = localPdf.getFileSize();
                  }

                  downFileBean.setFileSize(contentLength);
                  // The record (id, hashed name, size) is written when it is missing or its size
                  // is smaller, so the full size survives for later resumes and for
                  // LocalPdfLoader's size check.
                  if(localPdf == null || localPdf.getFileSize() < contentLength) {
                     LocalPdfBean newLocalPdf = new LocalPdfBean();
                     newLocalPdf.setId(String.valueOf(this.readPdfBean.getId()));
                     AppUtils nameUtils = AppUtils.INSTANCE;
                     String pdfUrl = this.readPdfBean.getUrl();
                     Intrinsics.checkExpressionValueIsNotNull(pdfUrl, "readPdfBean.url");
                     newLocalPdf.setDownName(nameUtils.md5(pdfUrl));
                     newLocalPdf.setFileSize(contentLength);
                     LocalPdfStore savingStore = LocalPdfStore.Companion.getInstance(this.repository.getContext());
                     savingStore.savePdf(newLocalPdf);
                  }

                  if(file.exists() && file.length() == contentLength) {
                     downFileBean.setDownPath(path);
                     downFileBean.setDownloadFinish(true);
                     emitter.onNext(downFileBean);
                     return;
                  }

                  // A file longer than expected is deleted, after which file.length() reads 0, so
                  // the RandomAccessFile recreates it and writing starts at byte 0.
                  if(file.exists()) {
                     if(file.length() > contentLength) {
                        file.delete();
                     }
                  } else if(!file.exists()) {
                     file.getParentFile().mkdirs();
                     file.createNewFile();
                  }

                  // continue writing after what is already in the file
                  RandomAccessFile randomAccessFile = new RandomAccessFile(path, "rw");
                  // Appending at the current length resumes a partial file with the rest the Range
                  // asked for.
                  randomAccessFile.seek(file.length());
                  AppLogger logger = AppLogger.INSTANCE;
                  StringBuilder seekMessage = new StringBuilder();
                  logger.logDebug(seekMessage.append("seek to ").append(file.length()).toString());

                  try {
                     byte[] buffer = new byte[4096];
                     // Counting from the existing length makes progress include the bytes from
                     // earlier attempts.
                     long downloaded = file.length();
                     stream = response.body().byteStream();
                     int lastProgress = 0;

                     while(true) {
                        int read = stream.read(buffer);
                        if(read != -1) {
                           randomAccessFile.write(buffer, 0, read);
                           downloaded += (long)read;
                           // Whole percent of contentLength, truncated: 2,560,000 of 5,120,000
                           // gives 50. The long product avoids int overflow past about 21 MB.
                           int progress = (int)(downloaded * (long)100 / contentLength);
                           // Emitting only when the whole percent changes gives one update per
                           // percent step instead of one per 4 KB chunk.
                           if(lastProgress != progress) {
                              downFileBean.setProgress(progress);
                              emitter.onNext(downFileBean);
                              lastProgress = progress;
                           }

                           // The loop ends either at end of stream, when read returns -1, or as
                           // soon as progress reaches 100.
                           if(progress != 100) {
                              continue;
                           }
                        }

                        downFileBean.setDownloadFinish(true);
                        downFileBean.setDownPath(path);
                        emitter.onNext(downFileBean);
                        break;
                     }
                  } catch (Exception e) {
                     // Bytes written before the failure stay in the file, so a later call resumes
                     // from them; downingPath carries the source URL.
                     AppLogger.INSTANCE.logException(e);
                     downFileBean.setDowningPath(this.readPdfBean.getUrl());
                     downFileBean.setDownloadError(true);
                     emitter.onNext(downFileBean);
                  } finally {
                     if(stream != null) {
                        stream.close();
                     }

                     randomAccessFile.close();
                  }
               }
            } catch (Exception e) {
               // Failures before the transfer loop, such as the request, store access or file
               // creation, emit an error bean here.
               downFileBean.setDowningPath(this.readPdfBean.getUrl());
               downFileBean.setDownloadError(true);
               emitter.onNext(downFileBean);
            }

         }
      } else {
         Intrinsics.throwNpe();
      }
   }
}
