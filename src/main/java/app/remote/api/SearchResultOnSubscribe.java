/*
 * Saves the search keyword to local history, then requests the matching page of results from the
 * search API. The body is emitted once when the status is successful.
 */
package app.remote.api;

import app.util.AppLogger;
import app.db.SearchHistoryStore;
import app.readbook.repo.api.SearchApi;

import com.pelritec.readbook.bean.SearchResultBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class SearchResultOnSubscribe<T> implements ObservableOnSubscribe<SearchResultBean> {
   public final String key;
   public final int page;
   public final int pageSize;
   public final SearchRepo repo;

   public SearchResultOnSubscribe(SearchRepo repo, String key, int page, int pageSize) {
      this.repo = repo;
      this.key = key;
      this.page = page;
      this.pageSize = pageSize;
   }


   @Override
   public final void subscribe(ObservableEmitter<SearchResultBean> emitter) {
      try {
         SearchHistoryStore shStore = SearchHistoryStore.companion.getInstance(this.repo.getContext());
         // The keyword is saved before the request, so it stays in history even if the search
         // fails, and saveKeyword runs again on each subscription.
         shStore.saveKeyword(this.key);
         Retrofit retrofit = SearchRepo.retrofitOf(this.repo, "https://api.bookservice.example/");
         SearchApi search = retrofit.create(SearchApi.class);
         // key, page and pageSize are passed unchanged to searchBooks.
         Call call = search.searchBooks(this.key, this.page, this.pageSize);
         Response response = call.execute();
         // An unsuccessful status emits nothing and sends no error.
         if (response != null && response.isSuccessful()) {
            ObservableEmitter emitter1 = emitter;
            emitter1.onNext(response.body());
         }
      } catch (Exception e) {
         SearchResultBean searchResult = new SearchResultBean();
         // Any exception, including one from saving the keyword, emits a new result bean with code
         // 0 instead of an error. No path calls onComplete.
         searchResult.setCode(0);
         ObservableEmitter emitter2 = emitter;
         emitter2.onNext(searchResult);
         AppLogger.Companion.logException((Exception)e);
      }
   }

}
