package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.JobTest;
import app.bookshelf.ui.MineFragment;
import app.db.UserInfoStore;
import app.res.ViewIds;
import app.share.qq.ShareManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountSafeActivityTest extends JobTest {
    /** Me tab, settings, account security: a phone user's rows; WeChat's answer to the WeChat row binds it. */
    private AccountSafeActivity open() {
        login("13800000021");
        MineFragment me = openTab(ViewIds.ll_bottom_me, MineFragment.class);
        waitFor("the user", () -> me.getView().findViewById(ViewIds.ll_my_login_whole).getVisibility() == View.VISIBLE);
        me.getView().findViewById(ViewIds.ll_my_set).performClick();
        SetActivity set = Robolectric.buildActivity(SetActivity.class,
                shadowOf(me.getActivity()).getNextStartedActivityForResult().intent).setup().get();
        set.findViewById(ViewIds.ll_set_account_safe).performClick();
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        waitFor("the account", () -> AccountSafeActivity.getUserInfo(safe) != null);
        return safe;
    }

    /** The account, the masked phone, and WeChat bound from its row by WeChat's answer. */
    @Test
    public void aPhoneUserBindsWeChat() {
        AccountSafeActivity safe = open();
        assertEquals(UserInfoStore.getInstance(safe).getActiveUser().getAccountName(), text(safe, ViewIds.tv_account_id));
        assertEquals("138****0021", text(safe, ViewIds.tv_phone_bind_status));
        assertEquals("未绑定", text(safe, ViewIds.tv_wx_bind_status));
        safe.findViewById(ViewIds.ll_account_safe_wx).performClick();
        wechatAnswers(0, "code5");
        waitFor("the binding", () -> !"未绑定".equals(text(safe, ViewIds.tv_wx_bind_status)));
        assertEquals(View.GONE, safe.findViewById(ViewIds.iv_wx_status_right).getVisibility());
        assertTrue(UserInfoStore.getInstance(safe).getActiveUser().getBindWeChat());
    }

    /** QQ on a phone without QQ: its sign-in fails at once, the QQ row stays unbound and no progress shows. */
    @Test
    public void withoutQqTheQqRowStaysUnbound() {
        AccountSafeActivity safe = open();
        safe.findViewById(ViewIds.ll_account_safe_qq).performClick();
        waitFor("the QQ answer", () -> ShareManager.getInstance().listener != null);
        assertEquals("未绑定", text(safe, ViewIds.tv_qq_bind_status));
        assertEquals(View.GONE, safe.findViewById(ViewIds.ll_progress).getVisibility());
        assertFalse(UserInfoStore.getInstance(safe).getActiveUser().getBindqq());
    }
}
