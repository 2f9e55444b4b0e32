/*
 * Repository for submitting an invite code. getInviteCode returns an Observable that, on each
 * subscription, runs InviteCodeEmitter's blocking request with the given code. The static
 * getRetrofit gives that emitter a Retrofit built by createRetrofit.
 */
package app.remote.api;

import android.content.Context;

import com.pelritec.readbook.bean.InviteCodeBean;

import app.markers.InviteModel;
import app.http.BaseRepository;
import io.reactivex.Observable;
import retrofit2.Retrofit;

/**
 * 邀请号相关
 */
public final class InviteService extends BaseRepository implements InviteModel {
    public InviteService(Context context) {
        super(context);
    }

    public static final Retrofit getRetrofit(InviteService service, String baseUrl) {
        return service.createRetrofit(baseUrl);
    }

    public Observable<InviteCodeBean> getInviteCode(String code) {
        return Observable.create(new InviteCodeEmitter<InviteCodeBean>(this, code));
    }

}
