/*
 * Wraps the version-update request in a cold observable, so nothing is requested until
 * subscription. The emitter fetches its Retrofit through accessRetrofit, which forwards the base
 * URL to the base class.
 */
package app.remote.api;

import android.content.Context;

import app.http.BaseRepository;
import app.reader.data.remote.contract.VersionContract;

import com.pelritec.readbook.bean.VersionUpdateBean;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public final class VersionRepository extends BaseRepository implements VersionContract {
    public VersionRepository(Context context) {
        super(context);
    }

    // Static bridge used by the emitters of this repository.
    public static final Retrofit accessRetrofit(VersionRepository repository, String baseUrl) {
        return repository.getRetrofit(baseUrl);
    }

    public Observable<VersionUpdateBean> getVersionUpdate() {
        // Each subscription runs a fresh request.
        Observable<VersionUpdateBean> observable = Observable.create(new VersionUpdateSubscriber<>(this));
        return observable;
    }
}
