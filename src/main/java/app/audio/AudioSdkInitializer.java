package app.audio;

import android.content.Context;

import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import app.download.manager.DownloadManager;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sets up the audio-book SDK once per process: the player and the track download manager.
 */
public final class AudioSdkInitializer {
    public static AudioSdkInitializer instance;
    public static final Companion Companion = new Companion();
    public final Context context;

    public AudioSdkInitializer(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context.getApplicationContext();
    }

    public final void initSdk() {
        try {
            XmPlayerManager.getInstance(context);
            DownloadManager.init(context);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public static final class Companion {
        public final synchronized AudioSdkInitializer getInstance(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            if (instance == null) {
                instance = new AudioSdkInitializer(context);
            }
            return instance;
        }
    }
}
