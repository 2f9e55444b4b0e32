package app.util;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Process-wide logger whose output is gated by debugEnabled; with the flag false every log call is
 * a no-op.
 */
public final class AppLogger {
    public static boolean debugEnabled;
    public static String tag;
    public static final AppLogger instance;

    static {
        AppLogger logger = new AppLogger();
        instance = logger;
        tag = "com.book";
        // The tag comes from AppConfig, so AppConfig's static init runs first and this value
        // replaces the literal set just above.
        tag = AppConfig.instance.getPackageName();
    }

    public final void logException(Exception e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        if (debugEnabled) {
            Log.e(tag, this.stackTraceToString(e));
        }
    }

    public final void logDebug(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        if (debugEnabled) {
            Log.d(tag, message);
        }
    }

    public final void logThrowable(Throwable e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        if (debugEnabled) {
            Log.e(tag, this.stackTraceToString(e));
        }
    }

    public final void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    /**
     * Returns the full printed stack trace, or an empty string when e is null or printing throws,
     * so callers never get null.
     */
    public final String stackTraceToString(Throwable e) {
        if (e != null) {
            try {
                StringWriter writer = new StringWriter();
                e.printStackTrace(new PrintWriter(writer));
                String trace = writer.toString();
                Intrinsics.checkExpressionValueIsNotNull(trace, "writer.toString()");
                return trace;
            } catch (Exception printFailure) {
                printFailure.printStackTrace();
            }
        }

        return "";
    }
}
