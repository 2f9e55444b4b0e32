package com.pelritec.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import app.audio.AudioSdkInitializer;
import app.util.AppConfig;
import app.util.CrashHandler;
import app.util.SharedPrefs;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The application named in the manifest starts and runs each step of its onCreate. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    /** Earlier tests in this JVM started applications too; a device starts one, which sets Picasso's singleton. */
    @BeforeClass
    public static void freshProcess() throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    @Test
    public void startsFromTheManifestWithEachStep() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        assertSame(app, BaseApplication.instance);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertEquals("yingyongbao", SharedPrefs.getString(app, AppConfig.getChannelKey(), ""));
        // One try covers every step, and each error is logged: none was.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertTrue(item.tag + " " + item.msg, item.type < Log.ERROR);
        }
        assertNotNull(AudioSdkInitializer.instance);
    }

    @Test
    public void aCrashIsHandedOnToTheHandlerThatWasThereBefore() {
        CrashHandler crashHandler = CrashHandler.getInstance(RuntimeEnvironment.getApplication());
        Thread.UncaughtExceptionHandler before = crashHandler.defaultHandler;
        List<Throwable> seen = new ArrayList<>();
        crashHandler.defaultHandler = (thread, e) -> seen.add(e);
        try {
            RuntimeException crash = new RuntimeException("crash");
            crashHandler.uncaughtException(Thread.currentThread(), crash);
            assertEquals(List.of(crash), seen);
        } finally {
            crashHandler.defaultHandler = before;
        }
    }
}
