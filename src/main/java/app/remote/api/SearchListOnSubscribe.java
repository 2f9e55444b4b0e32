/*
 * Loads the saved search keywords for the repository's context from the local search-history
 * store, and emits the list that getAllKeywords returns as one item.
 */
package app.remote.api;

import app.util.AppLogger;
import app.db.SearchHistoryStore;

import com.pelritec.readbook.bean.SearchBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public final class SearchListOnSubscribe<T> implements ObservableOnSubscribe<List<SearchBean>> {
   public final SearchRepo repo;

   public SearchListOnSubscribe(SearchRepo repo) {
      this.repo = repo;
   }


   @Override
   public final void subscribe(ObservableEmitter<List<SearchBean>> emitter) {
      try {
         SearchHistoryStore shStore = SearchHistoryStore.companion.getInstance(this.repo.getContext());
         // The raw List type is passed straight to the emitter typed for List<SearchBean>.
         List commands = shStore.getAllKeywords();
         ObservableEmitter emitter1 = emitter;
         emitter1.onNext(commands);
      } catch (Exception e) {
         // A failure only writes a log entry; the subscriber gets no item, error or completion.
         // Success does not complete either.
         AppLogger.Companion.logException((Exception)e);
      }
   }

}
