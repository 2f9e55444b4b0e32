/*
 * Logs each QqListener outcome at debug level and keeps no state; a null result or error string
 * throws before anything is logged.
 */
package app.ads;

import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;
import app.share.qq.QqListener;

public final class ResultCallback implements QqListener {

    @Override
    public void onComplete(String str) {
        Intrinsics.checkParameterIsNotNull(str, "result");
        AppLogger.instance.logDebug("onComplete " + str);
    }

    @Override
    public void onCancel() {
        AppLogger.instance.logDebug("onCancel ");
    }

    @Override
    public void onError(String str) {
        Intrinsics.checkParameterIsNotNull(str, "error");
        AppLogger.instance.logDebug("onError " + str);
    }
}
