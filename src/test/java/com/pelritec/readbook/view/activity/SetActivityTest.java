package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.JobTest;
import app.bookshelf.ui.MineFragment;
import app.res.ViewIds;
import app.util.SharedPrefs;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class SetActivityTest extends JobTest {
    /** From the Me tab, settings shows and clears the cache, then logs out; the tab shows the logged-out card. */
    @Test
    public void clearTheCacheAndLogOut() throws Exception {
        login("13800000051");
        MineFragment me = openTab(ViewIds.ll_bottom_me, MineFragment.class);
        View tab = me.getView();
        waitFor("the user", () -> tab.findViewById(ViewIds.ll_my_login_whole).getVisibility() == View.VISIBLE);
        File cached = new File(me.getContext().getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        tab.findViewById(ViewIds.ll_my_set).performClick();
        ShadowActivity.IntentForResult started = shadowOf(me.getActivity()).getNextStartedActivityForResult();
        SetActivity set = Robolectric.buildActivity(SetActivity.class, started.intent).setup().get();
        assertNotEquals("0.00K", text(set, ViewIds.tv_set_app_cache));
        set.findViewById(ViewIds.ll_clear_cache).performClick();
        assertFalse(cached.exists());
        assertEquals("0K", text(set, ViewIds.tv_set_app_cache));

        set.findViewById(ViewIds.tv_set_logout).performClick();
        waitFor("the logout", set::isFinishing);
        assertEquals(12, shadowOf(set).getResultCode());
        assertEquals("", SharedPrefs.getString(set, "share_phpssid", ""));
        shadowOf(me.getActivity()).receiveResult(started.intent, 12, null);
        waitFor("the logged-out card", () -> tab.findViewById(ViewIds.ll_my_unlogin_whole).getVisibility() == View.VISIBLE);
    }

    /** With no newer version the update check says so; logged out, no logout is offered. */
    @Test
    public void noNewerVersionAndNoLogoutWhenLoggedOut() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class, new Intent().putExtra("islogin", false)).setup().get();
        assertEquals(View.GONE, set.findViewById(ViewIds.tv_set_logout).getVisibility());
        assertTrue(text(set, ViewIds.tv_set_current_version).startsWith("当前版本"));
        set.findViewById(ViewIds.ll_check_update).performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, set.findViewById(ViewIds.ll_version_update_container).getVisibility());
    }
}
