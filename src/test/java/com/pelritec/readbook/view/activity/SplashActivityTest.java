package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;

import app.JobTest;
import app.ads.AdConfig;
import app.res.ViewIds;
import app.util.SharedPrefs;

import com.pelritec.readbook.receiver.ScreenReceiver;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The warm-start splash ad, from the screen coming on over the main screen and from the launcher. */
public class SplashActivityTest extends JobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void adsOff() {
        AdConfig.Companion.getInstance().setEnabled(false);
        ScreenReceiver.setEnabled(false);
    }

    private Intent screen(String action, String reason) {
        app.sendBroadcast(new Intent(action).putExtra("reason", reason));
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theScreenComingOnShowsTheSplashAdUntilItCloses() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // twice: the second time the ad's image comes from the cache
        for (int i = 0; i < 2; i++) {
            Intent splash = screen(Intent.ACTION_SCREEN_ON, null);
            assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
            SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
            FrameLayout ad = activity.findViewById(ViewIds.fl_splash_ad_common);
            waitInTime("the ad", () -> ad.getChildCount() > 0);
            // the ad's own countdown (5 s) outlasts the screen's 3 s, which the ad stopped
            ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
            assertFalse(activity.isFinishing());
            waitInTime("the ad to close", activity::isFinishing);
        }
    }

    @Test
    public void afterTheHomeKeyTheScreenOnlyTurnsAdsOnAndTheLauncherBringsTheSplash() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(screen(Intent.ACTION_CLOSE_SYSTEM_DIALOGS, "homekey"));
        assertNull(screen(Intent.ACTION_SCREEN_ON, null));
        assertTrue(AdConfig.Companion.getInstance().isEnabled());

        SharedPrefs.putBoolean(app, "share_first_come", false);
        ActivityController<ComeActivity> launcher = ComeActivityTest.launcher();
        shadowOf(launcher.get()).setIsTaskRoot(false);
        ComeActivity come = launcher.setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(come).getNextStartedActivity().getComponent().getClassName());
        assertTrue(come.isFinishing());

        // back on the main screen, the next screen-on shows the splash again
        main.pause().resume();
        assertEquals(SplashActivity.class.getName(), screen(Intent.ACTION_SCREEN_ON, null).getComponent().getClassName());
    }

    @Test
    public void anAdThatFailsClosesTheSplashAtOnce() {
        server.route("/ad/core/url", ex -> {
            byte[] none = "{\"result\":false,\"err\":-1}".getBytes();
            ex.sendResponseHeaders(200, none.length);
            ex.getResponseBody().write(none);
        });
        try {
            SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitFor("the splash to close", activity::isFinishing);
        } finally {
            server.route("/ad/core/url", null);
        }
    }
}
