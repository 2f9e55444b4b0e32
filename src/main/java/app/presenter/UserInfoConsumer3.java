/*
 * Routes a fetched UserBean to the presenter's view: code 1 goes to showUserUpdate, while any
 * other code, including an error code, goes to showUser with the same bean.
 */
package app.presenter;

import com.pelritec.readbook.bean.UserBean;

import app.view.UserView;
import kotlin.jvm.internal.Intrinsics;

public final class UserInfoConsumer3<T> implements io.reactivex.functions.Consumer<UserBean> {
   public final UserPresenter presenter;

   public UserInfoConsumer3(UserPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void accept(UserBean bean) {
      Intrinsics.checkExpressionValueIsNotNull(bean, "it");
      if(bean.getCode() == 1) {
         ((UserView)UserPresenter.getView(presenter)).showUserUpdate(bean);
      } else {
         ((UserView)UserPresenter.getView(presenter)).showUser(bean);
      }

   }
}
