/*
 * Click handler that asks the activity's presenter to show its menu and then sends a sheet-title
 * event. It does nothing when the loaded user info has getBindWeChat set.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.bean.UserInfoBean;
import com.pelritec.readbook.view.activity.AccountSafeActivity;

import org.jetbrains.annotations.NotNull;

public final class AccountSafeWeChatClickListener implements View.OnClickListener {
    private final AccountSafeActivity activity;

    public AccountSafeWeChatClickListener(@NotNull AccountSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Missing user info is handled like an unset flag, so the menu still shows. Only a
        // non-null record with the flag true returns early.
        if (AccountSafeActivity.getUserInfo(activity) != null) {
            UserInfoBean userInfo = AccountSafeActivity.getUserInfo(activity);
            if (userInfo == null) {
                throw null;
            }
            if (userInfo.getBindWeChat()) {
                return;
            }
        }
        AccountSafeActivity.getPresenter(activity).showMenu();
        AccountSafeActivity.getPresenter(activity).showSheetTitle("accountsecurity_wechat_click");
    }
}
