/*
 * Delivers a LastPageBean to LastPagePresenter's view. With code 1 its data list goes to
 * showLastPages; any other code calls hideEmpty instead, so each response triggers exactly one of
 * the two calls.
 */
package app.presenter;

import app.view.LastPageView;
import com.pelritec.readbook.bean.LastPageBean;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class LastPageConsumer<T> implements Consumer<LastPageBean> {
   public final LastPagePresenter presenter;

   public LastPageConsumer(LastPagePresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(LastPageBean it) {
      if(it.getCode() == 1) {
         LastPageView view = LastPagePresenter.getView(this.presenter);
         List<LastPageBean.DataBean> data = it.getData();
         view.showLastPages(data);
      } else {
         LastPagePresenter.getView(this.presenter).hideEmpty();
      }

   }
}
