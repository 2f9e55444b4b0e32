package app.presenter;

import com.pelritec.readbook.bean.UserInfoBean;
import io.reactivex.functions.Consumer;

/**
 * Handles a login response.
 */
public final class LoginResultConsumer<T> implements Consumer<UserInfoBean> {
   public final AccountPresenter presenter;

   public LoginResultConsumer(AccountPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(UserInfoBean it) {
      boolean success = false;
      // On code 1 the view is told first, then afterLoginSuccess runs, then the two app-status
      // checks run in that order.
      if(it.getCode() == 1) {
         AccountPresenter.getView(this.presenter).onLoginSuccess();
         this.presenter.afterLoginSuccess();
         AccountPresenter.callCheckAppStatusRetry(this.presenter);
         AccountPresenter.callCheckAppStatus(this.presenter);
         success = true;
      } else {
         AccountPresenter.getView(this.presenter).onLoginFailed();
      }

      // Reported for both outcomes with kind 3. Signup uses 2 and UserInfoConsumer2 uses 1.
      AccountPresenter.notifyLoginResult(this.presenter, 3, success);
   }
}
