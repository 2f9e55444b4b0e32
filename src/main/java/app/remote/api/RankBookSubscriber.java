/*
 * Fetches the books of one rank id with one blocking request per subscription and emits the reply
 * body. An unsuccessful reply emits nothing, and an exception is logged without emitting, so the
 * subscriber gets no value on either failure.
 */
package app.remote.api;

import app.util.AppLogger;
import app.readbook.repo.api.RankApi;

import com.pelritec.readbook.bean.RankBook;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class RankBookSubscriber<T> implements ObservableOnSubscribe<RankBook> {
    public final RankRepository repository;
    public final int rankId;

    public RankBookSubscriber(RankRepository repository, int rankId) {
        this.repository = repository;
        this.rankId = rankId;
    }

    @Override
    public final void subscribe(ObservableEmitter<RankBook> emitter) {
        try {
            Retrofit retrofit = RankRepository.accessRetrofit(repository, "https://api.novel-reader.example/");
            // rankId goes to fetchRankBooks unchanged, and the call blocks the subscribing thread.
            Response<RankBook> response = retrofit.create(RankApi.class).fetchRankBooks(rankId).execute();
            if (response != null && response.isSuccessful()) {
                RankBook body = response.body();
                emitter.onNext(body);
                return;
            }
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }
}
