/*
 * Click handler that opens HaiDouActivity from the wallet and then reports the click through the
 * presenter's selectMenuItem.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.HaiDouActivity;
import com.pelritec.readbook.view.activity.WalletActivity;

import org.jetbrains.annotations.NotNull;

public final class WalletIntegralClickListener implements View.OnClickListener {
    private final WalletActivity activity;

    public WalletIntegralClickListener(@NotNull WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent i = new Intent(activity.getContext(), HaiDouActivity.class);
        activity.startActivity(i);
        // The event is sent after the new screen is started; this screen is not finished.
        WalletActivity.accessPresenter(activity).selectMenuItem("wallet_integral_detail_click");
    }
}
