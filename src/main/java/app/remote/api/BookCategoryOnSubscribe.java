/*
 * Fetches the book category listing with a blocking Retrofit call when subscribed and pushes the
 * result into the emitter. BookCategoryRepository.getBookCategories wraps it in Observable.create,
 * so the request runs again on each subscription, on whatever thread subscribes.
 */
package app.remote.api;

import com.pelritec.readbook.bean.BookCategoryInfo;

import app.util.AppLogger;
import app.readbook.repo.api.CategoryApi;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class BookCategoryOnSubscribe<T> implements ObservableOnSubscribe<BookCategoryInfo> {
    public final BookCategoryRepository repository;

    public BookCategoryOnSubscribe(BookCategoryRepository bookCategoryRepository) {
        this.repository = bookCategoryRepository;
    }

    @Override
    public final void subscribe(ObservableEmitter<BookCategoryInfo> observableEmitter) {
        Intrinsics.checkNotNullParameter(observableEmitter, "emitter");
        try {
            Retrofit retrofit = BookCategoryRepository.retrofitFor(this.repository, "https://api.novelsite.example/");
            Response<BookCategoryInfo> execute = retrofit.create(CategoryApi.class).fetchCategories().execute();
            // A null or unsuccessful response emits nothing, and no path signals completion, so
            // subscribers see at most one item.
            if (execute != null && execute.isSuccessful()) {
                BookCategoryInfo body = execute.body();
                observableEmitter.onNext(body);
            }
        } catch (Exception e) {
            // Any thrown exception becomes a placeholder BookCategoryInfo with code 2 instead of
            // an error signal, so callers must check the code to detect failure.
            BookCategoryInfo bookCategoryInfo = new BookCategoryInfo();
            bookCategoryInfo.setCode(2);
            observableEmitter.onNext(bookCategoryInfo);
            AppLogger.logDebug("getBookCategory Net Error");
        }
    }
}
