package app.common.util;

import app.util.AppLogger;

/**
 * Writes an SDK event to the log.
 */
public final class SdkReporter {
    private SdkReporter() {
    }

    public static void report(String tag, String event, int value) {
        AppLogger.logDebug(tag + " " + event + " " + value);
    }
}
