/*
 * Shows banner slides on WalletPresenter's view when the SlideDataBean has code 1, reaching the
 * view through the presenter's view field rather than a static accessor. Other codes are ignored
 * without any feedback.
 */
package app.presenter;

import app.view.TreasureView;
import app.util.AppLogger;
import com.pelritec.readbook.bean.SlideDataBean;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class SlideDataConsumer2<T> implements Consumer<SlideDataBean> {
   public final WalletPresenter presenter;

   public SlideDataConsumer2(WalletPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(SlideDataBean it) {
      if(it.getCode() == 1) {
         TreasureView view = this.presenter.view;
         List<SlideDataBean.DataBean> data = it.getData();
         view.showBanners(data);
         AppLogger.logDebug("get treasure slide data");
      }

   }
}
