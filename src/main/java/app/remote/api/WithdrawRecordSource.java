/*
 * Fetches point withdrawal records as an HDTiXianJiLuBean with a synchronous Retrofit call and
 * emits the body. When the call throws, a new HDTiXianJiLuBean with code 0 is emitted in its place
 * and nothing is logged. A non-successful HTTP status emits nothing at all.
 */
package app.remote.api;

import com.pelritec.readbook.bean.HDTiXianJiLuBean;

import app.readbook.repo.api.WithdrawApi;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class WithdrawRecordSource<T> implements ObservableOnSubscribe<HDTiXianJiLuBean> {
    public final WithdrawRepository repository;

    public WithdrawRecordSource(WithdrawRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(@NotNull ObservableEmitter<HDTiXianJiLuBean> it) {
        Intrinsics.checkParameterIsNotNull(it, "emitter");
        try {
            Retrofit retrofit = WithdrawRepository.createRetrofit(this.repository, "https://api.novel.example/");

            Call call = retrofit.create(WithdrawApi.class).fetchPointWithdrawals();

            // execute runs on whichever thread subscribes and waits there for the server.
            Response response = call.execute();
            if (response == null || !response.isSuccessful()) {
                return;
            }


            HDTiXianJiLuBean result = (HDTiXianJiLuBean) response.body();
            it.onNext(result);
            return;
        } catch (Exception ex) {
            // Only the code is set, so subscribers receive default values in every other field.
            HDTiXianJiLuBean result = new HDTiXianJiLuBean();
            result.setCode(0);
            it.onNext(result);
        }


    }
}
