/*
 * Builds cold Observables for the category screens. Each public method wraps one OnSubscribe class
 * that holds this repository and its request parameters. Those classes reach the Retrofit factory
 * inherited from BaseRepository through the static retrofitFor bridge.
 */
package app.remote.api;

import android.content.Context;

import com.pelritec.readbook.bean.BookCategoryInfo;
import com.pelritec.readbook.bean.BookCategoryResultBean;
import com.pelritec.readbook.bean.TagBooksBean;

import java.util.Map;

import app.http.BaseRepository;
import app.readbook.repo.remote.model.CategoryModel;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

public final class BookCategoryRepository extends BaseRepository implements CategoryModel {
    /**
     * Lets the OnSubscribe classes build a Retrofit instance for a base URL through the given
     * repository's createRetrofit.
     */
    public static final Retrofit retrofitFor(BookCategoryRepository bookCategoryRepository, String baseUrl) {
        return bookCategoryRepository.createRetrofit(baseUrl);
    }

    public BookCategoryRepository(Context context) {
        super(context);
        // The null check runs only after super(context) has already received the context, because
        // Java requires the super call first.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public Observable<BookCategoryResultBean> getCategoryResults(Map<String, String> paramsMap) {
        Intrinsics.checkNotNullParameter(paramsMap, "paramsMap");
        // The map is stored by reference, so changes made to it before subscription show up in the
        // request.
        Observable<BookCategoryResultBean> observable = Observable.create(new BookCategoryResultOnSubscribe<>(this, paramsMap));
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.create(Observ\u2026\n            }\n        })");
        return observable;
    }

    public Observable<TagBooksBean> getTagBooks(Map<String, Integer> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        Observable<TagBooksBean> observable = Observable.create(new TagBooksOnSubscribe<>(this, map));
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.create(Observ\u2026\n            }\n        })");
        return observable;
    }

    public Observable<BookCategoryInfo> getBookCategories() {
        Observable<BookCategoryInfo> observable = Observable.create(new BookCategoryOnSubscribe<>(this));
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.create(Observ\u2026\n            }\n        })");
        return observable;
    }
}
