/*
 * Creates RxJava Observables for rank names, rank books and rank channels by wrapping subscriber
 * classes in Observable.create, so no request runs until a subscription. Each subscriber receives
 * this repository and can call createRetrofit, which forwards to the inherited buildRetrofit for a
 * given base URL.
 */
package app.remote.api;

import android.content.Context;

import com.pelritec.readbook.bean.RankBook;
import com.pelritec.readbook.bean.RankChannelBean;
import com.pelritec.readbook.bean.RankName;

import retrofit2.Retrofit;

import app.readbook.remote.api.contract.RankDataSource;
import app.http.BaseRepository;
import kotlin.jvm.internal.Intrinsics;
public final class RankRepository extends BaseRepository implements RankDataSource {
    public RankRepository(Context context) {
        super(context);
        // The null check runs only after super(context) has already received the context.
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public static final Retrofit createRetrofit(RankRepository repository, String url) {
        return repository.buildRetrofit(url);
    }

    public io.reactivex.Observable<RankName> fetchRankName(int id) {
        // The id is captured when the Observable is built and reused on every subscription.
        io.reactivex.Observable<RankName> create = io.reactivex.Observable.create(new RankNameSubscriber<RankName>(this, id));
        Intrinsics.checkExpressionValueIsNotNull(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    public io.reactivex.Observable<RankBook> fetchRankBook(int id) {
        io.reactivex.Observable<RankBook> create = io.reactivex.Observable.create(new RankBookSubscriber<RankBook>(this, id));
        Intrinsics.checkExpressionValueIsNotNull(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    public io.reactivex.Observable<RankChannelBean> fetchRankChannels() {
        io.reactivex.Observable<RankChannelBean> create = io.reactivex.Observable.create(new RankChannelSubscriber<RankChannelBean>(this));
        Intrinsics.checkExpressionValueIsNotNull(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

}
