package app.presenter;

import com.pelritec.readbook.bean.UserInfoBean;
import io.reactivex.functions.Consumer;

/**
 * Handles a signup response.
 */
public final class SignupResultConsumer<T> implements Consumer<UserInfoBean> {
   public final AccountPresenter presenter;

   public SignupResultConsumer(AccountPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(UserInfoBean it) {
      boolean success = false;
      // Success runs the same steps as login, in the same order, but tells the view
      // onSignupSuccess.
      if(it.getCode() == 1) {
         AccountPresenter.getView(this.presenter).onSignupSuccess();
         this.presenter.afterLoginSuccess();
         AccountPresenter.callCheckAppStatusRetry(this.presenter);
         AccountPresenter.callCheckAppStatus(this.presenter);
         success = true;
      } else {
         AccountPresenter.getView(this.presenter).onSignupFailed();
      }

      // Reported for both outcomes with kind 2.
      AccountPresenter.notifyLoginResult(this.presenter, 2, success);
   }
}
