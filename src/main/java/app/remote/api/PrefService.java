/*
 * Repository for preference data. getPrefs reads preferences, and getServerStatus sends a
 * preference id. Each returns an Observable whose emitter runs a blocking request once per
 * subscription. Both emitters get their API through the static getRetrofit.
 */
package app.remote.api;

import android.content.Context;

import com.pelritec.readbook.bean.PrefBean;
import com.pelritec.readbook.bean.ServerStatus;

import app.markers.PrefModel;
import app.http.BaseRepository;
import io.reactivex.Observable;
import retrofit2.Retrofit;

public final class PrefService extends BaseRepository implements PrefModel {

    public PrefService(Context context) {
        super(context);
    }

    public static final Retrofit getRetrofit(PrefService service, String baseUrl) {
        return service.createRetrofit(baseUrl);
    }

    public Observable<ServerStatus> getServerStatus(int id) {

        return Observable.create(new StatusEmitter<ServerStatus>(this, id));

    }

    public Observable<PrefBean> getPrefs() {

        return Observable.create(new PrefEmitter<PrefBean>(this));

    }

}
