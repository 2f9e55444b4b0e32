/*
 * Exchanges points for the given id through one blocking wallet request when subscribed, and emits
 * the reply body. An unsuccessful reply emits nothing and an exception is only logged, so on
 * either failure subscribers receive no value.
 */
package app.remote.api;

import app.util.AppLogger;
import app.readbook.repo.api.WalletApi;

import com.pelritec.readbook.bean.CashBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class CashSubscriber<T> implements ObservableOnSubscribe<CashBean> {
    public final WalletRepository repository;
    public final String id;

    public CashSubscriber(WalletRepository repository, String id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final void subscribe(ObservableEmitter<CashBean> emitter) {
        try {
            Retrofit retrofit = WalletRepository.accessRetrofit(repository, "https://api.novel-reader.example/");
            // The id goes to exchangePoints unchanged, and the call blocks the subscribing thread.
            Response<CashBean> cashInfo = retrofit.create(WalletApi.class).exchangePoints(id).execute();
            if (cashInfo != null && cashInfo.isSuccessful()) {
                CashBean body = cashInfo.body();
                emitter.onNext(body);
                return;
            }
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }
}
