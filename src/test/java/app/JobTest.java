package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.ads.AdFreeManager;
import app.ads.CacheStore;
import app.ads.VersionCache;
import app.db.UserInfoStore;
import app.res.ViewIds;
import app.weixin.WxShareManager;
import com.pelritec.xs.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.pelritec.readbook.view.activity.LoginActivity;
import com.pelritec.readbook.view.activity.MainActivity;
import com.pelritec.readbook.dao.DbHelper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;
import app.ads.TrackCache;
import app.db.BookShelfStore;
import app.download.manager.DownloadManager;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import android.app.Activity;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowToast;
import app.ads.TextSettings;
import app.util.DeviceIdProvider;
import app.util.SharedPrefs;
import java.lang.reflect.Field;
import java.util.UUID;
import app.share.qq.ShareManager;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Base of the job tests: the application starts from the manifest, against the stand-in server,
 * which the settings point every backend, audio, WeChat-token and ad call at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start();
        }
        String url = server.baseUrl();
        System.setProperty("backend.url", url);
        System.setProperty("xmly.url", url);
        System.setProperty("weixin.url", url);
        System.setProperty("ad.url", url + "ad/");
        // a test class before this one (not a JobTest) may have left it with its own application's settings
        AdFreeManager.setInstance(null);
    }

    /** The app's singletons outlive one test in this JVM: each test starts from none. */
    @After
    public void resetSingletons() throws Exception {
        if (DbHelper.instance != null) {
            DbHelper.instance.getmDaoSession().getDatabase().close();
            DbHelper.instance = null;
        }
        AdFreeManager.setInstance(null);
        CacheStore.sInstance = null;
        UserInfoStore.instance = null;
        VersionCache.instance = null;
        VersionCache.cachedJson = null;
        // FileProvider keeps the folders of the first test's data dir
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        XmPlayerManager.release();
        app.audio.AudioSdkInitializer.instance = null;
        DownloadManager.instance = null;
        clearStatic(TrackCache.class, "instance");
        clearStatic(BookShelfStore.class, "instance");
        TextSettings.instance = null;
        // the welfare tab's reward videos, kept with the activity they were built for
        clearStatic(app.presenter.BenefitTaskPresenter.class, "videoAd");
        clearStatic(app.presenter.BenefitTaskPresenter.class, "adVideoAd");
        ShareManager.instance = null;
        WxShareManager.instance = null;
        WxShareManager.wxApi = null;
        // the other stores keep the first test's application context (and so its database)
        for (Class<?> store : new Class<?>[] {app.db.BookContentStore.class, app.db.ChapterListStore.class, app.db.LocalPdfStore.class,
                app.db.ReadHistoryStore.class, app.db.SearchHistoryStore.class, app.db.UnLoginReadStore.class}) {
            clearStatic(store, "instance");
        }
        // the reader's red packet bookkeeping (chapters read, today's status, listener) is static
        new app.ads.RedPacketManager().reset();
        app.ads.RedPacketManager.instance = null;
        app.ads.RedPacketManager.readStatusByDate.clear();
        app.presenter.MallPresenter.bookCache.clear();
        app.presenter.MallPresenter.lastRequestTime = 0;
        // a trailer download whose answer the test did not wait for stays "downloading"
        com.pelritec.readbook.widget.MyVideoPlayer.downloadingPaths.clear();
        // the reader's feed ads (asked for at most once in ten minutes) and their closed state
        app.ads.AdController.setInstance(null);
        app.ads.AdController.isLoadingInside = false;
        app.ads.AdController.isLoadingEnd = false;
        com.pelritec.readbook.widget.contentview.BookContentView.adClosed = false;
        com.pelritec.readbook.widget.contentview.BookContentView.allAdClosed = false;
        com.pelritec.readbook.widget.contentview.BookContentView.adInterval = 0;
    }

    /**
     * Logs in by phone as the user does: the login screen asks the stand-in for an SMS code, the
     * code it issued is typed in and the login button pressed. Returns the screen, finished with
     * its result (8, the session cookie).
     */
    protected static LoginActivity login(String phone) {
        return login(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), phone);
    }

    /** The same, on the login screen started with this intent (as a screen of the app starts it). */
    protected static LoginActivity login(Intent intent, String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(ViewIds.et_phone_number)).setText(phone);
        login.findViewById(ViewIds.tv_phone_get_yanzhengma).performClick();
        // the screen greys the get-code label once the code is sent
        waitFor("the SMS code", () -> ((TextView) login.findViewById(ViewIds.tv_phone_get_yanzhengma))
                .getCurrentTextColor() == Color.parseColor("#dfdfdf"));
        ((EditText) login.findViewById(ViewIds.et_login_yanzhengma)).setText(server.smsCode(phone));
        login.findViewById(ViewIds.tv_phone_login).performClick();
        waitFor("the login", login::isFinishing);
        return login;
    }

    /**
     * Logs in by WeChat as on a phone with WeChat: the login screen's WeChat button asks WeChat to
     * sign in, and WeChat answers with this auth code (wechatAnswers). Returns the finished screen.
     */
    protected static LoginActivity loginByWeChat(String code) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(ViewIds.iv_login_wechat).performClick();
        wechatAnswers(0, code);
        waitFor("the WeChat login", login::isFinishing);
        return login;
    }

    /**
     * WeChat's answer to a sign-in request (error code, auth code), delivered as the WeChat app
     * delivers it: it starts the app's WXEntryActivity with the answer and a checksum in the intent.
     */
    protected static WXEntryActivity wechatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp?appid=" + WxShareManager.APP_ID;
        int version = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"));
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /** Starts the main screen as the launcher's path ends, opens the bottom tab with this id and returns its fragment. */
    protected static <T extends Fragment> T openTab(int tabId, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        main.findViewById(tabId).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Runs the main looper until the condition holds (answers come from background threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, condition, false);
    }

    /** As waitFor, with the main looper's clock moving on as the real one does (delayed messages, timers). */
    protected static void waitInTime(String what, BooleanSupplier condition) {
        waitFor(what, condition, true);
    }

    private static void waitFor(String what, BooleanSupplier condition, boolean clock) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(clock ? 20 : 0));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Drops a Kotlin singleton kept in a private static field. */
    protected static void clearStatic(Class<?> owner, String field) {
        try {
            java.lang.reflect.Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The popup window shown last. */
    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A device the stand-in has not seen: its guest user starts with an empty shelf and history. */
    protected static void newDevice() {
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "shareUniqueId", UUID.randomUUID().toString());
        try {
            Field id = DeviceIdProvider.class.getDeclaredField("uniqueId");
            id.setAccessible(true);
            id.set(null, "");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets ms of the main looper's clock pass (delayed messages run), background answers arriving meanwhile. */
    protected static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The stand-in's answer to GET path (e.g. api/user) for the app's current session: what the server now holds. */
    protected static String serverGet(String path) throws IOException {
        URLConnection c = new URL(server.baseUrl() + path).openConnection();
        c.setRequestProperty("Cookie", SharedPrefs.getString(RuntimeEnvironment.getApplication(), "share_phpssid", ""));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
