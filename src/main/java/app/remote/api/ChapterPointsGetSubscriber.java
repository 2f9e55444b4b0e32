/*
 * Fetches chapter points with one blocking request per subscription and emits the reply body. An
 * unsuccessful reply emits nothing. An exception is reduced to a fixed debug message, so the
 * exception itself is not logged and no value reaches subscribers.
 */
package app.remote.api;

import app.util.AppLogger;
import app.readbook.repo.api.ReadApi;

import com.pelritec.readbook.bean.chapterPointsGetBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class ChapterPointsGetSubscriber<T> implements ObservableOnSubscribe<chapterPointsGetBean> {
    public final BookRepository repository;

    public ChapterPointsGetSubscriber(BookRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(ObservableEmitter<chapterPointsGetBean> emitter) {
        try {
            Retrofit retrofit = BookRepository.accessRetrofit(repository, "https://api.novel-reader.example/");
            Response<chapterPointsGetBean> response = retrofit.create(ReadApi.class).fetchChapterPoints().execute();
            if (response != null && response.isSuccessful()) {
                chapterPointsGetBean body = response.body();
                emitter.onNext(body);
                return;
            }
        } catch (Exception e) {
            // Any exception produces this message, not only an interrupt.
            AppLogger.instance.logDebug("Net thread interrupted");
        }
    }
}
