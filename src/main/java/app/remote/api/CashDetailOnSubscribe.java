/*
 * Fetches the cash record list and emits the server body on success, otherwise a locally built
 * failure bean. Neither path calls onComplete.
 */
package app.remote.api;

import com.pelritec.readbook.bean.CashMingXiBean;

import app.util.AppLogger;
import app.readbook.repo.api.TreasureApi;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class CashDetailOnSubscribe<T> implements ObservableOnSubscribe<CashMingXiBean> {
    public final CashRepository repository;

    public CashDetailOnSubscribe(CashRepository cashRepository) {
        this.repository = cashRepository;
    }

    @Override
    public final void subscribe(ObservableEmitter<CashMingXiBean> observableEmitter) {
        Intrinsics.checkNotNullParameter(observableEmitter, "emitter");
        try {
            Retrofit retrofit = CashRepository.retrofitFor(this.repository, "https://api.novelsite.example/");
            Response<CashMingXiBean> execute = retrofit.create(TreasureApi.class).fetchCashRecords().execute();
            // A null response and an HTTP failure take the same route as an exception: code 0 plus
            // the fixed message, so subscribers receive a bean rather than an error signal.
            if (execute == null || !execute.isSuccessful()) {
                CashMingXiBean cashMingXiBean = new CashMingXiBean();
                cashMingXiBean.setCode(0);
                cashMingXiBean.setMsg("网络异常");
                observableEmitter.onNext(cashMingXiBean);
            } else {
                CashMingXiBean body = execute.body();
                observableEmitter.onNext(body);
            }
        } catch (Exception e) {
            // Here logging happens before the fallback emit, the reverse of the category
            // subscribers.
            AppLogger.logException(e);
            CashMingXiBean cashMingXiBean = new CashMingXiBean();
            cashMingXiBean.setCode(0);
            cashMingXiBean.setMsg("网络异常");
            observableEmitter.onNext(cashMingXiBean);
        }
    }
}
