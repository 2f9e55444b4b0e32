/*
 * Exposes local PDF work as RxJava observables: each method wraps one subscribe class from this
 * package in Observable.create, so no work runs until a subscriber arrives, and that work then
 * runs on the subscribing thread. The subscribe classes reach back into this repository for its
 * Context and, when downloading, for a Retrofit built by the inherited buildRetrofit through the
 * static createRetrofit bridge.
 */
package app.remote.api;

import android.content.Context;

import com.pelritec.readbook.bean.DownFileBean;
import com.pelritec.readbook.bean.LocalPdfBean;
import com.pelritec.readbook.bean.ReadPdfBean;

import io.reactivex.Observable;

import retrofit2.Retrofit;

import app.markers.PdfRepositoryContract;
import app.http.BaseRepository;

import kotlin.jvm.internal.Intrinsics;

public final class BookRepository2 extends BaseRepository implements PdfRepositoryContract {
   public BookRepository2(Context context) {
      super(context);
      // This check runs after super(context) because Java requires the superclass call first, so
      // the base class receives the context before null is rejected.
      Intrinsics.checkParameterIsNotNull(context, "context");
   }

   /**
    * PdfDownloader calls this to get a Retrofit for its base URL from the inherited buildRetrofit.
    */
   public static final Retrofit createRetrofit(BookRepository2 repository, String baseUrl) {
      return repository.buildRetrofit(baseUrl);
   }

   public Observable<LocalPdfBean> getLocalPdf(int localPdfId) {
      Observable<LocalPdfBean> observable = Observable.create(new LocalPdfLoader<>(this, localPdfId));
      Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create(Observ…\n            }\n        })");
      return observable;
   }

   public Observable<DownFileBean> downloadPdf(ReadPdfBean readPdfBean) {
      Intrinsics.checkParameterIsNotNull(readPdfBean, "readPdfBean");
      Observable<DownFileBean> observable = Observable.create(new PdfDownloader<>(this, readPdfBean));
      Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create(Observ…\n            }\n        })");
      return observable;
   }

   public Observable<Integer> initLocalData() {
      Observable<Integer> observable = Observable.create(new LocalPdfCleaner<>(this));
      Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create(Observ…\n            }\n        })");
      return observable;
   }
}
