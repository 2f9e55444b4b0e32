/*
 * Receives user info for UserInfoPresenter and shows it only when getIsExiteLogin() is false and
 * getYaoQingID() is non-empty; otherwise nothing happens.
 */
package app.presenter;

import android.text.TextUtils;

import com.pelritec.readbook.bean.UserInfoBean;
import io.reactivex.functions.Consumer;

public final class InviteInfoConsumer<T> implements Consumer<UserInfoBean> {
   public final UserInfoPresenter presenter;

   public InviteInfoConsumer(UserInfoPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(UserInfoBean it) {
      if(!it.getIsExiteLogin() && !TextUtils.isEmpty(it.getYaoQingID())) {
         UserInfoPresenter.getView(this.presenter).showUserInfo(it);
      }

   }
}
