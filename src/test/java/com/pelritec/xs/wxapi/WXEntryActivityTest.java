package com.pelritec.xs.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.JobTest;
import app.db.UserInfoStore;
import app.res.ViewIds;
import app.util.SharedPrefs;
import com.pelritec.readbook.bean.UserInfoBean;
import com.pelritec.readbook.view.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WXEntryActivityTest extends JobTest {
    /** WeChat answers the login screen's sign-in with an auth code; the token it is exchanged for logs in. */
    @Test
    public void weChatsAuthCodeLogsIn() {
        LoginActivity login = loginByWeChat("code1");
        assertEquals(8, shadowOf(login).getResultCode());
        assertTrue(shadowOf(login).getResultIntent().getStringExtra("cookie").startsWith("PHPSESSID="));
        UserInfoBean user = UserInfoStore.getInstance(login).getActiveUser();
        assertTrue(user.getBindWeChat());
        assertFalse(user.getBindPhone());
    }

    /** A sign-in the user cancelled in WeChat closes the entry screen and logs nobody in. */
    @Test
    public void aCancelledSignInLogsNobodyIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(ViewIds.iv_login_wechat).performClick();
        WXEntryActivity entry = wechatAnswers(-2, null);
        assertTrue(entry.isFinishing());
        long end = System.currentTimeMillis() + 1500;
        waitFor("a while", () -> System.currentTimeMillis() > end);
        assertFalse(login.isFinishing());
        assertEquals("", SharedPrefs.getString(login, "share_phpssid", ""));
    }
}
