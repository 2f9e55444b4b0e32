/*
 * Opens the account-security screen from the settings screen on each click. It then reports the
 * tap to the settings presenter with an event key and the current login state.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.AccountSafeActivity;
import com.pelritec.readbook.view.activity.SetActivity;

public final class AccountSafeOpenListener implements View.OnClickListener {
    public final SetActivity activity;

    public AccountSafeOpenListener(SetActivity setActivity) {
        this.activity = setActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.getContext(), AccountSafeActivity.class);
        this.activity.startActivity(intent);
        // The event key is passed together with the login flag, which is read from the activity at
        // click time.
        SetActivity.getPresenter(this.activity).markChapterRead("setup_accountsecurity_click", SetActivity.isLoggedIn(this.activity));
    }
}
