/*
 * Obtains and caches the device OAID through MdidSdkHelper, which reports back to an OaidListener;
 * the listener stores the value in the static oaid field. getOaid returns whatever is cached and
 * starts an SDK initialization while that value is still empty. Early calls can therefore return
 * an empty string until the callback arrives. Companion.getInstance(context) creates one shared
 * helper lazily, and the helper keeps only the application context.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceIdHelper {
    public static DeviceIdHelper instance;
    public static String oaid;
    public Context context;
    public OaidListener listener;
    public static final Companion companion;
    public static final Companion Companion;

    public DeviceIdHelper(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Stores the application context, so the shared helper does not hold on to the caller's
        // Activity.
        this.context = context.getApplicationContext();
        this.listener = new OaidListener();
    }

    static {
        Companion created = new Companion(null);
        companion = created;
        Companion = created;
        oaid = "";
    }

    public final String getOaid() {
        // Each call with an empty cache re-runs the SDK initialization, but does not wait for it,
        // so this call still returns the old value.
        if (TextUtils.isEmpty(oaid)) {
            this.initSdk();
        }

        return oaid;
    }

    public final void initSdk() {
        try {
            MdidSdkHelper.InitSdk(this.context, true, this.listener);
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }

    public final void initEntry() {
        try {
            // Loads the library entry before initializing the SDK; an exception here is discarded
            // without logging, unlike failures inside initSdk.
            JLibrary.InitEntry(this.context);
            this.initSdk();
        } catch (Exception e) {
        }
    }

    public static final DeviceIdHelper getInstance() {
        return instance;
    }

    public static final void setInstance(DeviceIdHelper helper) {
        instance = helper;
    }

    public static final void setOaid(String value) {
        oaid = value;
    }

    public static final class Companion {
        // Lazily creates the shared helper with double-checked locking
        public final DeviceIdHelper getInstance(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            if (DeviceIdHelper.getInstance() == null) {
                synchronized(DeviceIdHelper.class) {
                    if (DeviceIdHelper.getInstance() == null) {
                        DeviceIdHelper.setInstance(new DeviceIdHelper(context));
                    }

                    Unit unit = Unit.INSTANCE;
                }
            }

            DeviceIdHelper helper = DeviceIdHelper.getInstance();
            if (helper != null) {
                return helper;
            } else {
                // Reached only if the instance was set back to null after creation and before this
                // read; it throws a NullPointerException.
                Intrinsics.throwNpe();
                throw null;
            }
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
