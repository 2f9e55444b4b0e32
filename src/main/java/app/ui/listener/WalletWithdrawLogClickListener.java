/*
 * Click handler that opens TiXianJiLuActivity from the wallet with a source extra and then reports
 * the click through the presenter's selectMenuItem.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.TiXianJiLuActivity;
import com.pelritec.readbook.view.activity.WalletActivity;

import org.jetbrains.annotations.NotNull;

public final class WalletWithdrawLogClickListener implements View.OnClickListener {
    private final WalletActivity activity;

    public WalletWithdrawLogClickListener(@NotNull WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent jumpWithdraw = new Intent(activity.getContext(), TiXianJiLuActivity.class);
        // The opened screen receives tag_tixian_from set to "point".
        jumpWithdraw.putExtra("tag_tixian_from", "point");
        activity.startActivity(jumpWithdraw);
        WalletActivity.accessPresenter(activity).selectMenuItem("wallet_withdraw_log_click");
    }
}
