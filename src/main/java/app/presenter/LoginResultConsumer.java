/*
 * Finishes a login attempt for LoginPresenter2. On code 1 the view is told of success, post-login
 * work runs and both app-status checks start; otherwise the view is told of failure. Either way
 * the result is reported with type 3.
 */
package app.presenter;

import com.pelritec.readbook.bean.UserInfoBean;
import io.reactivex.functions.Consumer;

public final class LoginResultConsumer<T> implements Consumer<UserInfoBean> {
   public final LoginPresenter2 presenter;

   public LoginResultConsumer(LoginPresenter2 presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(UserInfoBean it) {
      boolean success = false;
      if(it.getCode() == 1) {
         LoginPresenter2.getView(this.presenter).onLoginSuccess();
         this.presenter.afterLoginSuccess();
         LoginPresenter2.callCheckAppStatusRetry(this.presenter);
         LoginPresenter2.callCheckAppStatus(this.presenter);
         success = true;
      } else {
         LoginPresenter2.getView(this.presenter).onLoginFailed();
      }

      LoginPresenter2.notifyLoginResult(this.presenter, 3, success);
   }
}
