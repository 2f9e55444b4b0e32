package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import app.JobTest;
import app.db.UserInfoStore;
import app.res.ViewIds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class PhoneActivityTest extends JobTest {
    private PhoneActivity askCode(PhoneActivity bind, String phone) {
        ((EditText) bind.findViewById(ViewIds.et_phone_number)).setText(phone);
        bind.findViewById(ViewIds.tv_phone_get_yanzhengma).performClick();
        waitFor("the SMS code", () -> ((TextView) bind.findViewById(ViewIds.tv_phone_get_yanzhengma))
                .getCurrentTextColor() == Color.parseColor("#dfdfdf"));
        return bind;
    }

    /** A WeChat user binds a phone from account security; the number comes back masked and is stored. */
    @Test
    public void aWeChatUserBindsAPhone() {
        loginByWeChat("code3");
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        waitFor("the account", () -> AccountSafeActivity.getUserInfo(safe) != null);
        safe.findViewById(ViewIds.ll_account_safe_phone).performClick();
        ShadowActivity.IntentForResult started = shadowOf(safe).getNextStartedActivityForResult();
        PhoneActivity bind = askCode(Robolectric.buildActivity(PhoneActivity.class, started.intent).setup().get(), "13900000001");
        ((EditText) bind.findViewById(ViewIds.et_phone_yanzhengma)).setText(server.smsCode("13900000001"));
        bind.findViewById(ViewIds.tv_phone_bangding).performClick();
        waitFor("the binding", bind::isFinishing);
        assertEquals(10, shadowOf(bind).getResultCode());
        shadowOf(safe).receiveResult(started.intent, 10, shadowOf(bind).getResultIntent());
        assertEquals("139****0001", text(safe, ViewIds.tv_phone_bind_status));
        assertEquals("13900000001", UserInfoStore.getInstance(safe).getActiveUser().getPhoneNumbe());
    }

    /** A short number asks for no code; a wrong code gets the server's refusal and the screen stays. */
    @Test
    public void aShortNumberAndAWrongCodeAreRefused() {
        loginByWeChat("code4");
        PhoneActivity bind = Robolectric.buildActivity(PhoneActivity.class).setup().get();
        ((EditText) bind.findViewById(ViewIds.et_phone_number)).setText("139000");
        bind.findViewById(ViewIds.tv_phone_get_yanzhengma).performClick();
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.smsCode("139000"));

        askCode(bind, "13900000002");
        String wrong = server.smsCode("13900000002").equals("000000") ? "000001" : "000000";
        ((EditText) bind.findViewById(ViewIds.et_phone_yanzhengma)).setText(wrong);
        bind.findViewById(ViewIds.tv_phone_bangding).performClick();
        waitFor("the refusal", () -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
    }
}
