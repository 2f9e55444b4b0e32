/*
 * Receives the identifier callback started by DeviceIdHelper's SDK initialization and copies the
 * OAID into DeviceIdHelper's static cache.
 */
package app.util;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import kotlin.jvm.internal.Intrinsics;

public final class OaidListener implements IIdentifierListener {
    @Override
    public void OnSupport(boolean supported, IdSupplier _supplier) {
        // A null supplier leaves the cache unchanged; the supported flag is never consulted.
        if (_supplier == null) {
            return;
        }

        try {
            String oaid = _supplier.getOAID();
            Intrinsics.checkExpressionValueIsNotNull(oaid, "_supplier.oaid");
            DeviceIdHelper.setOaid(oaid);
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }

    }
}
