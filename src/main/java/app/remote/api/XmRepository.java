package app.remote.api;

import android.content.Context;

import com.pelritec.readbook.bean.XMBean;

import retrofit2.Retrofit;

import app.readbook.remote.api.contract.XmDataSource;
import app.readbook.util.base.BaseRepository;
import e.d.b.f_2;

/**
 * Repository for the book list. fetchXmBook is lazy and sends its request only on subscription.
 */
public final class XmRepository extends BaseRepository implements XmDataSource {
    public XmRepository(Context context) {
        super(context);
        f_2.b(context, "context");
    }

    public static final Retrofit createRetrofit(XmRepository repository, String url) {
        return repository.buildRetrofit(url);
    }

    public d.a.l<XMBean> fetchXmBook() {
        d.a.l<XMBean> create = d.a.l.create(new XmBookFetcher<XMBean>(this));
        f_2.a(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

}
