package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.JobTest;
import app.ads.AdConfig;
import app.ads.CacheStore;
import app.bookshelf.ui.BookShelfFragment;
import app.bookshelf.ui.EveryTaskFragment;
import app.res.ViewIds;


import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Main screen, remote config, app update (main screen start). */
public class MainActivityTest extends JobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private AtomicInteger answer(String path, String contentType, byte[] body) {
        AtomicInteger asked = new AtomicInteger();
        server.route(path, ex -> {
            asked.incrementAndGet();
            ex.getResponseHeaders().set("Content-Type", contentType);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        });
        return asked;
    }

    private static MainActivity open(int pagerIndex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("pager_index", pagerIndex);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitInTime("the pager", () -> ((ViewPager) main.findViewById(ViewIds.viewpager)).getAdapter() != null);
        return main;
    }

    private static Fragment shown(MainActivity main) {
        ViewPager pager = main.findViewById(ViewIds.viewpager);
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        return f != null && f.isResumed() ? f : null;
    }

    @Test
    public void theTabsSwitchAndBackAsksBeforeLeaving() {
        MainActivity main = open(0);
        assertTrue(shown(main) instanceof BookShelfFragment);
        main.findViewById(ViewIds.ll_bottom_category).performClick();
        assertTrue(shown(main) instanceof EveryTaskFragment);

        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        PopupWindow exit = shadowOf(app).getLatestPopupWindow();
        assertTrue(exit.isShowing());
        exit.getContentView().findViewById(ViewIds.tv_exit_app_cancel).performClick();
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(ViewIds.tv_exit_app).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPushOrLinkOpensTheWelfareTab() {
        MainActivity main = open(0);
        Intent again = new Intent(app, MainActivity.class).putExtra("pager_index", 2);
        main.onNewIntent(again);
        assertEquals(2, ((ViewPager) main.findViewById(ViewIds.viewpager)).getCurrentItem());
    }

    @Test
    public void theConfigSetsTheImageHostAndTheNewUserRedPacketLeadsToLogin() {
        MainActivity main = open(0);
        waitFor("the config", () -> main.findViewById(ViewIds.fl_main_hongbao) != null);
        assertEquals(server.baseUrl() + "a.png", AdConfig.Companion.getInstance().getImageUrl("a.png"));
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.fl_main_hongbao).getVisibility());

        ((View) main.findViewById(ViewIds.fl_main_hongbao).getParent()).performClick();
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(main).receiveResult(login, 8, null);
        assertEquals(Boolean.TRUE, CacheStore.getInstance().get("needRefreshSelf"));
    }

    @Test
    public void aRefusedConfigChangesNothing() throws Exception {
        AtomicInteger asked = answer("/api/config", "application/json", ("{\"code\":0,\"msg\":\"错误\",\"cdn\":\"http://127.0.0.1:1/\","
                + "\"config\":{\"points\":\"on\"}}").getBytes(StandardCharsets.UTF_8));
        try {
            MainActivity main = open(0);
            waitInTime("the config", () -> asked.get() > 0);
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            assertNull(main.findViewById(ViewIds.fl_main_hongbao));
            assertFalse(AdConfig.Companion.getInstance().getImageUrl("a.png").startsWith("http://127.0.0.1:1/"));
        } finally {
            server.route("/api/config", null);
        }
    }

    private AtomicInteger newerVersion() throws Exception {
        AtomicInteger asked = answer("/api/version/android", "application/json", ("{\"code\":1,\"msg\":\"\",\"data\":{\"code\":\"1.1.4\","
                + "\"msg\":\"修复问题\",\"url\":\"" + server.baseUrl() + "files/app.apk\",\"platform\":\"android\",\"channel_id\":\"yingyongbao\"}}")
                .getBytes(StandardCharsets.UTF_8));
        // an APK the package manager can read: the app's own resource package
        answer("/files/app.apk", "application/vnd.android.package-archive", Files.readAllBytes(Paths.get("target/app.ap_")));
        return asked;
    }

    private void wifi() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void aNewerVersionIsFetchedOnWifiAndOfferedForInstall() throws Exception {
        wifi();
        newerVersion();
        try {
            MainActivity main = open(0);
            View panel = main.findViewById(ViewIds.ll_version_update_container);
            waitInTime("the update offer", () -> panel.getVisibility() == View.VISIBLE);
            assertEquals("1.1.4", text(main, ViewIds.tv_version_update_code));
            main.findViewById(ViewIds.tv_version_update_now).performClick();
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content", install.getData().getScheme());
        } finally {
            server.route("/api/version/android", null);
            server.route("/files/app.apk", null);
        }
    }

    @Test
    public void theVersionIsAskedOnceADayAndTheApkNotFetchedOffWifi() throws Exception {
        AtomicInteger asked = newerVersion();
        AtomicInteger fetched = answer("/files/app.apk", "application/octet-stream", new byte[1]);
        try {
            open(0);
            waitInTime("the version", () -> asked.get() == 1);
            Thread.sleep(500);
            open(0);
            Thread.sleep(500);
            assertEquals(1, asked.get());
            assertEquals(0, fetched.get());
        } finally {
            server.route("/api/version/android", null);
            server.route("/files/app.apk", null);
        }
    }

    @Test
    public void theSettingsCheckOffersTheDownloadedUpdateOrSaysThereIsNone() throws Exception {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(ViewIds.ll_check_update).performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        wifi();
        newerVersion();
        try {
            MainActivity main = open(0);
            waitInTime("the download", () -> main.findViewById(ViewIds.ll_version_update_container).getVisibility() == View.VISIBLE);
            set = Robolectric.buildActivity(SetActivity.class).setup().get();
            set.findViewById(ViewIds.ll_check_update).performClick();
            assertEquals(View.VISIBLE, set.findViewById(ViewIds.ll_version_update_container).getVisibility());
            set.findViewById(ViewIds.tv_version_update_now).performClick();
            assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        } finally {
            server.route("/api/version/android", null);
            server.route("/files/app.apk", null);
        }
    }
}
