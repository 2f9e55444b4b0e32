/*
 * Listener that reacts only to onReadStart. It takes the withdraw entry at the given position from
 * WalletActivity's list and passes that entry's id, and then its amount with an event name, to the
 * presenter.
 */
package app.ui.listener;

import app.listener.ReadStateListener;
import app.mvp2.BookMenuView;
import com.pelritec.readbook.bean.WalletBean;
import com.pelritec.readbook.view.activity.WalletActivity;

import org.jetbrains.annotations.NotNull;

public final class WalletWithdrawListener implements ReadStateListener {
    private final WalletActivity activity;

    public WalletWithdrawListener(@NotNull WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReadStart(int position) {
        // Any exception is swallowed. For example, position 5 on a three-item list throws at the
        // first get, so neither presenter call runs.
        try {
            BookMenuView presenter = WalletActivity.accessPresenter(activity);
            String id = ((WalletBean.DataBean.WithdrawBean) WalletActivity.accessWithdrawList(activity).get(position)).getId();
            presenter.showMenuTitle(id);
            // The list is indexed again at the same position, so the amount comes from the same
            // entry as the id.
            WalletActivity.accessPresenter(activity).selectMenuItemAt("wallet_withdraw_click", ((WalletBean.DataBean.WithdrawBean) WalletActivity.accessWithdrawList(activity).get(position)).getAmount());
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onReadStop(int currPosition) {

    }
}
