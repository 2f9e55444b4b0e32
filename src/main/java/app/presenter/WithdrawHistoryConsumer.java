/*
 * Shows withdrawal records on WithdrawPresenter's view when the TiXianJuLuBean has code 1,
 * unwrapping the nested data object to its inner list for showWithdrawRecords. Other codes show
 * nothing.
 */
package app.presenter;

import app.view.WithdrawRecordView;
import com.pelritec.readbook.bean.TiXianJuLuBean;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class WithdrawHistoryConsumer<T> implements Consumer<TiXianJuLuBean> {
   public final WithdrawPresenter presenter;

   public WithdrawHistoryConsumer(WithdrawPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(TiXianJuLuBean it) {
      if(it.getCode() == 1) {
         WithdrawRecordView view = WithdrawPresenter.getView(this.presenter);
         TiXianJuLuBean.DataBeanX data = it.getData();
         List<TiXianJuLuBean.DataBeanX.DataBean> records = data.getData();
         view.showWithdrawRecords(records);
      }

   }
}
