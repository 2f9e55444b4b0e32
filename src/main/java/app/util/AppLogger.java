/*
 * Writes debug messages and exception stack traces to the Android log, but only while the static
 * debugEnabled flag is true. That flag is false until setDebugEnabled(true) is called. The tag is
 * copied from AppConfig's package name once, during class initialization, so a later change to
 * AppConfig.packageName never reaches it. Every alias method, including those in the nested
 * ErrorLogger, ends in logDebug or logThrowable.
 */
package app.util;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class AppLogger {
    public static boolean debugEnabled;
    public static String tag;
    public static final AppLogger instance;
    public static final AppLogger INSTANCE, Companion;

    static {
        AppLogger logger = new AppLogger();
        instance = logger;
        INSTANCE = logger;
        Companion = logger;
        tag = "com.book";
        // Overwrites the literal with AppConfig's value; reading it also forces AppConfig to
        // initialize first.
        tag = AppConfig.instance.getPackageName();
    }

    public static void logException(Exception e) {
        // The null check runs before the debug check, so a null argument throws even when logging
        // is off.
        Intrinsics.checkParameterIsNotNull(e, "e");
        if (debugEnabled) {
            Log.e(tag, stackTraceToString(e));
        }
    }

    public static void logDebug(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        if (debugEnabled) {
            Log.d(tag, message);
        }
    }

    public static void logThrowable(Throwable e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        if (debugEnabled) {
            Log.e(tag, stackTraceToString(e));
        }
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    /**
     * Prints the full trace into a StringWriter. Null input, or a failure while printing, yields
     * an empty string instead of throwing.
     */
    public static String stackTraceToString(Throwable e) {
        if (e != null) {
            try {
                StringWriter writer = new StringWriter();
                e.printStackTrace(new PrintWriter(writer));
                String trace = writer.toString();
                Intrinsics.checkExpressionValueIsNotNull(trace, "writer.toString()");
                return trace;
            } catch (Exception printFailure) {
                // A failure while rendering is printed to standard error and swallowed, so callers
                // still receive a string.
                printFailure.printStackTrace();
            }
        }

        return "";
    }

    public static AppLogger getInstance() {
        return instance;
    }

    public static void log(Exception e) {
        logException(e);
    }

    public static void log(String message) {
        logDebug(message);
    }

    public static void logError(Throwable e) {
        logThrowable(e);
    }

    public static void loge(Throwable e) {
        logThrowable(e);
    }

    public static void debug(String message) {
        logDebug(message);
    }

    public static void error(Throwable e) {
        logThrowable(e);
    }

    /**
     * The exception logging under the name some callers use.
     */
    public static final class ErrorLogger {
        public static final ErrorLogger Companion = new ErrorLogger();

        public static void log(Throwable e) {
            logThrowable(e);
        }

        public static void logException(Throwable e) {
            logThrowable(e);
        }
    }
}
