/*
 * Builds five cold Observables, each wrapping one request object: recommendations, keyword search,
 * history clearing, hot words and the saved keyword list. Three of them call the remote search API
 * through retrofitOf. clearHistory and getSearchList only touch the local search-history store
 * through the inherited context. Because each request object runs inside Observable.create,
 * nothing happens until subscription, and every subscription repeats the work. search saves the
 * keyword to history again on each subscription.
 */
package app.remote.api;

import android.content.Context;

import app.http.BaseRepository;
import app.reader.feature.repository.contract.SearchContract;

import com.pelritec.readbook.bean.SearchBean;
import com.pelritec.readbook.bean.SearchHotBean;
import com.pelritec.readbook.bean.SearchRecommend;
import com.pelritec.readbook.bean.SearchResultBean;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import retrofit2.Retrofit;

public final class SearchRepo extends BaseRepository implements SearchContract {


   /**
    * page and pageSize are forwarded unchanged to SearchRecommendOnSubscribe.
    */
   public Observable<SearchRecommend> getRecommend(int page, int pageSize) {
      Observable observable = Observable.create((ObservableOnSubscribe)(new SearchRecommendOnSubscribe(this, page, pageSize)));
      Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create(Observ\u2026\n            }\n        })");
      return observable;
   }

   public Observable<SearchResultBean> search(String key, final int page, final int pageSize) {
      // key is checked for null when the Observable is built, so a null key throws at the call to
      // search rather than on subscribe.
      Intrinsics.checkParameterIsNotNull(key, "key");
      Observable observable = Observable.create((ObservableOnSubscribe)(new SearchResultOnSubscribe(this, key, page, pageSize)));
      Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create(Observ\u2026\n            }\n        })");
      return observable;
   }

   public Observable<Integer> clearHistory() {
      // Emits 1 once after the store is cleared.
      Observable observable = Observable.create((ObservableOnSubscribe)(new ClearHistoryOnSubscribe(this)));
      Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create(Observ\u2026\n            }\n        })");
      return observable;
   }

   public Observable<SearchHotBean> getHotSearch() {
      // Completes only when the fetch throws; otherwise it emits at most one item.
      Observable observable = Observable.create((ObservableOnSubscribe)(new HotSearchOnSubscribe(this)));
      Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create(Observ\u2026\n            }\n        })");
      return observable;
   }

   public Observable<List<SearchBean>> getSearchList() {
      // Reads the local keyword list; no network call is made.
      Observable observable = Observable.create((ObservableOnSubscribe)(new SearchListOnSubscribe(this)));
      Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create(Observ\u2026\n            }\n        })");
      return observable;
   }

   public SearchRepo(Context hostCtx) {
      super(hostCtx);
   }

   /**
    * Static bridge to the inherited getRetrofit, used by the request objects of this repository.
    */
   public static final Retrofit retrofitOf(SearchRepo repo, String url) {
      return repo.getRetrofit(url);
   }
}
