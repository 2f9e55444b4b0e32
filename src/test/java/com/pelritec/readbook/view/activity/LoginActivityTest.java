package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.JobTest;
import app.bookshelf.ui.MineFragment;
import app.db.UserInfoStore;
import app.res.ViewIds;
import com.pelritec.readbook.bean.UserInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class LoginActivityTest extends JobTest {
    /** J37: the Me tab's sign-in row opens the login screen; a phone login returns and the tab shows the user. */
    @Test
    public void phoneLoginFromTheMeTabShowsTheUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        main.findViewById(ViewIds.ll_bottom_me).performClick();
        View me = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                me = f.getView();
            }
        }
        View tab = me;
        tab.findViewById(ViewIds.ll_my_unlogin_whole).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        LoginActivity login = login(started.intent, "13800000001");
        assertEquals(8, shadowOf(login).getResultCode());
        Intent result = shadowOf(login).getResultIntent();
        assertTrue(result.getStringExtra("cookie").startsWith("PHPSESSID="));
        shadowOf(main).receiveResult(started.intent, 8, result);
        waitFor("the user card", () -> tab.findViewById(ViewIds.ll_my_login_whole).getVisibility() == View.VISIBLE);
        UserInfoBean user = UserInfoStore.getInstance(main).getActiveUser();
        assertEquals("13800000001", user.getPhoneNumbe());
        assertEquals(user.getAccountName(), ((TextView) tab.findViewById(ViewIds.tv_my_nicheng)).getText().toString());
    }
}
