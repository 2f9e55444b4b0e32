package app.remote.api;

import app.util.AppLogger;
import app.readbook.repo.api.FriendApi;

import com.pelritec.readbook.bean.FriendBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Fetches the friend list and emits the body once. A failed status emits nothing and never
 * completes; an exception is passed on as an error.
 */
public final class FriendOnSubscribe<T> implements ObservableOnSubscribe<FriendBean> {
   public final FriendRepo repo;


   public FriendOnSubscribe(FriendRepo repo) {
      this.repo = repo;
   }


   @Override
   public final void subscribe(ObservableEmitter<FriendBean> emitter) {
      try {
         Retrofit retrofit = FriendRepo.retrofitOf(this.repo, "https://api.bookservice.example/");
         FriendApi apiService = (FriendApi)retrofit.create(FriendApi.class);
         Call call = apiService.fetchFriends();
         Response response = call.execute();
         if (response != null && response.isSuccessful()) {
            ObservableEmitter emitter1 = emitter;
            emitter1.onNext(response.body());
         }
      } catch (Exception e) {
         AppLogger.Companion.logException((Exception)e);
         emitter.tryOnError(e);
      }
   }

}
