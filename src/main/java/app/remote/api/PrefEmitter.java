/*
 * Fetches preference data through PrefApi.fetchPref with a blocking call on subscription and emits
 * the body only when the response is successful. Non-2xx responses emit nothing, exceptions are
 * only logged, and the stream is never completed or errored here.
 */
package app.remote.api;

import com.pelritec.readbook.bean.PrefBean;

import app.readbook.repo.api.PrefApi;
import app.util.AppLogger;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import retrofit2.Response;

public final class PrefEmitter<T> implements ObservableOnSubscribe<PrefBean> {

    public PrefEmitter(PrefService pref) {

        this.service = pref;

    }

    @Override
    public final void subscribe(ObservableEmitter<PrefBean> emitter) {

        try {

            // The request takes no arguments and is rebuilt on every subscription.
            Response<PrefBean>
                    fetchBookDetail = PrefService.getRetrofit(this.service, "https://api.novel.example/").create(PrefApi.class).fetchPref().execute();

            if (fetchBookDetail != null && fetchBookDetail.isSuccessful()) {

                PrefBean it = fetchBookDetail.body();

                emitter.onNext(it);

            }

        } catch (Exception e) {

            AppLogger.Companion.logException(e);

        }

    }

    public final PrefService service;

}
