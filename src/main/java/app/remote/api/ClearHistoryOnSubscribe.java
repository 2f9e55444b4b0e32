/*
 * Empties the search-history store for the repository's context when subscribed and emits 1 once
 * as a done signal. An exception is only logged, so nothing is emitted, and neither path calls
 * onComplete.
 */
package app.remote.api;

import app.util.AppLogger;
import app.db.SearchHistoryStore;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ClearHistoryOnSubscribe<T> implements ObservableOnSubscribe<Integer> {
   public final SearchRepo repo;

   public ClearHistoryOnSubscribe(SearchRepo repo) {
      this.repo = repo;
   }




   @Override
   public final void subscribe(ObservableEmitter<Integer> emitter) {
      try {
         SearchHistoryStore store = SearchHistoryStore.companion.getInstance(this.repo.getContext());
         store.clearAll();
         ObservableEmitter emitter1 = emitter;
         emitter1.onNext(1);
      } catch (Exception e) {
         AppLogger.Companion.logException((Exception)e);
      }
   }
}
