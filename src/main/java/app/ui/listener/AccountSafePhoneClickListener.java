/*
 * Click handler that opens PhoneActivity for a result, unless the activity's loaded user info
 * already reports a bound phone. After starting that screen it sends a sheet-title event through
 * the activity's presenter.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.bean.UserInfoBean;
import com.pelritec.readbook.view.activity.AccountSafeActivity;
import com.pelritec.readbook.view.activity.PhoneActivity;

import org.jetbrains.annotations.NotNull;

public final class AccountSafePhoneClickListener implements View.OnClickListener {
    private final AccountSafeActivity activity;

    public AccountSafePhoneClickListener(@NotNull AccountSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A null user info counts as not bound, so the screen still opens. Only a non-null record
        // with getBindPhone true stops the click.
        if (AccountSafeActivity.getUserInfo(activity) != null) {
            UserInfoBean userInfo = AccountSafeActivity.getUserInfo(activity);
            if (userInfo == null) {
                throw null;
            }
            if (userInfo.getBindPhone()) {
                return;
            }
        }
        Intent intent = new Intent(activity.getContext(), PhoneActivity.class);
        // The reply comes back to the activity's onActivityResult tagged with request code 9.
        activity.startActivityForResult(intent, 9);
        AccountSafeActivity.getPresenter(activity).showSheetTitle("accountsecurity_phone_click");
    }
}
