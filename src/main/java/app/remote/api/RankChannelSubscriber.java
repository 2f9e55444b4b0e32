/*
 * Fetches the rank channels with one blocking request per subscription and emits the reply body.
 * An exception is logged and replaced by a bean with code 2, so the subscriber still receives a
 * value. An unsuccessful reply without an exception emits nothing.
 */
package app.remote.api;

import app.util.AppLogger;
import app.readbook.repo.api.RankApi;

import com.pelritec.readbook.bean.RankChannelBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class RankChannelSubscriber<T> implements ObservableOnSubscribe<RankChannelBean> {
    public final RankRepository repository;

    public RankChannelSubscriber(RankRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(ObservableEmitter<RankChannelBean> emitter) {
        try {
            Retrofit retrofit = RankRepository.accessRetrofit(repository, "https://api.novel-reader.example/");
            Response<RankChannelBean> response = retrofit.create(RankApi.class).fetchRankChannels().execute();
            if (response != null && response.isSuccessful()) {
                RankChannelBean body = response.body();
                emitter.onNext(body);
                return;
            }
        } catch (Exception e) {
            RankChannelBean channelBean = new RankChannelBean();
            // Code 2 marks the failure for the subscriber in place of a server reply.
            channelBean.setCode(2);
            emitter.onNext(channelBean);
            AppLogger.instance.logException(e);
        }
    }
}
