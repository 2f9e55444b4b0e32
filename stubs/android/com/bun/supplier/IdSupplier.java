/*
 * Stand-in for the MSA OAID SDK (outside code, not served): only what the app calls, written from
 * its callers. It answers that this device does not support OAID, so the app uses its own id.
 * The ids of a supporting device.
 */
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
