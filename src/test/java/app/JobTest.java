package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ads.AdFreeManager;
import app.ads.CacheStore;
import app.ads.TextSettings;
import app.db.BookContentStore;
import app.db.BookShelfStore;
import app.db.ChapterListStore;
import app.db.LocalPdfStore;
import app.db.ReadHistoryStore;
import app.db.SearchHistoryStore;
import app.db.UnLoginReadStore;
import app.db.UserInfoStore;
import app.util.DeviceIdProvider;
import app.util.SharedPrefs;
import com.pelritec.readbook.dao.DbHelper;

import java.lang.reflect.Field;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        TextSettings.instance = null;
        // the stores keep the first test's application context (and so its database)
        for (Class<?> store : new Class<?>[] {BookContentStore.class, BookShelfStore.class, ChapterListStore.class,
                LocalPdfStore.class, ReadHistoryStore.class, SearchHistoryStore.class, UnLoginReadStore.class, UserInfoStore.class}) {
            try {
                Field instance = store.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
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
}
