/*
 * Sends one synchronous redeem request to the points-mall API each time it is subscribed, and
 * emits the response body once on success.
 */
package app.remote.api;

import app.util.AppLogger;
import app.readbook.repo.api.PointsMallApi;

import com.pelritec.readbook.bean.ExchangeHaiDouBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Redeems the item with exchangeId. A non-successful status or an exception is signalled to the
 * caller as an error.
 */
public final class ExchangeOnSubscribe<T> implements ObservableOnSubscribe<ExchangeHaiDouBean> {
   public final int exchangeId;
   public final ExchangeRepo repo;

   public ExchangeOnSubscribe(ExchangeRepo repo, int exchangeId) {
      this.repo = repo;
      this.exchangeId = exchangeId;
   }



   @Override
   public final void subscribe(ObservableEmitter<ExchangeHaiDouBean> emitter) {
      try {
         // The Retrofit instance comes from the repository's inherited getRetrofit through the
         // static retrofitOf.
         Retrofit retrofit = ExchangeRepo.retrofitOf(this.repo, "https://api.bookservice.example/");
         PointsMallApi pointsMallApi = retrofit.create(PointsMallApi.class);
         Call call = pointsMallApi.exchangeTicket(this.exchangeId);
         // execute blocks the subscribing thread until the response arrives.
         Response response = call.execute();
         if (response != null && response.isSuccessful()) {
            ObservableEmitter emitter1 = emitter;
            // onComplete is never called, so a subscriber sees either one item or an error, never
            // a completion.
            emitter1.onNext(response.body());
         } else {
            // tryOnError does not route the error to the global RxJava error handler when the
            // subscriber has already disposed.
            emitter.tryOnError(new IllegalStateException("Exchange request was not successful"));
         }
      } catch (Exception e) {
         AppLogger.Companion.logException((Exception)e);
         // The exception is logged first and then passed on, so it reaches both the log and the
         // subscriber.
         emitter.tryOnError(e);
      }
   }


}
