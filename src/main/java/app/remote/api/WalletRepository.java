/*
 * Exposes the cash-exchange and wallet requests as cold observables. Each subscription runs its
 * emitter, which reaches this repository's Retrofit through accessRetrofit.
 */
package app.remote.api;

import android.content.Context;

import app.http.BaseRepository;
import app.reader.data.remote.contract.WalletContract;

import com.pelritec.readbook.bean.CashBean;
import com.pelritec.readbook.bean.WalletBean;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public final class WalletRepository extends BaseRepository implements WalletContract {
    public WalletRepository(Context context) {
        super(context);
    }

    // Static bridge used by the emitters of this repository.
    public static final Retrofit accessRetrofit(WalletRepository repository, String baseUrl) {
        // Returns whatever BaseRepository.getRetrofit builds for this base URL.
        return repository.getRetrofit(baseUrl);
    }

    public Observable<CashBean> getCash(final String id) {
        // The id is passed through to CashSubscriber for the points exchange.
        Observable<CashBean> observable = Observable.create(new CashSubscriber<>(this, id));
        return observable;
    }

    public Observable<WalletBean> getWallet() {
        Observable<WalletBean> observable = Observable.create(new WalletSubscriber<>(this));
        return observable;
    }
}
