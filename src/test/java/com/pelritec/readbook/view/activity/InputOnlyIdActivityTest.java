package com.pelritec.readbook.view.activity;

import static com.pelritec.readbook.view.activity.HaiDouActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import app.JobTest;
import app.bookshelf.ui.MineFragment;
import app.res.ViewIds;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A new user enters the code of the friend who invited them, from the Me tab. */
public class InputOnlyIdActivityTest extends JobTest {

    /** The user logs in and reads their own invite code on the Me tab. */
    static String inviteCodeOf(String phone) {
        login(phone);
        View me = openTab(ViewIds.ll_bottom_me, MineFragment.class).getView();
        waitFor("the invite code", () -> text(me, ViewIds.tv_my_hongbao_ma).startsWith("红包码："));
        return text(me, ViewIds.tv_my_hongbao_ma).substring(4);
    }

    /** A user installed today logs in and opens the invite-code screen from the Me tab. */
    static InputOnlyIdActivity openInviteCodeScreen(String phone) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).firstInstallTime = System.currentTimeMillis();
        login(phone);
        MineFragment me = openTab(ViewIds.ll_bottom_me, MineFragment.class);
        waitFor("the invite-code entry", () -> me.getView().findViewById(ViewIds.ll_my_input_yaoqingma).getVisibility() == View.VISIBLE);
        return tap(me, ViewIds.ll_my_input_yaoqingma, InputOnlyIdActivity.class);
    }

    /** The friend enters the inviter's code; both get their reward. */
    static void invite(String inviterPhone, String friendPhone) {
        String code = inviteCodeOf(inviterPhone);
        InputOnlyIdActivity screen = openInviteCodeScreen(friendPhone);
        ((EditText) screen.findViewById(ViewIds.et_input_onlyid)).setText(code);
        screen.findViewById(ViewIds.tv_open_hongbao).performClick();
        waitFor("the red packet", () -> screen.findViewById(ViewIds.ll_only_id_success).getVisibility() == View.VISIBLE);
        assertEquals("200海豆", text(screen.findViewById(android.R.id.content), ViewIds.tv_only_id_money));
        login(inviterPhone);
    }

    @Test
    public void theInviteesCodeOpensTheRedPacket() {
        invite("13800570001", "13800570002");
    }

    @Test
    public void anEmptyOrOwnCodeIsRefused() {
        String own = inviteCodeOf("13800570003");
        InputOnlyIdActivity screen = openInviteCodeScreen("13800570003");
        screen.findViewById(ViewIds.tv_open_hongbao).performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(ViewIds.et_input_onlyid)).setText(own);
        screen.findViewById(ViewIds.tv_open_hongbao).performClick();
        waitFor("the refusal", () -> "不能填写自己的邀请码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(ViewIds.ll_only_id_success).getVisibility());
    }
}
