/*
 * Shows centered toasts. On API 24 and 25 it uses reflection to replace each toast's internal
 * mTN.mHandler with a ToastHandlerWrapper, so exceptions during display are logged. The two
 * reflected fields are looked up once and cached in static fields, guarded by hooked.
 */
package app.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import app.util.AppLogger;

import java.lang.reflect.Field;

public class ToastHook {
    public static Field tnField;
    public static Field handlerField;
    public static boolean hooked = false;

    public static void showCenteredToast(Context context, String message, int duration) {
        try {
            Toast toast = Toast.makeText(context, message, duration);
            // 17 is Gravity.CENTER. The hook is installed before show so the wrapper is already in
            // place when the toast's messages are handled.
            toast.setGravity(17, 0, 0);
            hookToast(toast);
            toast.show();
        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    // Wraps the toast's internal handler so exceptions thrown while showing it are caught
    public static void hookToast(Toast toast) {
        if (isHookSupported()) {
            try {
                // If the lookup throws, hooked stays false and the next toast tries the lookup
                // again.
                if (!hooked) {
                    tnField = Toast.class.getDeclaredField("mTN");
                    tnField.setAccessible(true);
                    handlerField = tnField.getType().getDeclaredField("mHandler");
                    handlerField.setAccessible(true);
                    hooked = true;
                }

                Object tn = tnField.get(toast);
                Handler handler = (Handler) handlerField.get(tn);
                // Each toast gets its own wrapper around its own original handler.
                handlerField.set(tn, new ToastHandlerWrapper(handler));
            } catch (Exception e) {
                AppLogger.logDebug("Hook toast exception=" + e);
            }

        }
    }

    // Only API levels 24 and 25 need the hook
    public static boolean isHookSupported() {
        return Build.VERSION.SDK_INT == 25 || Build.VERSION.SDK_INT == 24;
    }
}
