/*
 * Fetches the wallet with one blocking request per subscription and emits the reply body. An
 * unsuccessful reply emits nothing, and an exception is logged without emitting, so the subscriber
 * gets no value on either failure.
 */
package app.remote.api;

import app.util.AppLogger;
import app.readbook.repo.api.WalletApi;

import com.pelritec.readbook.bean.WalletBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class WalletSubscriber<T> implements ObservableOnSubscribe<WalletBean> {
    public final WalletRepository repository;

    public WalletSubscriber(WalletRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(ObservableEmitter<WalletBean> emitter) {
        try {
            Retrofit retrofit = WalletRepository.accessRetrofit(repository, "https://api.novel-reader.example/");
            // execute() is synchronous, so the subscribing thread waits for the reply.
            Response<WalletBean> walletInfo = retrofit.create(WalletApi.class).fetchWallet().execute();
            if (walletInfo != null && walletInfo.isSuccessful()) {
                WalletBean body = walletInfo.body();
                emitter.onNext(body);
                return;
            }
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }
}
