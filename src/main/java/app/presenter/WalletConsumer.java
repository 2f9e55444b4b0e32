/*
 * Passes a WalletBean to the view of a WalletPresenter2.
 */
package app.presenter;

import com.pelritec.readbook.bean.WalletBean;

import io.reactivex.functions.Consumer;

public final class WalletConsumer<T> implements Consumer<WalletBean> {
    public final WalletPresenter2 presenter;

    public WalletConsumer(WalletPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(WalletBean it) {
        // Only code 1 updates the view, first the wallet and then its withdraw items; any other
        // code leaves the view unchanged.
        if (it.getCode() == 1) {
            WalletPresenter2.viewOf(presenter).showWallet(it);
            WalletPresenter2.viewOf(presenter).showWithdrawItems(it.getData().getWithdraw());
        }
    }
}
