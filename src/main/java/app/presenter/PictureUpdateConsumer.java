/*
 * Logs the outcome of a user update and, on code 1, sets the cached flag needRefreshMy to true;
 * one shared stateless instance serves every request.
 */
package app.presenter;

import app.ads.CacheStore;
import app.util.AppLogger;
import com.pelritec.readbook.bean.UserBean;
import io.reactivex.functions.Consumer;

public final class PictureUpdateConsumer<T> implements Consumer<UserBean> {
   public static final PictureUpdateConsumer instance = new PictureUpdateConsumer<>();

   @Override
   public final void accept(UserBean it) {
      if (it.getCode() == 1) {
         AppLogger.logDebug("update picture success");
         CacheStore.Companion.getInstance().put("needRefreshMy", true);
      } else {
         AppLogger.logDebug("update picture fail");
      }

   }
}
