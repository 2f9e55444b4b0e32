package core.sdk;

import android.content.Context;

import com.ralnevio.util.SdkInitializer;

/**
 * Start-up step that hands the application context to the ad SDK before any ad is requested.
 */
public final class SdkInit {
    private SdkInit() {
    }

    public static void init(Context context) {
        SdkInitializer.init(context);
    }
}
