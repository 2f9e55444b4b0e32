/*
 * Callbacks for a wallet screen on a loadable view: wallet data, banners and withdraw items. Cash
 * and cash detail take the same CashBean type, and there is a no-wallet state.
 */
package app.view;

import com.pelritec.readbook.bean.CashBean;
import com.pelritec.readbook.bean.SlideDataBean;
import com.pelritec.readbook.bean.WalletBean;

import java.util.List;

public interface WalletView extends LoadableView {
        void showWallet(WalletBean walletBean);

        void showBanners(List<SlideDataBean.DataBean> banners);

        void showWithdrawItems(List<WalletBean.DataBean.WithdrawBean> items);
        void showCash(CashBean cashBean);
        void showCashDetail(CashBean cashBean);
        void showNoWallet();
}
