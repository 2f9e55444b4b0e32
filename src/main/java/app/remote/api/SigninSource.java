/*
 * Requests sign-in data through a blocking Retrofit call built from TaskRepository and emits the
 * response body. An unsuccessful response emits nothing, and exceptions are only logged.
 */
package app.remote.api;

import com.pelritec.readbook.bean.SigninBean;

import app.readbook.repo.api.SigninApi;
import app.util.AppLogger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class SigninSource<T> implements ObservableOnSubscribe<SigninBean> {
    /**
     * Source of the Context-bound Retrofit instance, through TaskRepository.createRetrofit.
     */
    public final TaskRepository repository;

    public SigninSource(TaskRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(@NotNull ObservableEmitter<SigninBean> it) {
        Intrinsics.checkParameterIsNotNull(it, "emitter");
        try {
            Retrofit retrofit = TaskRepository.createRetrofit(this.repository, "https://api.novel.example/");

            Call call = retrofit.create(SigninApi.class).fetchSignin();

            // Runs on the subscribing thread and blocks it until the server replies.
            Response response = call.execute();
            if (response == null || !response.isSuccessful()) {
                return;
            }


            // The raw body is cast; if the cast throws, the exception is logged and nothing is
            // emitted.
            SigninBean result = (SigninBean) response.body();
            it.onNext(result);
            return;

        } catch (Exception ex) {

            AppLogger.instance.logException(ex);
        }

    }
}
