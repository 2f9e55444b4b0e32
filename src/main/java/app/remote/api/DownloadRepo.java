/*
 * Builds download observables that run DownloadOnSubscribe with this repository's context,
 * Retrofit instance and two flags. The flags are read when a subscription runs, not when download
 * is called. So a flag set after creating the observable but before subscribing still takes
 * effect. The static accessors are how DownloadOnSubscribe reads these values.
 */
package app.remote.api;

import android.content.Context;

import app.http.BaseRepository;

import com.pelritec.readbook.bean.DownFileBean;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class DownloadRepo extends BaseRepository {
   public boolean external;
   public boolean video;

   public final void setExternal(boolean external) {
      this.external = external;
   }

   public final void setVideo(boolean video) {
      this.video = video;
   }

   public final Observable<DownFileBean> download(String url) {
      Intrinsics.checkParameterIsNotNull(url, "url");
      // The observable is cold: nothing is requested until subscribe, and each subscription
      // downloads again.
      Observable<DownFileBean> observable = Observable.create((ObservableOnSubscribe)(new DownloadOnSubscribe(this, url)));
      Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create(Observ\u2026\n            }\n        })");
      return observable;
   }

   public DownloadRepo(Context context) {
      super(context);
   }

   public static final Retrofit retrofitOf(DownloadRepo repo, String path) {
      return repo.getRetrofit(path);
   }

   public static final boolean isExternal(DownloadRepo repo) {
      return repo.external;
   }

   public static final boolean isVideo(DownloadRepo repo) {
      return repo.video;
   }
}
