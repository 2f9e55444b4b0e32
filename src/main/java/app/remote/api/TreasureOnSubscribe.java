/*
 * Fetches the treasure summary through TreasureApi with a blocking call on subscription and emits
 * the body once if the response succeeds.
 */
package app.remote.api;

import com.pelritec.readbook.bean.TreasureBean;

import app.util.AppLogger;
import app.readbook.repo.api.TreasureApi;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class TreasureOnSubscribe<T> implements ObservableOnSubscribe<TreasureBean> {
    /**
     * Supplies the Retrofit factory through CashRepository.retrofitFor.
     */
    public final CashRepository repository;

    public TreasureOnSubscribe(CashRepository cashRepository) {
        this.repository = cashRepository;
    }

    @Override
    public final void subscribe(ObservableEmitter<TreasureBean> observableEmitter) {
        Intrinsics.checkNotNullParameter(observableEmitter, "emitter");
        try {
            Retrofit retrofit = CashRepository.retrofitFor(this.repository, "https://api.novelsite.example/");
            Response<TreasureBean> execute = retrofit.create(TreasureApi.class).fetchTreasure().execute();
            // Failed responses and exceptions emit neither an item nor an error, unlike
            // CashDetailOnSubscribe, which emits a fallback bean. Subscribers then get an empty
            // stream.
            if (execute != null && execute.isSuccessful()) {
                TreasureBean body = execute.body();
                observableEmitter.onNext(body);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
