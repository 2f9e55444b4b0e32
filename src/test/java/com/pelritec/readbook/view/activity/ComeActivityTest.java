package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import app.JobTest;
import app.res.ViewIds;
import app.util.SharedPrefs;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The launcher's cold start, first run and later runs (with the splash ad). */
public class ComeActivityTest extends JobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    static ActivityController<ComeActivity> launcher() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), ComeActivity.class);
        return Robolectric.buildActivity(ComeActivity.class, launch);
    }

    private void consented() {
        SharedPrefs.putBoolean(app, "share_first_come", false);
        SharedPrefs.putBoolean(app, "share_xiryi_ok", true);
    }

    @Test
    public void firstRunGoesThroughIntroConsentAndPreferenceToTheChosenMallTab() {
        ComeActivity come = launcher().setup().get();
        assertEquals(View.VISIBLE, come.findViewById(ViewIds.ll_come_img).getVisibility());
        assertNull(come.findViewById(ViewIds.tv_come_xieyi_ok));
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        come.findViewById(ViewIds.tv_come_xieyi_ok).performClick();
        assertTrue(SharedPrefs.getBoolean(app, "share_xiryi_ok", false));
        String[] asked = shadowOf(come).getLastRequestedPermission().requestedPermissions;
        assertEquals(3, asked.length);
        come.onRequestPermissionsResult(1024, asked, new int[asked.length]);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(ViewIds.fl_come_pianhao_nan).performClick();

        Intent main = shadowOf(come).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("pager_index", -1));
        assertEquals(1, main.getIntExtra("ma_pager_index", -1));
        assertTrue(come.isFinishing());
        assertFalse(SharedPrefs.getBoolean(app, "share_first_come", true));
    }

    @Test
    public void laterRunsShowTheSplashAdThenTheShelf() {
        consented();
        ComeActivity come = launcher().setup().get();
        FrameLayout ad = come.findViewById(ViewIds.fl_splash_ad);
        waitInTime("the splash ad", () -> ad.getChildCount() > 0);
        // the ad's countdown (5 s) closes it; the 5 s fallback was stopped when it showed
        waitInTime("the main screen", () -> shadowOf(come).peekNextStartedActivity() != null);
        Intent main = shadowOf(come).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("pager_index", -1));
    }

    @Test
    public void withoutANetworkTheStartOpensTheMainScreenOnce() {
        consented();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ComeActivity come = launcher().setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(come).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(come).getNextStartedActivity());
    }

    @Test
    public void anAdThatFailsLetsTheStartGoOnAtOnce() {
        consented();
        server.route("/ad/core/url", ex -> {
            byte[] none = "{\"result\":false,\"err\":-1}".getBytes();
            ex.sendResponseHeaders(200, none.length);
            ex.getResponseBody().write(none);
        });
        try {
            ComeActivity come = launcher().setup().get();
            waitFor("the main screen", () -> shadowOf(come).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(come).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.route("/ad/core/url", null);
        }
    }
}
