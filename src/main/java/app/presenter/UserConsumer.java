/*
 * On a UserBean with code 1, resets the ReaderPresenter's open-ad time and interval to zero; other
 * codes leave them unchanged.
 */
package app.presenter;

import com.pelritec.readbook.bean.UserBean;
import io.reactivex.functions.Consumer;

public final class UserConsumer<T> implements Consumer<UserBean> {
   public final ReaderPresenter presenter;

   public UserConsumer(ReaderPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(UserBean it) {
      if(it.getCode() == 1) {
         ReaderPresenter.setOpenAdTime(this.presenter, 0L);
         ReaderPresenter.setOpenAdIntervalSec(this.presenter, 0);
      }

   }
}
