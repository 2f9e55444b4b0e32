/*
 * Handles a cash request result for WalletPresenter. Code 1 tells the view the refresh is done,
 * while any other code passes the whole CashBean to the view's showCash.
 */
package app.presenter;

import com.pelritec.readbook.bean.CashBean;
import io.reactivex.functions.Consumer;

public final class CashResultConsumer<T> implements Consumer<CashBean> {
   public final WalletPresenter presenter;

   public CashResultConsumer(WalletPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(CashBean it) {
      if(it.getCode() == 1) {
         WalletPresenter.getView(this.presenter).showRefreshDone();
      } else {
         WalletPresenter.getView(this.presenter).showCash(it);
      }

   }
}
