/*
 * Finishes a signup attempt for LoginPresenter2 in the same order a login result uses. Code 1
 * reports signup success to the view, runs post-login work and starts both app-status checks;
 * other codes report signup failure. The outcome is then reported with type 2.
 */
package app.presenter;

import com.pelritec.readbook.bean.UserInfoBean;
import io.reactivex.functions.Consumer;

public final class SignupResultConsumer<T> implements Consumer<UserInfoBean> {
   public final LoginPresenter2 presenter;

   public SignupResultConsumer(LoginPresenter2 presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(UserInfoBean it) {
      boolean success = false;
      if(it.getCode() == 1) {
         LoginPresenter2.getView(this.presenter).onSignupSuccess();
         this.presenter.afterLoginSuccess();
         LoginPresenter2.callCheckAppStatusRetry(this.presenter);
         LoginPresenter2.callCheckAppStatus(this.presenter);
         success = true;
      } else {
         LoginPresenter2.getView(this.presenter).onSignupFailed();
      }

      LoginPresenter2.notifyLoginResult(this.presenter, 2, success);
   }
}
