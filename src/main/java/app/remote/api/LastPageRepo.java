/*
 * Exposes last-page data for a book as a cold Observable. Each subscription runs
 * LastPageOnSubscribe with the given bookId, which fetches through retrofitOf.
 */
package app.remote.api;

import android.content.Context;

import app.http.BaseRepository;
import app.reader.feature.repository.contract.LastPageContract;

import com.pelritec.readbook.bean.LastPageBean;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class LastPageRepo extends BaseRepository implements LastPageContract {


   public Observable<LastPageBean> getLastPage(final int bookId) {
      // bookId is captured now, but the request runs only when subscribed, once per subscription.
      Observable observable = Observable.create((ObservableOnSubscribe)(new LastPageOnSubscribe(this, bookId)));
      Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create(Observ\u2026\n            }\n        })");
      return observable;
   }

   public LastPageRepo(Context context) {
      super(context);
   }

   /**
    * Static bridge to the inherited getRetrofit, used by LastPageOnSubscribe.
    */
   public static final Retrofit retrofitOf(LastPageRepo repo, String path) {
      return repo.getRetrofit(path);
   }
}
