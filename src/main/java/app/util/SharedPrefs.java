/*
 * Static getters and setters over one private preferences file named by prefsName, covering int,
 * long, String and boolean values. Each call looks the file up again by name through the given
 * context, so prefsName is the only state the methods share. Writers commit with apply, which
 * updates the in-memory values at once and writes to disk in the background. A read right after a
 * put in the same process therefore sees the new value.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPrefs {
    public static String prefsName;
    public static final SharedPrefs instance;
    public static final SharedPrefs INSTANCE, Companion;

    /**
     * Returns the same object as INSTANCE and Companion. Every method is static, so the object
     * carries no state of its own.
     */
    public static SharedPrefs getInstance() {
        return instance;
    }

    /**
     * Returns defValue when the key is absent. If the key holds a value of another type, getInt
     * throws a ClassCastException.
     */
    public static int getInt(Context context, String key, int defValue) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(key, "key");
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return pref.getInt(key, defValue);
    }

    /**
     * Unlike the other getters, this takes no default, so a missing key reads as 0.
     */
    public static long getLong(Context context, String key) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(key, "key");
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return pref.getLong(key, 0L);
    }

    public static String getString(Context context, String key, String defValue) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(key, "key");
        // The default must not be null, so callers cannot pass null to detect a missing key.
        Intrinsics.checkParameterIsNotNull(defValue, "defValue");
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return pref.getString(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(key, "key");
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(key, "key");
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return pref.getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(key, "key");
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putString(Context context, String key, String value) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(key, "key");
        // A null value throws here instead of reaching the editor, where putString with null would
        // remove the key.
        Intrinsics.checkParameterIsNotNull(value, "value");
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(key, "key");
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    static {
        SharedPrefs prefs = new SharedPrefs();
        instance = prefs;
        INSTANCE = prefs;
        Companion = prefs;
        // prefsName has no initializer, so it holds a value only once this block has run.
        prefsName = "share_read_book";
        prefsName = "share_read_book";
    }
}
