/*
 * Fetches version-update information with one blocking request per subscription and emits the
 * reply body. An unsuccessful reply emits nothing, and an exception is logged without emitting, so
 * the subscriber gets no value on either failure.
 */
package app.remote.api;

import app.util.AppLogger;
import app.readbook.repo.api.VersionApi;

import com.pelritec.readbook.bean.VersionUpdateBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class VersionUpdateSubscriber<T> implements ObservableOnSubscribe<VersionUpdateBean> {
    public final VersionRepository repository;

    public VersionUpdateSubscriber(VersionRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(ObservableEmitter<VersionUpdateBean> emitter) {
        try {
            Retrofit retrofit = VersionRepository.accessRetrofit(repository, "https://api.novel-reader.example/");
            // execute() is synchronous, so the subscribing thread waits for the reply.
            Response<VersionUpdateBean> response = retrofit.create(VersionApi.class).fetchVersion().execute();
            if (response != null && response.isSuccessful()) {
                VersionUpdateBean body = response.body();
                emitter.onNext(body);
                return;
            }
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }
}
