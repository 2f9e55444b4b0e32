/*
 * Requests the category book list with the caller's string query map, blocking inside subscribe,
 * and emits the parsed body once.
 */
package app.remote.api;

import com.pelritec.readbook.bean.BookCategoryResultBean;

import java.util.Map;

import app.util.AppLogger;
import app.readbook.repo.api.CategoryApi;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class BookCategoryResultOnSubscribe<T> implements ObservableOnSubscribe<BookCategoryResultBean> {
    public final Map<String, String> params;
    public final BookCategoryRepository repository;

    public BookCategoryResultOnSubscribe(BookCategoryRepository bookCategoryRepository, Map<String, String> map) {
        this.repository = bookCategoryRepository;
        this.params = map;
    }

    @Override
    public final void subscribe(ObservableEmitter<BookCategoryResultBean> observableEmitter) {
        Intrinsics.checkNotNullParameter(observableEmitter, "emitter");
        try {
            Retrofit retrofit = BookCategoryRepository.retrofitFor(this.repository, "https://api.novelsite.example/");
            Response<BookCategoryResultBean> execute = retrofit.create(CategoryApi.class).fetchCategoryBooks(this.params).execute();
            // An unsuccessful or null response emits nothing, unlike the catch path below.
            if (execute != null && execute.isSuccessful()) {
                BookCategoryResultBean body = execute.body();
                observableEmitter.onNext(body);
            }
        } catch (Exception e) {
            // Exceptions are turned into a BookCategoryResultBean with code 0, while the category
            // listing uses code 2 for the same case, so each screen must test its own failure
            // code. The exception is logged after emitting.
            BookCategoryResultBean bookCategoryResultBean = new BookCategoryResultBean();
            bookCategoryResultBean.setCode(0);
            observableEmitter.onNext(bookCategoryResultBean);
            AppLogger.logException(e);
        }
    }
}
