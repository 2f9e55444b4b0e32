/*
 * Exposes the mall's data requests as cold observables. Each method only wraps an emitter object
 * in Observable.create, so no request runs until something subscribes, and every subscription
 * repeats the request. The emitters get their Retrofit instance through accessRetrofit, which
 * forwards the base URL they pass to the base class.
 */
package app.remote.api;

import android.content.Context;

import app.http.BaseRepository;
import app.reader.data.remote.contract.MallContract;

import com.pelritec.readbook.bean.BookMallInfo;
import com.pelritec.readbook.bean.MallBookBean;
import com.pelritec.readbook.bean.MallPullListBean;
import com.pelritec.readbook.bean.SlideDataBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public final class MallRepository extends BaseRepository implements MallContract {
    public MallRepository(Context context) {
        super(context);
    }

    // Static bridge used by the emitters of this repository.
    public static final Retrofit accessRetrofit(MallRepository repository, String baseUrl) {
        // Returns whatever BaseRepository.getRetrofit builds for this base URL.
        return repository.getRetrofit(baseUrl);
    }

    public Observable<BookMallInfo> getMallInfo(final int i) {
        Observable<BookMallInfo> observable = Observable.create(new BookMallEmitter<>(this, i));
        return observable;
    }

    public Observable<MallBookBean> getMallBooks(final Map<String, Integer> map) {
        Observable<MallBookBean> observable = Observable.create(new MallBookEmitter<>(this, map));
        return observable;
    }

    public Observable<MallPullListBean> getPullList(Map<String, Integer> map) {
        // The map becomes the pull-list request parameters, with keys and values as the caller
        // supplied them.
        Observable<MallPullListBean> observable = Observable.create(new MallPullListSubscriber<>(this, map));
        return observable;
    }

    public Observable<SlideDataBean> getSlideData(final String position) {
        Observable<SlideDataBean> observable = Observable.create(new SlideDataSubscriber<>(this, position));
        return observable;
    }
}
