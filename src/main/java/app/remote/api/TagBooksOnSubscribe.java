/*
 * Requests the books for a tag using an integer-valued parameter map and emits either the server
 * body or a failure bean.
 */
package app.remote.api;

import com.pelritec.readbook.bean.TagBooksBean;

import java.util.Map;

import app.util.AppLogger;
import app.readbook.repo.api.CategoryApi;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class TagBooksOnSubscribe<T> implements ObservableOnSubscribe<TagBooksBean> {
    /**
     * Held by reference from the repository call, so changes to the map before subscription affect
     * the request.
     */
    public final Map<String, Integer> params;
    public final BookCategoryRepository repository;

    public TagBooksOnSubscribe(BookCategoryRepository bookCategoryRepository, Map<String, Integer> map) {
        this.repository = bookCategoryRepository;
        this.params = map;
    }

    @Override
    public final void subscribe(ObservableEmitter<TagBooksBean> observableEmitter) {
        Intrinsics.checkNotNullParameter(observableEmitter, "emitter");
        try {
            Retrofit retrofit = BookCategoryRepository.retrofitFor(this.repository, "https://api.novelsite.example/");
            Response<TagBooksBean> execute = retrofit.create(CategoryApi.class).fetchTagBooks(this.params).execute();
            // A null response, an HTTP failure and an exception all emit a bean whose code is the
            // string "2", because TagBooksBean stores its code as text. Callers must compare
            // strings, not ints.
            if (execute == null || !execute.isSuccessful()) {
                TagBooksBean tagBooksBean = new TagBooksBean();
                tagBooksBean.setCode(String.valueOf(2));
                observableEmitter.onNext(tagBooksBean);
            } else {
                TagBooksBean body = execute.body();
                observableEmitter.onNext(body);
            }
        } catch (Exception e) {
            TagBooksBean tagBooksBean = new TagBooksBean();
            tagBooksBean.setCode(String.valueOf(2));
            observableEmitter.onNext(tagBooksBean);
            // Logged after the fallback is emitted.
            AppLogger.logException(e);
        }
    }
}
