/*
 * Repository for the points mall. exchange and getMall each wrap a request object,
 * ExchangeOnSubscribe or MallOnSubscribe, in a cold Observable, so the network call runs again on
 * every subscription. Both request objects get their Retrofit instance through the static
 * retrofitOf, which forwards to the inherited getRetrofit.
 */
package app.remote.api;

import android.content.Context;

import app.http.BaseRepository;
import app.reader.feature.repository.contract.ExchangeContract;

import com.pelritec.readbook.bean.ExchangeHaiDouBean;
import com.pelritec.readbook.bean.HaiDouMallBean;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class ExchangeRepo extends BaseRepository implements ExchangeContract {


   public Observable<ExchangeHaiDouBean> exchange(int exchangeId) {
      // Nothing is sent when exchange is called; the redeem request runs once per subscription.
      Observable observable = Observable.create((ObservableOnSubscribe)(new ExchangeOnSubscribe((ExchangeRepo)this, exchangeId)));
      Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create(Observ\u2026\n            }\n        })");
      return observable;
   }

   public Observable<HaiDouMallBean> getMall() {
      Observable observable = Observable.create((ObservableOnSubscribe)(new MallOnSubscribe((ExchangeRepo)this)));
      Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create(Observ\u2026\n            }\n        })");
      return observable;
   }

   public ExchangeRepo(Context context) {
      super(context);
   }

   public static final Retrofit retrofitOf(ExchangeRepo repo, String path) {
      return repo.getRetrofit(path);
   }
}
