/*
 * Click handler that asks the activity's presenter to open its menu and then sends a sheet-title
 * event. It does nothing when the loaded user info has getBindqq set.
 */
package app.ui.listener;

import android.app.Activity;
import android.view.View;

import com.pelritec.readbook.bean.UserInfoBean;
import com.pelritec.readbook.view.activity.AccountSafeActivity;

import org.jetbrains.annotations.NotNull;

public final class AccountSafeQqClickListener implements View.OnClickListener {
    private final AccountSafeActivity activity;

    public AccountSafeQqClickListener(@NotNull AccountSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With no user info loaded the click falls through to the menu, the same as when the flag
        // is false.
        if (AccountSafeActivity.getUserInfo(activity) != null) {
            UserInfoBean userInfo = AccountSafeActivity.getUserInfo(activity);
            if (userInfo == null) {
                throw null;
            }
            if (userInfo.getBindqq()) {
                return;
            }
        }
        // The presenter receives the same activity, typed as an Activity.
        AccountSafeActivity.getPresenter(activity).openMenu((Activity) activity);
        AccountSafeActivity.getPresenter(activity).showSheetTitle("accountsecurity_QQ_click");
    }
}
