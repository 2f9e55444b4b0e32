/*
 * Sends the account-binding parameters to the user API and turns the server's reply into a new
 * UserInfoBean with the reply's code and message. When the code is 1, the reply and bean also go
 * to UserService.fillUserInfo, and the bean is stored in CacheStore under userInfoKey. Any other
 * code emits the bean with only its code and message.
 */
package app.remote.api;

import app.util.AppLogger;
import app.ads.CacheStore;
import app.readbook.repo.api.UserApi;

import com.pelritec.readbook.bean.UserInfoBean;
import com.pelritec.readbook.bean.UserInfoServerBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class UserInfoOnSubscribe<T> implements ObservableOnSubscribe<UserInfoBean> {
      public final UserService repo;
      /**
       * Passed unchanged to bindAccount.
       */
      public final Map<String, String> params;

      public UserInfoOnSubscribe(UserService repo, Map<String, String> params) {
         this.repo = repo;
         this.params = params;
      }

      @Override
      public final void subscribe(ObservableEmitter<UserInfoBean> emitter) {
         try {
            Retrofit retrofit = UserService.retrofitOf(this.repo, "https://api.bookservice.example/");
            UserApi userService = retrofit.create(UserApi.class);
            Call<UserInfoServerBean> call = userService.bindAccount(this.params);
            Response<UserInfoServerBean> response = call.execute();
            if (response != null && response.isSuccessful()) {
               // Each checkExpressionValueIsNotNull throws if the body is null; that exception is
               // caught below and only logged.
               Intrinsics.checkExpressionValueIsNotNull(response.body(), "response.body()");
               int resultCode = response.body().getCode();

               UserInfoBean infoBean = new UserInfoBean();
               infoBean.setCode(resultCode);
               Intrinsics.checkExpressionValueIsNotNull(response.body(), "response.body()");
               infoBean.setMsg(response.body().getMsg());
               Intrinsics.checkExpressionValueIsNotNull(response.body(), "response.body()");
               // Only a successful result is applied and cached
               if (response.body().getCode() == 1) {
                  UserService.fillUserInfo(repo, repo.getContext(), response.body(), infoBean);
                  // The bean is emitted before it is cached, so a subscriber that reads the cache
                  // during onNext still finds the earlier entry.
                  emitter.onNext(infoBean);
                  CacheStore.Companion.getInstance().put("userInfoKey", infoBean);
               }
               else {
                  emitter.onNext(infoBean);
               }
            }
         } catch (Exception e) {
            // An unsuccessful status or an exception emits nothing, and no path completes.
            AppLogger.Companion.logException((Exception)e);
         }
      }

}
