/*
 * Fetches slideshow data for the given position through SlideRepo's Retrofit instance, and emits
 * the body once when the status is successful.
 */
package app.remote.api;

import app.util.AppLogger;
import app.readbook.repo.api.SlideshowApi;

import com.pelritec.readbook.bean.SlideDataBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class SlideOnSubscribe<T> implements ObservableOnSubscribe<SlideDataBean> {


   public final SlideRepo repo;
   /**
    * Passed unchanged to fetchSlideshow on each subscription.
    */
   public final String position;

   public SlideOnSubscribe(SlideRepo repo, String position) {
      this.repo = repo;
      this.position = position;
   }

   @Override
   public final void subscribe(ObservableEmitter<SlideDataBean> emitter) {
      try {
         Retrofit retrofit = SlideRepo.retrofitOf(this.repo, "https://api.bookservice.example/");
         SlideshowApi slideService = (SlideshowApi)retrofit.create(SlideshowApi.class);
         Call call = slideService.fetchSlideshow(this.position);
         // execute blocks the subscribing thread until the response arrives.
         Response response = call.execute();
         if (response != null && response.isSuccessful()) {
            ObservableEmitter emitter1 = emitter;
            emitter1.onNext(response.body());
         }
      } catch (Exception e) {
         // Every exception is caught here and logged at debug level with the same fixed message.
         // The exception itself is not logged, and the subscriber gets no item, error or
         // completion.
         AppLogger.Companion.logDebug("Net thread interrupted");
      }
   }

}
