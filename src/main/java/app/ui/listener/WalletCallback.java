/*
 * Dialog listener for WalletActivity: confirming runs the activity's callHandlePendingAction,
 * while cancelling does nothing at all.
 */
package app.ui.listener;

import app.listener.DialogListener;
import com.pelritec.readbook.view.activity.WalletActivity;

import org.jetbrains.annotations.NotNull;

public final class WalletCallback implements DialogListener {
    private final WalletActivity activity;

    public WalletCallback(@NotNull WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        WalletActivity.callHandlePendingAction(activity);
    }

    @Override
    public void onCancel() {

    }
}
