/*
 * Submits a cash-out request for the given id and emits the server's reply once when the HTTP call
 * succeeds.
 */
package app.remote.api;

import com.pelritec.readbook.bean.CashBean;

import app.util.AppLogger;
import app.readbook.repo.api.TreasureApi;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class CashOnSubscribe<T> implements ObservableOnSubscribe<CashBean> {
    /**
     * Passed unchanged to TreasureApi.cashOut. CashRepository rejects a null id before this class
     * is built.
     */
    public final String cashId;
    public final CashRepository repository;

    public CashOnSubscribe(CashRepository cashRepository, String cashId) {
        this.repository = cashRepository;
        this.cashId = cashId;
    }

    @Override
    public final void subscribe(ObservableEmitter<CashBean> observableEmitter) {
        Intrinsics.checkNotNullParameter(observableEmitter, "emitter");
        try {
            Retrofit retrofit = CashRepository.retrofitFor(this.repository, "https://api.novelsite.example/");
            Response<CashBean> execute = retrofit.create(TreasureApi.class).cashOut(this.cashId).execute();
            // Neither a failed response nor an exception produces an item or an error signal here.
            // The exception is only logged, so a subscriber waiting for a reply receives nothing.
            if (execute != null && execute.isSuccessful()) {
                CashBean body = execute.body();
                observableEmitter.onNext(body);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
