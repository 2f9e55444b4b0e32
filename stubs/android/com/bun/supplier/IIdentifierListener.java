/*
 * Stand-in for the MSA OAID SDK (outside code, not served): only what the app calls, written from
 * its callers. It answers that this device does not support OAID, so the app uses its own id.
 * Hears whether OAID is supported, with the ids when it is.
 */
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupported, IdSupplier supplier);
}
