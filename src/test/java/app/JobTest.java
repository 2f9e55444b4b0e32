package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.ads.AdFreeManager;
import app.ads.CacheStore;
import app.db.UserInfoStore;
import app.res.ViewIds;
import com.pelritec.readbook.view.activity.LoginActivity;
import com.pelritec.readbook.dao.DbHelper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
        UserInfoStore.instance = null;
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
