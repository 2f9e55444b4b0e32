/*
 * Sends the task key to the sign-in API's achieveTask call through TaskRepository's Retrofit
 * instance, and emits the response body once when the status is successful.
 */
package app.remote.api;

import app.util.AppLogger;
import app.readbook.repo.api.SigninApi;

import com.pelritec.readbook.bean.ServerStatus;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class ServerStatusOnSubscribe<T> implements ObservableOnSubscribe<ServerStatus> {
   public final TaskRepository repo;
   /**
    * Passed unchanged as the argument of achieveTask.
    */
   public final String key;

   public ServerStatusOnSubscribe(TaskRepository repo, String key) {
      this.repo = repo;
      this.key = key;
   }

   @Override
   public final void subscribe(ObservableEmitter<ServerStatus> emitter) {
      try {
         Retrofit retrofit = TaskRepository.createRetrofit(this.repo, "https://api.bookservice.example/");
         SigninApi server = retrofit.create(SigninApi.class);
         Call call = server.achieveTask(this.key);
         // execute blocks the subscribing thread until the response arrives.
         Response response = call.execute();
         if (response != null && response.isSuccessful()) {
            ObservableEmitter emitter1 = emitter;
            emitter1.onNext(response.body());
         }
      } catch (Exception e) {
         // An unsuccessful status or an exception leaves the subscriber with no item, no error and
         // no completion; the exception is only logged.
         AppLogger.Companion.logException((Exception)e);
      }
   }

}
