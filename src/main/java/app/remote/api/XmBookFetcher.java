/*
 * Fetches book data from the server and emits one XMBean per subscription. That is the response
 * body on success, or a bean with code "2" and an empty message when the HTTP status is
 * unsuccessful or the call throws. Exceptions are also logged.
 */
package app.remote.api;

import com.pelritec.readbook.bean.XMBean;

import retrofit2.Response;

import app.readbook.repo.api.XmApi;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;
public final class XmBookFetcher<T> implements io.reactivex.ObservableOnSubscribe<XMBean> {
    public final XmRepository repository;

    public XmBookFetcher(XmRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<XMBean> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        try {
            Response<XMBean> response = XmRepository.createRetrofit(repository, "https://api.bookserver.example/").create(XmApi.class).fetchXmBooks().execute();
            if (response != null && response.isSuccessful()) {
                emitter.onNext(response.body());
            } else {
                XMBean bean = new XMBean();
                // The code field takes a String, so the fallback stores "2" rather than an int.
                bean.setCode(String.valueOf(2));
                bean.setMsg("");
                emitter.onNext(bean);
            }
        } catch (Exception e2) {
            AppLogger.logException(e2);
            XMBean bean = new XMBean();
            bean.setCode(String.valueOf(2));
            bean.setMsg("");
            emitter.onNext(bean);
        }
    }
}
