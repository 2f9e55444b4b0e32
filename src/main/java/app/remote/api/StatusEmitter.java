/*
 * Sends the stored id through PrefApi.updatePref on subscription and emits the returned
 * ServerStatus when the response is successful. Non-2xx responses emit nothing and exceptions are
 * only logged. In those cases subscribers get no item, no error and no completion.
 */
package app.remote.api;

import com.pelritec.readbook.bean.ServerStatus;

import app.readbook.repo.api.PrefApi;
import app.util.AppLogger;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import retrofit2.Response;

public final class StatusEmitter<T> implements ObservableOnSubscribe<ServerStatus> {

    /**
     * The id is fixed at construction, so each emitter always sends that same value on every
     * subscription.
     */
    public StatusEmitter(PrefService pref, int i) {

        this.service = pref;

        this.id = i;

    }

    @Override
    public final void subscribe(ObservableEmitter<ServerStatus> emitter) {

        try {

            Response<ServerStatus>
                    fetchBookDetail = PrefService.getRetrofit(this.service, "https://api.novel.example/").create(
                            PrefApi.class).updatePref(this.id).execute();

            if (fetchBookDetail != null && fetchBookDetail.isSuccessful()) {

                final ServerStatus result = fetchBookDetail.body();

                emitter.onNext(result);

            }

        } catch (Exception e) {

            AppLogger.Companion.logException(e);

        }

    }

    public final PrefService service;

    public final int id;
}
