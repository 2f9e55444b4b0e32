/*
 * Closes the WalletActivity it was built with by calling finish on it when clicked; the listener
 * holds no other state.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.WalletActivity;

import org.jetbrains.annotations.NotNull;

public final class WalletBackListener implements View.OnClickListener {
    private final WalletActivity activity;

    public WalletBackListener(@NotNull WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
