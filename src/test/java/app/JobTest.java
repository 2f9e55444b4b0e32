package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.res.ViewIds;
import com.pelritec.readbook.view.activity.LoginActivity;
import com.pelritec.readbook.view.activity.MainActivity;

import app.ads.AdFreeManager;
import app.ads.CacheStore;
import com.pelritec.readbook.dao.DbHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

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
    }

    /** The app's singletons outlive one test in this JVM: each test starts from none. */
    @After
    public void resetSingletons() {
        if (DbHelper.instance != null) {
            DbHelper.instance.getmDaoSession().getDatabase().close();
            DbHelper.instance = null;
        }
        AdFreeManager.setInstance(null);
        CacheStore.sInstance = null;
    }

    /** Logs in through the app's phone login screen with the code the stand-in issued. */
    protected static void login(String phone) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(ViewIds.et_phone_number)).setText(phone);
        ShadowToast.reset();
        login.findViewById(ViewIds.tv_phone_get_yanzhengma).performClick();
        waitFor("the SMS code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(ViewIds.et_login_yanzhengma)).setText(server.smsCode(phone));
        login.findViewById(ViewIds.tv_phone_login).performClick();
        waitFor("the login", login::isFinishing);
    }

    /** Opens the main screen and taps the bottom tab that shows a fragment of this class. */
    protected static <T extends Fragment> T openTab(int tabId, Class<T> type) {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        main.findViewById(tabId).performClick();
        List<T> tab = new ArrayList<>();
        waitFor("the tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && tab.isEmpty()) {
                    tab.add(type.cast(f));
                }
            }
            return !tab.isEmpty();
        });
        return tab.get(0);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds (answers come from background threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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
}
