/*
 * Fetches the withdrawal list as a TiXianJuLuBean through a blocking Retrofit call and emits the
 * body. An exception emits a TiXianJuLuBean with code 0 instead and is not logged. An unsuccessful
 * HTTP reply emits nothing.
 */
package app.remote.api;

import com.pelritec.readbook.bean.TiXianJuLuBean;

import app.readbook.repo.api.WithdrawApi;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class WithdrawListSource<T> implements ObservableOnSubscribe<TiXianJuLuBean> {
    public final WithdrawRepository repository;

    public WithdrawListSource(WithdrawRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(@NotNull ObservableEmitter<TiXianJuLuBean> it) {
        Intrinsics.checkParameterIsNotNull(it, "emitter");
        try {
            Retrofit retrofit = WithdrawRepository.createRetrofit(this.repository, "https://api.novel.example/");

            Call call = retrofit.create(WithdrawApi.class).fetchWithdrawals();

            // Blocks the subscribing thread until the reply arrives.
            Response response = call.execute();
            if (response == null || !response.isSuccessful()) {
                return;
            }


            TiXianJuLuBean result = (TiXianJuLuBean) response.body();
            it.onNext(result);
            return;
        } catch (Exception ex) {
            // The placeholder carries only code 0; its other fields keep the defaults of a new
            // bean.
            TiXianJuLuBean result = new TiXianJuLuBean();
            result.setCode(0);
            it.onNext(result);

        }


    }
}
