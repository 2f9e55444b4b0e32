/*
 * Stand-in for the MSA OAID SDK (outside code, not served): only what the app calls, written from
 * its callers. It answers that this device does not support OAID, so the app uses its own id.
 * Asks for the ids; the listener hears "not supported" at once.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import com.bun.supplier.IIdentifierListener;

public class MdidSdk {
    public int InitSdk(Context context, IIdentifierListener listener) {
        return MdidSdkHelper.InitSdk(context, false, listener);
    }
}
