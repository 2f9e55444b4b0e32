package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ads.AdFreeManager;
import app.ads.CacheStore;
import app.ads.TrackCache;
import app.db.BookShelfStore;
import app.download.manager.DownloadManager;
import com.pelritec.readbook.dao.DbHelper;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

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
    public void resetSingletons() {
        if (DbHelper.instance != null) {
            DbHelper.instance.getmDaoSession().getDatabase().close();
            DbHelper.instance = null;
        }
        AdFreeManager.setInstance(null);
        CacheStore.sInstance = null;
        XmPlayerManager.release();
        app.audio.AudioSdkInitializer.instance = null;
        DownloadManager.instance = null;
        clearStatic(TrackCache.class, "instance");
        clearStatic(BookShelfStore.class, "instance");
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
