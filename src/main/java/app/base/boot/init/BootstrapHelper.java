package app.base.boot.init;

import android.content.Context;

import app.util.AppLogger;

/**
 * The first start-up step: keeps the application context the later steps and screens run in.
 */
public final class BootstrapHelper {
    public static final BootstrapHelper INSTANCE = new BootstrapHelper();

    public Context context;

    private BootstrapHelper() {
    }

    public final void init(Context context) {
        this.context = context.getApplicationContext();
        AppLogger.logDebug("bootstrap " + context.getPackageName());
    }
}
