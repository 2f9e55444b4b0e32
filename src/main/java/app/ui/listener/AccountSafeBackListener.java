/*
 * Closes the AccountSafeActivity it was built with by calling finish on it when clicked; the
 * listener keeps no state besides that activity.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.AccountSafeActivity;

import org.jetbrains.annotations.NotNull;

public final class AccountSafeBackListener implements View.OnClickListener {
    private final AccountSafeActivity activity;

    public AccountSafeBackListener(@NotNull AccountSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
