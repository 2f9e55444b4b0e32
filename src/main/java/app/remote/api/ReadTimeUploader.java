/*
 * Posts reading-time parameters to the server and emits the returned ReadTimeBean when the
 * response is successful. Otherwise nothing is emitted, and exceptions are only logged.
 */
package app.remote.api;

import com.pelritec.readbook.bean.ReadTimeBean;

import java.util.Map;

import retrofit2.Response;

import app.readbook.repo.api.ReadApi;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;
public final class ReadTimeUploader<T> implements io.reactivex.ObservableOnSubscribe<ReadTimeBean> {
    public final BookRepository repository;

    /**
     * Held as given by the caller, not copied, and sent unchanged when subscribed. It is a raw
     * Map, so its key and value types are not checked here.
     */
    public final Map params;

    public ReadTimeUploader(BookRepository repository, Map params) {
        this.repository = repository;
        this.params = params;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<ReadTimeBean> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        try {
            Response<ReadTimeBean> response = BookRepository.createRetrofit(repository, "https://api.bookserver.example/").create(ReadApi.class).postReadTime(params).execute();
            if (response != null && response.isSuccessful()) {
                emitter.onNext(response.body());
            }
        } catch (Exception e2) {
            AppLogger.logDebug("readTime Net thread interrupted");
        }
    }
}
