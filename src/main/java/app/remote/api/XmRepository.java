/*
 * Wraps XmBookFetcher in an Observable through fetchXmBook, so the request runs only on
 * subscription. It exposes createRetrofit so the fetcher can build a Retrofit instance for a base
 * URL through the inherited buildRetrofit.
 */
package app.remote.api;

import android.content.Context;

import com.pelritec.readbook.bean.XMBean;

import retrofit2.Retrofit;

import app.readbook.remote.api.contract.XmDataSource;
import app.http.BaseRepository;
import kotlin.jvm.internal.Intrinsics;
public final class XmRepository extends BaseRepository implements XmDataSource {
    public XmRepository(Context context) {
        super(context);
        // The null check on context runs only after super(context) has received it.
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public static final Retrofit createRetrofit(XmRepository repository, String url) {
        return repository.buildRetrofit(url);
    }

    public io.reactivex.Observable<XMBean> fetchXmBook() {
        io.reactivex.Observable<XMBean> create = io.reactivex.Observable.create(new XmBookFetcher<XMBean>(this));
        Intrinsics.checkExpressionValueIsNotNull(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

}
