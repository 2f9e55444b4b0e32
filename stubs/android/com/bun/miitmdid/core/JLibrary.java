/*
 * Stand-in for the MSA OAID SDK (outside code, not served): only what the app calls, written from
 * its callers. It answers that this device does not support OAID, so the app uses its own id.
 * Loads the native part, which there is none of here.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    private JLibrary() {
    }

    public static void InitEntry(Context context) {
    }
}
