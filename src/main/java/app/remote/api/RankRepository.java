package app.remote.api;

import android.content.Context;

import com.pelritec.readbook.bean.RankBook;
import com.pelritec.readbook.bean.RankChannelBean;
import com.pelritec.readbook.bean.RankName;

import retrofit2.Retrofit;

import app.readbook.remote.api.contract.RankDataSource;
import app.readbook.util.base.BaseRepository;
import e.d.b.f_2;

/**
 * Repository for rank data. Each method wraps a subscriber class in a lazy Observable, so no
 * request is made until something subscribes.
 */
public final class RankRepository extends BaseRepository implements RankDataSource {
    public RankRepository(Context context) {
        super(context);
        f_2.b(context, "context");
    }

    /**
     * Static access point that lets the subscriber classes build a Retrofit instance through the
     * protected base-class method.
     */
    public static final Retrofit createRetrofit(RankRepository repository, String url) {
        return repository.buildRetrofit(url);
    }

    public d.a.l<RankName> fetchRankName(int id) {
        d.a.l<RankName> create = d.a.l.create(new RankNameSubscriber<RankName>(this, id));
        f_2.a(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    public d.a.l<RankBook> fetchRankBook(int id) {
        d.a.l<RankBook> create = d.a.l.create(new RankBookSubscriber<RankBook>(this, id));
        f_2.a(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    public d.a.l<RankChannelBean> fetchRankChannels() {
        d.a.l<RankChannelBean> create = d.a.l.create(new RankChannelSubscriber<RankChannelBean>(this));
        f_2.a(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

}
