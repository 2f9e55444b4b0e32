/*
 * For a response with code 1, fills the wallet view with the withdraw options and then the cash
 * balance, both read from the response data. Any other code leaves the view unchanged.
 */
package app.presenter;

import com.pelritec.readbook.bean.TreasureBean;

import app.view.TreasureView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class TreasureConsumer<T> implements Consumer<TreasureBean> {

    public final WalletPresenter presenter;

    public TreasureConsumer(WalletPresenter walletPresenter) {
        this.presenter = walletPresenter;
    }

    @Override
    public final void accept(TreasureBean treasureBean) {
        Intrinsics.checkExpressionValueIsNotNull((Object) treasureBean, "it");
        if (treasureBean.getCode() == 1) {
            TreasureView view = WalletPresenter.getView(this.presenter);
            TreasureBean.DataBean data = treasureBean.getData();
            Intrinsics.checkExpressionValueIsNotNull((Object) data, "it.data");
            List<TreasureBean.DataBean.WithdrawBean> withdraw = data.getWithdraw();
            // A null data object or withdraw list throws before either view call, so neither the
            // list nor the balance is shown.
            Intrinsics.checkExpressionValueIsNotNull((Object) withdraw, "it.data.withdraw");
            view.showWithdrawList(withdraw);
            TreasureView cashView = WalletPresenter.getView(this.presenter);
            TreasureBean.DataBean cashData = treasureBean.getData();
            Intrinsics.checkExpressionValueIsNotNull((Object) cashData, "it.data");
            // The balance is shown after the list, so an exception from showWithdrawList skips it.
            cashView.showBalance(cashData.getCash());
        }
    }
}
