/*
 * Routes a CashBean response to the view of a WalletPresenter2 and picks the screen by its code.
 */
package app.presenter;

import com.pelritec.readbook.bean.CashBean;

import io.reactivex.functions.Consumer;

public final class CashConsumer<T> implements Consumer<CashBean> {
    public final WalletPresenter2 presenter;

    public CashConsumer(WalletPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(CashBean bean) {
        // Only code 1 opens the cash detail; any other code shows the cash screen with the same
        // bean.
        if (bean.getCode() == 1) {
            //提现成功
            WalletPresenter2.viewOf(presenter).showCashDetail(bean);
        } else {
            WalletPresenter2.viewOf(presenter).showCash(bean);
        }
    }
}
