/*
 * Handles the ad-position response. Only a result with code 1 is stored in the shared AdConfig
 * instance, after which the presenter's view is told to dismissUpdate; every other code is
 * ignored.
 */
package app.presenter;

import app.ads.AdConfig;
import com.pelritec.readbook.bean.AdPositionBean;
import io.reactivex.functions.Consumer;

public final class AdPositionConsumer<T> implements Consumer<AdPositionBean> {
   public final MainPresenter presenter;

   public AdPositionConsumer(MainPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(AdPositionBean it) {
      if (it.getCode() == 1) {
         AdConfig.Companion.getInstance().setAdPosition(it);
         MainPresenter.viewOf(this.presenter).dismissUpdate();
      }

   }
}
