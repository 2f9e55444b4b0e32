/*
 * Fetches the read task from the server with a synchronous Retrofit call and emits the response
 * body when the HTTP status is successful. An unsuccessful response emits nothing, and an
 * exception is only logged as a debug message, so the subscriber gets no value in either case.
 */
package app.remote.api;

import com.pelritec.readbook.bean.ReadTaskBean;

import retrofit2.Response;

import app.readbook.repo.api.ReadApi;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;
public final class ReadTaskLoader<T> implements io.reactivex.ObservableOnSubscribe<ReadTaskBean> {
    public final BookRepository repository;

    public ReadTaskLoader(BookRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<ReadTaskBean> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        try {
            Response<ReadTaskBean> response = BookRepository.createRetrofit(repository, "https://api.bookserver.example/").create(ReadApi.class).fetchReadTask().execute();
            if (response != null && response.isSuccessful()) {
                emitter.onNext(response.body());
            }
        } catch (Exception e2) {
            AppLogger.logDebug("readTask Net thread interrupted");
        }
    }
}
