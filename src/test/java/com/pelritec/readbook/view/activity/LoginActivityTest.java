package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.JobTest;
import app.bookshelf.ui.MineFragment;
import app.db.UserInfoStore;
import app.res.ViewIds;
import com.pelritec.readbook.bean.UserInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends JobTest {
    /** The Me tab's sign-in row opens the login screen; a phone login returns and the tab shows the user. */
    @Test
    public void phoneLoginFromTheMeTabShowsTheUser() {
        MineFragment me = openTab(ViewIds.ll_bottom_me, MineFragment.class);
        View tab = me.getView();
        tab.findViewById(ViewIds.ll_my_unlogin_whole).performClick();
        ShadowActivity.IntentForResult started = shadowOf(me.getActivity()).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        LoginActivity login = login(started.intent, "13800000001");
        assertEquals(8, shadowOf(login).getResultCode());
        Intent result = shadowOf(login).getResultIntent();
        assertTrue(result.getStringExtra("cookie").startsWith("PHPSESSID="));
        shadowOf(me.getActivity()).receiveResult(started.intent, 8, result);
        waitFor("the user card", () -> tab.findViewById(ViewIds.ll_my_login_whole).getVisibility() == View.VISIBLE);
        UserInfoBean user = UserInfoStore.getInstance(login).getActiveUser();
        assertEquals("13800000001", user.getPhoneNumbe());
        assertEquals(user.getAccountName(), text(tab, ViewIds.tv_my_nicheng));
    }

    /** A number of other than 11 digits asks for no code; a wrong code is refused and the screen stays. */
    @Test
    public void aShortNumberAndAWrongCodeAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(ViewIds.et_phone_number);
        phone.setText("1380000");
        login.findViewById(ViewIds.tv_phone_get_yanzhengma).performClick();
        waitFor("the refusal", () -> "请输入11位手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.smsCode("1380000"));

        phone.setText("13800000009");
        login.findViewById(ViewIds.tv_phone_get_yanzhengma).performClick();
        waitFor("the code", () -> server.smsCode("13800000009") != null);
        String wrong = server.smsCode("13800000009").equals("000000") ? "000001" : "000000";
        ((EditText) login.findViewById(ViewIds.et_login_yanzhengma)).setText(wrong);
        login.findViewById(ViewIds.tv_phone_login).performClick();
        waitFor("the refusal", () -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    /** Login by WeChat or QQ on a phone without either app: the screen offers phone login only. */
    @Test
    public void withoutWeChatOrQqOnlyPhoneLoginIsOffered() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.GONE, login.findViewById(ViewIds.ll_login_sanfang).getVisibility());
        assertEquals(View.GONE, login.findViewById(ViewIds.tv_login_sanfang).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(ViewIds.tv_phone_login).getVisibility());
    }
}
