/*
 * RxJava source that wipes all local reading history through ReadHistoryStore when subscribed,
 * using the repository only for its Context.
 */
package app.remote.api;

import app.db.ReadHistoryStore;
import app.util.AppLogger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class CacheCleaner<T> implements ObservableOnSubscribe<Integer> {
   public final ReadHistoryRepository repository;

   public CacheCleaner(ReadHistoryRepository repository) {
      super();
      this.repository = repository;
   }

   @Override
   public final void subscribe(ObservableEmitter<Integer> it) {
      Intrinsics.checkParameterIsNotNull(it, "it");

      // Neither path emits a value or completes; a failure is only logged, so subscribers receive
      // nothing.
      try {
         ReadHistoryStore historyStore = ReadHistoryStore.Companion.getInstance(this.repository.getContext());
         historyStore.clearAll();
      } catch (Exception e) {
         AppLogger.INSTANCE.logException(e);
         return;
      }

   }
}
