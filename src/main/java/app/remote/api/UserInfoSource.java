/*
 * Logs in with the given parameters through a blocking Retrofit call and turns the server bean
 * into a UserInfoBean carrying the reply code. On code 1 it stores the Set-Cookie headers and
 * fills the bean through UserService, then emits it and puts it in the shared cache along with the
 * needRefreshSelf flag. Any other code emits a bean that has only its code set.
 */
package app.remote.api;

import com.pelritec.readbook.bean.UserInfoBean;
import com.pelritec.readbook.bean.UserInfoServerBean;

import java.util.Map;

import okhttp3.Headers;

import app.ads.CacheStore;
import app.readbook.repo.api.UserApi;
import app.util.AppLogger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 请求用户信息，成功时保存 Cookie 和用户信息
 */
public final class UserInfoSource<T> implements ObservableOnSubscribe<UserInfoBean> {
    public final UserService source;
    /**
     * Login parameters, passed unchanged to UserApi.login.
     */
    public final Map params;

    public UserInfoSource(UserService source, Map params) {
        this.source = source;
        this.params = params;
    }

    @Override
    public final void subscribe(@NotNull ObservableEmitter<UserInfoBean> it) {
        Intrinsics.checkParameterIsNotNull(it, "emitter");
        try {

            Retrofit retrofit = UserService.getRetrofit(this.source, "https://api.novel.example/");
            Call call = retrofit.create(UserApi.class).login(this.params);
            Response<UserInfoServerBean> response = call.execute();
            // An unsuccessful HTTP reply emits nothing, unlike a code other than 1, which still
            // emits a bean.
            if (response == null || !response.isSuccessful()) {
                return;
            }

            UserInfoServerBean result = response.body();
            int resultCode = result.getCode();
            UserInfoBean userInfoBean = new UserInfoBean();
            userInfoBean.setCode(resultCode);

            // Cookies are stored before fillUserInfo and before emitting.
            if (response.body().getCode() == 1) {
                Headers headers = response.headers();
                UserService.storeCookies(this.source, headers.values("Set-Cookie"));

                UserService.fillUserInfo(this.source,
                        this.source.getContext(),
                        response.body(),
                        userInfoBean);
                it.onNext(userInfoBean);

                // The cache is updated after emitting, so a subscriber that reads userInfoKey
                // synchronously inside onNext does not yet find this bean.
                CacheStore.Companion.getInstance().put("userInfoKey", userInfoBean);
                CacheStore.Companion.getInstance().put("needRefreshSelf", Boolean.valueOf(true));
            } else {
                it.onNext(userInfoBean);
            }


        } catch (Exception ex) {
            AppLogger.instance.logException(ex);

        }

    }
}
