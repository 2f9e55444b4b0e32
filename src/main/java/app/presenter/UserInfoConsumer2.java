/*
 * Finishes a login for LoginPresenter2 with type 1. On code 1 the view hears of success,
 * post-login work runs and both app-status checks start before the result is reported as true. Any
 * other code reports failure to the view and reports the result as false.
 */
package app.presenter;

import com.pelritec.readbook.bean.UserInfoBean;
import io.reactivex.functions.Consumer;

public final class UserInfoConsumer2<T> implements Consumer<UserInfoBean> {
   public final LoginPresenter2 presenter;

   public UserInfoConsumer2(LoginPresenter2 presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(UserInfoBean it) {
      if(it.getCode() == 1) {
         LoginPresenter2.getView(this.presenter).onLoginSuccess();
         this.presenter.afterLoginSuccess();
         LoginPresenter2.callCheckAppStatusRetry(this.presenter);
         LoginPresenter2.callCheckAppStatus(this.presenter);
         LoginPresenter2.notifyLoginResult(this.presenter, 1, true);
      } else {
         LoginPresenter2.getView(this.presenter).onLoginFailed();
         LoginPresenter2.notifyLoginResult(this.presenter, 1, false);
      }

   }
}
