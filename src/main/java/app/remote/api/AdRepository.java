/*
 * Repository for ad data that hands out cold Observables. Each factory wraps a source object
 * holding this repository, and the network or file work runs only when the Observable is
 * subscribed, on the subscribing thread.
 */
package app.remote.api;

import android.content.Context;

import com.pelritec.readbook.bean.AdBean;
import com.pelritec.readbook.bean.AdPositionBean;

import retrofit2.Retrofit;

import app.remote.api.contract.AdContract;
import app.http.BaseRepository;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AdRepository extends BaseRepository implements AdContract {
    /**
     * Static bridge that lets the ad sources in this package get a Retrofit instance from the
     * inherited buildRetrofit for a base URL.
     */
    public static final Retrofit createRetrofit(AdRepository repository, String str) {
        return repository.buildRetrofit(str);
    }


    public AdRepository(@NotNull Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * 获取广告 具体的广告信息
     *
     * @param slotType 广告类型
     */
    public Observable<AdBean> getAd(@NotNull String slotType) {
        Intrinsics.checkParameterIsNotNull(slotType, "type");
        // Each subscription makes a new request for the given slot type.
        Observable<AdBean> observable = Observable.create(new AdSource(this, slotType));

        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create(Observ\u2026\n            }\n        })");
        return observable;

    }


    public Observable<AdPositionBean> getAdPosition() {
        // Subscribing emits the stored ad positions first and then the fresh ones, as
        // AdPositionSource does.
        Observable<AdPositionBean> observable = Observable.create(new AdPositionSource(this));
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create(Observ\u2026\n            }\n        })");
        return observable;

    }





}
