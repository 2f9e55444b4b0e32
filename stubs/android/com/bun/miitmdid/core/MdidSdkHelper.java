/*
 * Stand-in for the MSA OAID SDK (outside code, not served): only what the app calls, written from
 * its callers. It answers that this device does not support OAID, so the app uses its own id.
 * Asks for the ids; the listener hears "not supported" at once.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import com.bun.supplier.IIdentifierListener;

public class MdidSdkHelper {
    /** What InitSdk returns on a device without OAID support. */
    public static final int NOT_SUPPORTED = 1;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return NOT_SUPPORTED;
    }
}
