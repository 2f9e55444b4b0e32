/*
 * Reads hot search words from the search API, using SearchRepo's Retrofit instance, each time it
 * is subscribed.
 */
package app.remote.api;

import app.util.AppLogger;
import app.readbook.repo.api.SearchApi;

import com.pelritec.readbook.bean.SearchHotBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Fetches hot search words and emits the body once. A thrown failure emits nothing, logs and then
 * completes; other outcomes do not complete.
 */
public final class HotSearchOnSubscribe<T> implements ObservableOnSubscribe<SearchHotBean> {
   public final SearchRepo repo;

   public HotSearchOnSubscribe(SearchRepo repo) {
      this.repo = repo;
   }


   @Override
   public final void subscribe(ObservableEmitter<SearchHotBean> emitter) {
      try {
         Retrofit retrofit = SearchRepo.retrofitOf(this.repo, "https://api.bookservice.example/");
         SearchApi searchApi = retrofit.create(SearchApi.class);
         Call call = searchApi.fetchHotWords();
         // execute blocks the subscribing thread until the response arrives.
         Response response = call.execute();
         // An unsuccessful status emits nothing and sends no error.
         if (response != null && response.isSuccessful()) {
            ObservableEmitter emitter1 = emitter;
            emitter1.onNext(response.body());
         }
      } catch (Exception e) {
         AppLogger.Companion.logException((Exception)e);
         // Completing instead of signalling an error means a failed fetch reaches the subscriber
         // as an empty result, with no error callback.
         emitter.onComplete();
      }
   }


}
