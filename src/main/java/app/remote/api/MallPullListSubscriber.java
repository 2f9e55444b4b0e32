/*
 * Fetches the mall pull list for the given map with one blocking request per subscription and
 * emits the reply body. An exception emits a bean with code 2, so the subscriber still hears back.
 * An unsuccessful reply without an exception falls through and emits nothing.
 */
package app.remote.api;

import app.util.AppLogger;
import app.readbook.repo.api.MallApi;

import com.pelritec.readbook.bean.MallPullListBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Map;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class MallPullListSubscriber<T> implements ObservableOnSubscribe<MallPullListBean> {
    public final MallRepository repository;
    public final Map map;

    public MallPullListSubscriber(MallRepository repository, Map map) {
        this.repository = repository;
        this.map = map;
    }

    @Override
    public final void subscribe(ObservableEmitter<MallPullListBean> emitter) {
        try {
            Retrofit retrofit = MallRepository.accessRetrofit(repository, "https://api.novel-reader.example/");
            Response<MallPullListBean> response = retrofit.create(MallApi.class).fetchPullList(map).execute();
            if (response != null && response.isSuccessful()) {
                MallPullListBean body = response.body();
                emitter.onNext(body);
                return;
            }
        } catch (Exception e) {
            MallPullListBean mallPullListBean = new MallPullListBean();
            // Code 2 is the failure marker the caller receives in place of a server reply.
            mallPullListBean.setCode(2);
            emitter.onNext(mallPullListBean);
            AppLogger.instance.logDebug("get Mall pull list book thread interrupted");
        }
    }
}
