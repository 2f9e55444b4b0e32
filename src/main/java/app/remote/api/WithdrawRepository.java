/*
 * Repository that exposes the two withdrawal queries as Observables. It holds no per-request
 * state; each subscription runs its source's blocking request on the subscribing thread.
 */
package app.remote.api;

import android.content.Context;

import com.pelritec.readbook.bean.HDTiXianJiLuBean;
import com.pelritec.readbook.bean.TiXianJuLuBean;

import retrofit2.Retrofit;

import app.remote.api.contract.WithdrawContract;
import app.http.BaseRepository;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class WithdrawRepository extends BaseRepository implements WithdrawContract {
    /**
     * Static bridge through which the withdrawal sources get a Retrofit instance for a base URL
     * from buildRetrofit.
     */
    public static final Retrofit createRetrofit(WithdrawRepository repository, String str) {
        return repository.buildRetrofit(str);
    }


    public WithdrawRepository(@NotNull Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public Observable<HDTiXianJiLuBean> getWithdrawRecord() {
        // getWithdrawRecord uses fetchPointWithdrawals, while getWithdrawList below uses
        // fetchWithdrawals.
        Observable<HDTiXianJiLuBean> observable = Observable.create(new WithdrawRecordSource(this));
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create(Observ\u2026\n            }\n        })");
        return observable;
    }


    public Observable<TiXianJuLuBean> getWithdrawList() {
        // Each subscription makes a new request; no result is stored between subscriptions.
        Observable<TiXianJuLuBean> observable = Observable.create(new WithdrawListSource(this));
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create(Observ\u2026\n            }\n        })");
        return observable;
    }





}
