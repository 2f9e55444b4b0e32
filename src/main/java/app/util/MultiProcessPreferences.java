/*
 * Reads and writes strings in the preferences file named by prefsName, opened with
 * MODE_MULTI_PROCESS so that another process can see what one process writes. Each call reopens
 * the file by name. putString commits with apply, so a read in another process right afterwards
 * may still see the old value.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class MultiProcessPreferences {
    public static String prefsName;
    public static final MultiProcessPreferences instance;

    public final String getString(Context context, String key, String defValue) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(key, "key");
        // A null key or default throws before the file is opened.
        Intrinsics.checkParameterIsNotNull(defValue, "defValue");
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
        return pref.getString(key, defValue);
    }

    public final void putString(Context context, String key, String value) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(value, "value");
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    static {
        MultiProcessPreferences preferences = new MultiProcessPreferences();
        instance = preferences;
        prefsName = "share_read_book_multi";
        prefsName = "share_read_book_multi";
    }
}
