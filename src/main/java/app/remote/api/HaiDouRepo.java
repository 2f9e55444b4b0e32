/*
 * Repository that exposes points data as a cold Observable. Each subscription runs
 * HaiDouOnSubscribe with the same parameter map.
 */
package app.remote.api;

import android.content.Context;

import app.http.BaseRepository;
import app.reader.feature.repository.contract.HaiDouContract;

import com.pelritec.readbook.bean.HaiDouBean;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import retrofit2.Retrofit;

public final class HaiDouRepo extends BaseRepository implements HaiDouContract {
    public HaiDouRepo(Context hostCtx) {
        super(hostCtx);
    }

    /**
     * Static bridge to the inherited getRetrofit, used by HaiDouOnSubscribe.
     */
    public static final Retrofit retrofitOf(HaiDouRepo repo, String url) {
        return repo.getRetrofit(url);
    }

    public Observable<HaiDouBean> getHaiDou(Map<String, Integer> map) {
        // The map is checked for null when the Observable is built, so a null map throws at the
        // call to getHaiDou, not on subscribe.
        Intrinsics.checkParameterIsNotNull(map, "map");
        Observable observable = Observable.create((ObservableOnSubscribe) (new HaiDouOnSubscribe(this, map)));
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create(Observ\u2026\n            }\n        })");
        return observable;
    }

}
