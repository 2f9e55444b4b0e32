/*
 * Refresh handler for WalletActivity: it resets the wallet view first and then shows the loading
 * state, through the activity's call helpers.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.WalletActivity;

import org.jetbrains.annotations.NotNull;

public final class WalletRefreshClickListener implements View.OnClickListener {
    private final WalletActivity activity;

    public WalletRefreshClickListener(@NotNull WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WalletActivity.callResetWalletView(activity);
        WalletActivity.callShowLoading(activity);
    }
}
