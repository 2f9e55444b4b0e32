/*
 * Posts the given map to the chapter-points endpoint with one blocking request per subscription
 * and emits the reply body. An unsuccessful reply emits nothing, and an exception is reduced to a
 * debug message without emitting.
 */
package app.remote.api;

import app.util.AppLogger;
import app.readbook.repo.api.ReadApi;

import com.pelritec.readbook.bean.chapterPointsPostBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Map;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class ChapterPointsPostSubscriber<T> implements ObservableOnSubscribe<chapterPointsPostBean> {
    public final BookRepository repository;
    /**
     * Raw map passed to postChapterPoints unchanged; its keys and values are whatever the caller
     * built.
     */
    public final Map map;

    public ChapterPointsPostSubscriber(BookRepository repository, Map map) {
        this.repository = repository;
        this.map = map;
    }

    @Override
    public final void subscribe(ObservableEmitter<chapterPointsPostBean> emitter) {
        try {
            Retrofit retrofit = BookRepository.accessRetrofit(repository, "https://api.novel-reader.example/");
            // The request is sent again on every subscription, since each subscribe call runs this
            // method afresh.
            Response<chapterPointsPostBean> response = retrofit.create(ReadApi.class).postChapterPoints(map).execute();
            if (response != null && response.isSuccessful()) {
                chapterPointsPostBean body = response.body();
                emitter.onNext(body);
                return;
            }
        } catch (Exception e) {
            AppLogger.instance.logDebug("Net thread interrupted");
        }
    }
}
