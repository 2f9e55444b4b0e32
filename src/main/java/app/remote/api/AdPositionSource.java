/*
 * Supplies ad position data to an RxJava Observable. It first emits any copy saved in local
 * storage, then fetches a fresh copy from the server with a blocking Retrofit call, saves it over
 * the stored copy and emits it, so a subscriber may receive two values.
 */
package app.remote.api;

import com.pelritec.readbook.bean.AdPositionBean;

import app.readbook.repo.api.AdApi;
import app.util.AppLogger;
import app.util.FileUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class AdPositionSource<T> implements ObservableOnSubscribe<AdPositionBean> {
    /**
     * Gives the Context for the cache file and builds the Retrofit instance through its static
     * bridge.
     */
    public final AdRepository repository;

    public AdPositionSource(AdRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(@NotNull ObservableEmitter<AdPositionBean> it) {
        Intrinsics.checkParameterIsNotNull(it, "emitter");
        try {
            try {
                // A missing or unreadable stored copy is only logged, so the network request still
                // runs.
                Object obj = FileUtils.INSTANCE.loadObject(repository.getContext(), "ad_pos_l.txt");
                if (obj != null) {
                    AdPositionBean dBean = (AdPositionBean) obj;
                    it.onNext(dBean);
                }
            } catch (Exception ex) {
                AppLogger.instance.logException(ex);
            }

            Retrofit retrofit = AdRepository.createRetrofit(this.repository, "https://api.novel.example/");

            Call call = retrofit.create(AdApi.class).fetchAdPosition();

            Response response = call.execute();

            // On an HTTP failure, the stored value, if any, is the only one emitted.
            if (response == null || !response.isSuccessful()) {
                return;
            }


            AdPositionBean adPositionBean = (AdPositionBean) response.body();

            try {
                // A failed save is logged, and the fresh value is still emitted.
                FileUtils.INSTANCE.saveObject(repository.getContext(), "ad_pos_l.txt", adPositionBean);
            } catch (Exception ex) {
                AppLogger.instance.logException(ex);
            }

            it.onNext(adPositionBean);

        } catch (Exception ex) {
            // A failed request leaves only this debug message; the exception itself is not logged.
            AppLogger.instance.logDebug("get AdPosition Data error");


        }

    }
}
