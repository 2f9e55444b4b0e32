/*
 * RxJava source that asks the server to clear reading history through HistoryApi and emits the
 * resulting ServerStatus. A successful HTTP response emits its body, and any exception emits a
 * substitute ServerStatus with code 0 after logging. An unsuccessful HTTP status emits nothing,
 * and onComplete is never called.
 */
package app.remote.api;

import com.pelritec.readbook.bean.ServerStatus;

import retrofit2.Response;
import retrofit2.Retrofit;

import app.readbook.repo.api.HistoryApi;
import app.util.AppLogger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class ServerStatusChecker<T> implements ObservableOnSubscribe<ServerStatus> {
   public final ReadHistoryRepository repository;

   public ServerStatusChecker(ReadHistoryRepository repository) {
      super();
      this.repository = repository;
   }

   @Override
   public final void subscribe(ObservableEmitter<ServerStatus> emitter) {
      Intrinsics.checkParameterIsNotNull(emitter, "emitter");

      try {
         ReadHistoryRepository historyRepository = this.repository;
         String baseUrl = "https://api.books.example/";
         // A Retrofit is built for each subscription through the repository's retrofitFor helper.
         Retrofit retrofit = ReadHistoryRepository.retrofitFor(historyRepository, baseUrl);
         HistoryApi historyApi = retrofit.create(HistoryApi.class);
         String bookIds = "";
         Response<ServerStatus> response = historyApi.clearReadHistory(bookIds).execute();
         if(response != null && response.isSuccessful()) {
            ServerStatus status = response.body();
            emitter.onNext(status);
            return;
         }
      } catch (Exception e) {
         ServerStatus failedStatus = new ServerStatus();
         // Code 0 is set on the substitute status so subscribers still receive a value when the
         // call throws.
         failedStatus.setCode(0);
         emitter.onNext(failedStatus);
         AppLogger.INSTANCE.logException(e);
         return;
      }

   }
}
