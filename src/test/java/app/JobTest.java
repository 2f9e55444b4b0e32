package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ads.AdFreeManager;
import app.ads.CacheStore;
import app.ads.VersionCache;
import com.pelritec.readbook.dao.DbHelper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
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
    public void resetSingletons() throws Exception {
        if (DbHelper.instance != null) {
            DbHelper.instance.getmDaoSession().getDatabase().close();
            DbHelper.instance = null;
        }
        AdFreeManager.setInstance(null);
        CacheStore.sInstance = null;
        VersionCache.instance = null;
        VersionCache.cachedJson = null;
        // FileProvider keeps the folders of the first test's data dir
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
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
        long end = System.currentTimeMillis() + 10000;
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
}
