package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FoundationTest {

    @Test
    public void durationRoundsIntoTheNextMinute() {
        assertEquals("02:05", AppUtils.INSTANCE.formatDuration(125400L));
        assertEquals("01:00", AppUtils.INSTANCE.formatDuration(59600L));
    }

    @Test
    public void cacheSizeIsCountedAndCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "pages");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.bin"))) {
            out.write(new byte[1536]);
        }
        assertEquals("1.50K", CacheUtils.getCacheSize(context));
        CacheUtils.clearCache(context);
        assertEquals("0.00K", CacheUtils.getCacheSize(context));
    }
}
