/*
 * Requests one page of search recommendations and emits the response body once when the status is
 * successful.
 */
package app.remote.api;

import app.util.AppLogger;
import app.readbook.repo.api.SearchApi;

import com.pelritec.readbook.bean.SearchRecommend;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class SearchRecommendOnSubscribe<T> implements ObservableOnSubscribe<SearchRecommend> {
      /**
       * page and pageSize are passed unchanged to fetchRecommend; no range check happens here.
       */
      public final int page;
      public final int pageSize;
      public final SearchRepo repo;

      public SearchRecommendOnSubscribe(SearchRepo repo, int page, int pageSize) {
         this.repo = repo;
         this.page = page;
         this.pageSize = pageSize;
      }


      @Override
      public final void subscribe(ObservableEmitter<SearchRecommend> emitter) {
         try {
            Retrofit retrofit = SearchRepo.retrofitOf(this.repo, "https://api.bookservice.example/");
            SearchApi search = retrofit.create(SearchApi.class);
            Call call = search.fetchRecommend(this.page, this.pageSize);
            // execute blocks the subscribing thread until the response arrives.
            Response response = call.execute();
            // An unsuccessful status emits nothing, whereas an exception emits a placeholder.
            if (response != null && response.isSuccessful()) {
               ObservableEmitter emitter1 = emitter;
               emitter1.onNext(response.body());
            }
         } catch (Exception e) {
            SearchRecommend recommend = new SearchRecommend();
            // The placeholder is a new SearchRecommend with code 2, so the subscriber still gets
            // an item it can tell apart by its code. The log entry is written after the emission,
            // and neither path completes.
            recommend.setCode(2);
            ObservableEmitter emitter2 = emitter;
            emitter2.onNext(recommend);
            AppLogger.Companion.logException((Exception)e);
         }
      }
   }
