package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import app.JobTest;
import app.res.ViewIds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PrefActivityTest extends JobTest {
    /** The preference screen as settings opens it, once the saved preference has loaded. */
    private PrefActivity open() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class, new Intent().putExtra("islogin", true)).setup().get();
        set.findViewById(ViewIds.ll_set_pref).performClick();
        PrefActivity pref = Robolectric.buildActivity(PrefActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        waitFor("the saved preference", () -> PrefActivity.getCurrentTab(pref) != -1);
        return pref;
    }

    /** Picking 女频 and confirming saves it; the screen opened again shows it picked. */
    @Test
    public void aPickedCategoryIsSaved() throws Exception {
        login("13800000061");
        PrefActivity pref = open();
        assertEquals(0, PrefActivity.getCurrentTab(pref));
        pref.findViewById(ViewIds.tv_pref_nvpin).performClick();
        pref.findViewById(ViewIds.tv_sure_pref).performClick();
        waitFor("the answer", () -> "已保存".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(serverGet("api/user/pref").contains("\"data\":\"2\""));
        PrefActivity again = open();
        assertEquals(Color.WHITE, ((TextView) again.findViewById(ViewIds.tv_pref_nvpin)).getCurrentTextColor());
    }

    /** Confirming with no new pick sends nothing. */
    @Test
    public void confirmingWithoutAPickSendsNothing() {
        login("13800000062");
        PrefActivity pref = open();
        pref.findViewById(ViewIds.tv_sure_pref).performClick();
        assertEquals("确认偏好与当前一直", ShadowToast.getTextOfLatestToast());
    }
}
