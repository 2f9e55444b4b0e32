/*
 * Fetches the points-mall listing through ExchangeRepo's Retrofit instance, and emits the body
 * once when the status is successful.
 */
package app.remote.api;

import app.util.AppLogger;
import app.readbook.repo.api.PointsMallApi;

import com.pelritec.readbook.bean.HaiDouMallBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class MallOnSubscribe<T> implements ObservableOnSubscribe<HaiDouMallBean> {
      public final ExchangeRepo repo;

      public MallOnSubscribe(ExchangeRepo repo) {
         this.repo = repo;
      }


      @Override
      public final void subscribe(ObservableEmitter<HaiDouMallBean> emitter) {
         try {
            Retrofit retrofit = ExchangeRepo.retrofitOf(this.repo, "https://api.bookservice.example/");
            PointsMallApi mallService = retrofit.create(PointsMallApi.class);
            Call call = mallService.fetchPointsMall();
            // execute blocks the subscribing thread until the response arrives.
            Response response = call.execute();
            if (response != null && response.isSuccessful()) {
               ObservableEmitter serv = emitter;
               serv.onNext(response.body());
            }
         } catch (Exception e) {
            // Unlike ExchangeOnSubscribe, errors are only logged. An unsuccessful status or an
            // exception leaves the subscriber with no item, no error and no completion, and
            // success does not complete either.
            AppLogger.Companion.logException((Exception)e);
         }
      }
   }
