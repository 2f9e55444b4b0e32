/*
 * Fetches points data with the given parameters, delivers one bean and then completes. The bean is
 * the response body on success. On an unsuccessful status or a thrown exception, it is a new bean
 * with code 0 instead.
 */
package app.remote.api;

import app.util.AppLogger;
import app.readbook.repo.api.PointsApi;

import com.pelritec.readbook.bean.HaiDouBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class HaiDouOnSubscribe<T> implements ObservableOnSubscribe<HaiDouBean> {

    public final HaiDouRepo repo;
    /**
     * Passed unchanged to fetchPoints on each subscription.
     */
    public final Map<String, Integer> params;


    public HaiDouOnSubscribe(HaiDouRepo repo, Map<String, Integer> params) {
        this.repo = repo;
        this.params = params;
    }

    @Override
    public final void subscribe(ObservableEmitter<HaiDouBean> emitter) {
        try {
            Retrofit retrofit = HaiDouRepo.retrofitOf(this.repo, "https://api.bookservice.example/");
            PointsApi socialService = retrofit.create(PointsApi.class);
            Call call = socialService.fetchPoints(this.params);
            // execute blocks the subscribing thread until the response arrives.
            Response response = call.execute();
            if (response != null && response.isSuccessful()) {
                ObservableEmitter emitter1 = emitter;
                emitter1.onNext(response.body());
            } else {
                HaiDouBean failedBean = new HaiDouBean();
                failedBean.setCode(0);
                emitter.onNext(failedBean);
            }
            // Completion follows both branches, so onComplete runs right after the single result.
            emitter.onComplete();
        } catch (Exception e) {
            // On an exception, a bean with code 0 is emitted so subscribers still get a result. A
            // non-successful status emits the same code-0 bean.
            HaiDouBean haiDouBean = new HaiDouBean();
            // Callers can tell this fallback from a real reply only by its code field.
            haiDouBean.setCode(0);
            ObservableEmitter emitter2 = emitter;
            emitter2.onNext(haiDouBean);
            emitter2.onComplete();
            // Logging happens after the emission, so the subscriber receives the fallback first.
            AppLogger.Companion.logException((Exception)e);
        }
    }


}
