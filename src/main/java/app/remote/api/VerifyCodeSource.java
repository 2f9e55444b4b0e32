/*
 * Requests a verification code for a phone number. It emits the server reply, or a new
 * YanZhengMaBean with code 0 when the reply is unsuccessful or an exception occurs. On code 1 the
 * Set-Cookie headers are stored after the reply has been emitted.
 */
package app.remote.api;

import com.pelritec.readbook.bean.YanZhengMaBean;

import java.util.List;

import okhttp3.Headers;

import app.readbook.repo.api.UserApi;
import app.util.AppLogger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class VerifyCodeSource<T> implements ObservableOnSubscribe<YanZhengMaBean> {
    public final UserService source;
    /**
     * Phone number, passed unchanged to fetchVerifyCode.
     */
    public final String phone;

    public VerifyCodeSource(UserService source, String phone) {
        this.source = source;
        this.phone = phone;
    }

    @Override
    public final void subscribe(@NotNull ObservableEmitter<YanZhengMaBean> it) {
        Intrinsics.checkParameterIsNotNull(it,"emitter");
        try {
            Retrofit retrofit = UserService.getRetrofit(this.source, "https://api.novel.example/");

            Call call = retrofit.create(UserApi.class).fetchVerifyCode(phone);

            Response<YanZhengMaBean> response = call.execute();
            if (response == null || !response.isSuccessful()) {
                // Unlike most sources here, an HTTP failure still produces a value, with code 0.
                YanZhengMaBean result = new YanZhengMaBean();
                result.setCode(0);
                it.onNext(result);
                return;
            }


            YanZhengMaBean yanZhengMaBean = response.body();
            it.onNext(yanZhengMaBean);


            // The cookie step runs after onNext; if it throws, the catch below emits a second bean
            // with code 0.
            if (yanZhengMaBean.getCode() == 1) {
                Headers headers = response.headers();

                List<String> cookies = headers.values("Set-Cookie");
                UserService.storeCookies(this.source, cookies);
            }

        } catch (Exception ex) {
            AppLogger.instance.logException(ex);
            YanZhengMaBean result = new YanZhengMaBean();
            result.setCode(0);
            it.onNext(result);

        }


    }
}
