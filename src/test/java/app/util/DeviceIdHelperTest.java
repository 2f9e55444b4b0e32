package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceIdHelperTest {

    @Test
    public void oaidStaysEmptyWhereUnsupportedAndTakesASuppliersId() {
        DeviceIdHelper.setOaid("");
        DeviceIdHelper helper = DeviceIdHelper.companion.getInstance(RuntimeEnvironment.getApplication());
        helper.initEntry();
        assertEquals("", helper.getOaid());
        new OaidListener().OnSupport(true, () -> "oaid-1");
        assertEquals("oaid-1", helper.getOaid());
        DeviceIdHelper.setOaid("");
    }
}
