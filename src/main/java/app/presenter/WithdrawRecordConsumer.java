/*
 * Shows withdrawal records on WithdrawPresenter's view when the HDTiXianJiLuBean has code 1,
 * unwrapping the nested data object to its list for showHaiDouWithdrawRecords. Other codes leave
 * the view unchanged.
 */
package app.presenter;

import app.view.WithdrawRecordView;
import com.pelritec.readbook.bean.HDTiXianJiLuBean;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class WithdrawRecordConsumer<T> implements Consumer<HDTiXianJiLuBean> {
   public final WithdrawPresenter presenter;

   public WithdrawRecordConsumer(WithdrawPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(HDTiXianJiLuBean it) {
      if(it.getCode() == 1) {
         WithdrawRecordView view = WithdrawPresenter.getView(this.presenter);
         HDTiXianJiLuBean.DataBeanX data = it.getData();
         List<HDTiXianJiLuBean.DataBeanX.DataBean> records = data.getData();
         view.showHaiDouWithdrawRecords(records);
      }

   }
}
