/*
 * Creates the Observables for the treasure and cash screens. Each is backed by one OnSubscribe
 * class that reaches Retrofit through the static retrofitFor bridge on this repository. Nothing
 * runs until subscription, and each subscription repeats the network request.
 */
package app.remote.api;

import android.content.Context;

import com.pelritec.readbook.bean.CashBean;
import com.pelritec.readbook.bean.CashMingXiBean;
import com.pelritec.readbook.bean.TreasureBean;

import app.http.BaseRepository;
import app.readbook.repo.remote.model.TreasureModel;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

public final class CashRepository extends BaseRepository implements TreasureModel {
    /**
     * Exposes the inherited createRetrofit to the cash and treasure OnSubscribe classes for a
     * given base URL.
     */
    public static final Retrofit retrofitFor(CashRepository cashRepository, String baseUrl) {
        return cashRepository.createRetrofit(baseUrl);
    }

    public CashRepository(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public Observable<CashBean> fetchCash(String id) {
        // A null id throws here at creation time, before any Observable exists.
        Intrinsics.checkNotNullParameter(id, "id");
        Observable<CashBean> observable = Observable.create(new CashOnSubscribe<>(this, id));
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.create(Observ\u2026\n            }\n        })");
        return observable;
    }

    public Observable<CashMingXiBean> fetchCashDetail() {
        Observable<CashMingXiBean> observable = Observable.create(new CashDetailOnSubscribe<>(this));
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.create(Observ\u2026\n            }\n        })");
        return observable;
    }

    /**
     * Unlike fetchCashDetail, the treasure and cash-out streams emit nothing on failure, so a
     * subscriber may receive no item and no error.
     */
    public Observable<TreasureBean> fetchTreasure() {
        Observable<TreasureBean> observable = Observable.create(new TreasureOnSubscribe<>(this));
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.create(Observ\u2026\n            }\n        })");
        return observable;
    }
}
