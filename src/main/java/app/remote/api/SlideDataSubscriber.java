/*
 * Fetches slide data for one position string with one blocking request per subscription and emits
 * the reply body. An unsuccessful reply emits nothing, and an exception is reduced to a debug
 * message that likewise emits nothing.
 */
package app.remote.api;

import app.util.AppLogger;
import app.readbook.repo.api.MallApi;

import com.pelritec.readbook.bean.SlideDataBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class SlideDataSubscriber<T> implements ObservableOnSubscribe<SlideDataBean> {
    public final MallRepository repository;
    public final String position;

    public SlideDataSubscriber(MallRepository repository, String position) {
        this.repository = repository;
        this.position = position;
    }

    @Override
    public final void subscribe(ObservableEmitter<SlideDataBean> emitter) {
        try {
            Retrofit retrofit = MallRepository.accessRetrofit(repository, "https://api.novel-reader.example/");
            // position is passed to fetchSlide exactly as given.
            Response<SlideDataBean> response = retrofit.create(MallApi.class).fetchSlide(position).execute();
            if (response != null && response.isSuccessful()) {
                SlideDataBean body = response.body();
                emitter.onNext(body);
                return;
            }
        } catch (Exception e) {
            // Any exception gives this message; the exception itself is not logged.
            AppLogger.instance.logDebug("get mall Slide Net thread interrupted");
        }
    }
}
