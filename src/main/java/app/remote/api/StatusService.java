/*
 * Repository whose checkStatus passes the given string map, together with this service, to a
 * LogSendSource and wraps it in an Observable. The work therefore runs on each subscription.
 * getRetrofit exposes createRetrofit to sources in this package.
 */
package app.remote.api;

import android.content.Context;

import com.pelritec.readbook.bean.ServerStatus;

import java.util.Map;

import app.markers.StatusModel;
import app.http.BaseRepository;
import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.http.QueryMap;

public final class StatusService extends BaseRepository implements StatusModel {
    public StatusService(Context context) {
        super(context);
    }

    public static final Retrofit getRetrofit(StatusService service, String baseUrl) {
        return service.createRetrofit(baseUrl);
    }

    public Observable<ServerStatus> checkStatus(@QueryMap Map<String, String> map) {
        return Observable.create(new LogSendSource<ServerStatus>(this, map));
    }
}
