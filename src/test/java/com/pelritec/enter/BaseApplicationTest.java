package com.pelritec.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.audio.AudioSdkInitializer;
import app.util.AppConfig;
import app.util.CrashHandler;
import app.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J01: the application named in the manifest starts and runs each step of its onCreate. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startsFromTheManifestWithEachStep() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        assertSame(app, BaseApplication.instance);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertEquals("yingyongbao", SharedPrefs.getString(app, AppConfig.getChannelKey(), ""));
        // One try covers every step: the audio SDK, the step before the ad SDK, is set up only
        // when no earlier step threw.
        assertNotNull(AudioSdkInitializer.instance);
    }
}
