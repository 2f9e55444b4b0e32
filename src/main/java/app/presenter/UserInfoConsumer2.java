package app.presenter;

import com.pelritec.readbook.bean.UserInfoBean;
import io.reactivex.functions.Consumer;

/**
 * Handles a user info response as a login.
 */
public final class UserInfoConsumer2<T> implements Consumer<UserInfoBean> {
   public final AccountPresenter presenter;

   public UserInfoConsumer2(AccountPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(UserInfoBean it) {
      // On success it runs the same steps as LoginResultConsumer. Each branch reports kind 1 on
      // its own.
      if(it.getCode() == 1) {
         AccountPresenter.getView(this.presenter).onLoginSuccess();
         this.presenter.afterLoginSuccess();
         AccountPresenter.callCheckAppStatusRetry(this.presenter);
         AccountPresenter.callCheckAppStatus(this.presenter);
         AccountPresenter.notifyLoginResult(this.presenter, 1, true);
      } else {
         AccountPresenter.getView(this.presenter).onLoginFailed();
         AccountPresenter.notifyLoginResult(this.presenter, 1, false);
      }

   }
}
