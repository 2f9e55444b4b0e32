/*
 * Fetches one ad for a slot type with a synchronous Retrofit call inside subscribe and emits the
 * response body. An unsuccessful response emits nothing, and any exception is logged instead of
 * being passed to onError.
 */
package app.remote.api;

import com.pelritec.readbook.bean.AdBean;

import app.readbook.repo.api.AdApi;
import app.util.AppLogger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class AdSource<T> implements ObservableOnSubscribe<AdBean> {
    public final AdRepository repository;
    /**
     * Slot type, passed unchanged to fetchAd.
     */
    public final String type;

    public AdSource(AdRepository repository, String type) {
        this.repository = repository;
        this.type = type;
    }

    @Override
    public final void subscribe(@NotNull ObservableEmitter<AdBean> it) {
        Intrinsics.checkParameterIsNotNull(it, "emitter");
        try {
            Retrofit retrofit = AdRepository.createRetrofit(this.repository, "https://api.novel.example/");

            Call call = retrofit.create(AdApi.class).fetchAd(type);

            // execute blocks the subscribing thread until the server replies.
            Response response = call.execute();
            if (response == null || !response.isSuccessful()) {
                return;
            }


            AdBean adBean = (AdBean) response.body();
            it.onNext(adBean);
            return;
        } catch (Exception ex) {
            AppLogger.instance.logException(ex);
        }


    }
}
