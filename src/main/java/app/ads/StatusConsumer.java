package app.ads;

import com.pelritec.readbook.bean.ServerStatus;

import e.d.b.Intrinsics;

/**
 * Shared receiver for report responses from StatReporter.sendStats. It reads the status code and
 * does nothing else.
 */
public final class StatusConsumer<T> implements d.a.d.g<ServerStatus> {
    public static final StatusConsumer INSTANCE = new StatusConsumer<>();

    StatusConsumer() {
    }

    /**
     * @param serverStatus 上报结果
     */
    @Override
    public final void accept(ServerStatus serverStatus) {
        Intrinsics.a(serverStatus, "it");
        serverStatus.getCode();
    }
}
