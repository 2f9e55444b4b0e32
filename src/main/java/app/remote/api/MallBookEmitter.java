/*
 * Fetches mall books for an integer query map through MallApi.fetchMallBooks when subscribed and
 * emits the body on success. Failures arrive as ordinary items whose code field is 2, never
 * through onError, and the stream is not completed.
 */
package app.remote.api;

import com.pelritec.readbook.bean.MallBookBean;

import java.util.Map;

import app.readbook.repo.api.MallApi;
import app.util.AppLogger;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import retrofit2.Response;

public final class MallBookEmitter<T> implements ObservableOnSubscribe<MallBookBean> {

    /**
     * The map is kept by reference and only read at subscribe time, so changes made before
     * subscribing reach the request.
     */
    public MallBookEmitter(MallRepository repo, Map<String, Integer> map) {

        this.service = repo;

        this.params = map;
    }

    @Override
    public final void subscribe(ObservableEmitter<MallBookBean> emitter) {

        try {

            // Blocking call. An HTTP error or an exception emits code 2.
            Response<MallBookBean> dataBeanResponse = MallRepository.buildRetrofit(this.service, "https://api.novel.example/").create(MallApi.class).fetchMallBooks(this.params).execute();

            if (dataBeanResponse != null && dataBeanResponse.isSuccessful()) {

                emitter.onNext(dataBeanResponse.body());

            } else {

                MallBookBean data = new MallBookBean();

                data.setCode(2);

                emitter.onNext(data);

            }

        } catch (Exception e) {

            MallBookBean data = new MallBookBean();

            data.setCode(2);

            emitter.onNext(data);

            // Despite the log text, this branch catches every exception, including network and
            // parsing failures.
            AppLogger.Companion.logDebug("get Mall books thread interrupted");

        }

    }

    public final MallRepository service;

    public final Map<String, Integer> params;

}
