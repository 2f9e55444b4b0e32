/*
 * Shows the CashMingXiBean in the presenter's view when its code is 1; every other code, such as 0
 * or 2, shows the error state instead.
 */
package app.presenter;

import com.pelritec.readbook.bean.CashMingXiBean;

import app.view.CashRecordView;
import kotlin.jvm.internal.Intrinsics;

public final class CashRecordConsumer<T> implements io.reactivex.functions.Consumer<CashMingXiBean> {
   public final CashPresenter presenter;

   public CashRecordConsumer(CashPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void accept(CashMingXiBean data) {
      Intrinsics.checkExpressionValueIsNotNull(data, "it");
      if(data.getCode() == 1) {
         ((CashRecordView)CashPresenter.getView(presenter)).showCashRecord(data);
      } else {
         ((CashRecordView)CashPresenter.getView(presenter)).showError();
      }

   }
}
