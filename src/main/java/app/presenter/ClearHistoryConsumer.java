/*
 * Shared stateless consumer for the clear-all-history server reply. It only logs whether the code
 * was 1 or anything else, and leaves the UI unchanged either way.
 */
package app.presenter;

import app.util.AppLogger;
import com.pelritec.readbook.bean.ServerStatus;
import io.reactivex.functions.Consumer;

public final class ClearHistoryConsumer<T> implements Consumer<ServerStatus> {
    public static final ClearHistoryConsumer INSTANCE = new ClearHistoryConsumer<>();

    @Override
    public final void accept(ServerStatus it) {
        if (it.getCode() == 1) {
            AppLogger.Companion.logDebug("clear all history success");
        } else {
            AppLogger.Companion.logDebug("clear all history fail");
        }
    }
}
