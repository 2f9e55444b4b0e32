/*
 * The shared consumer for the stats report reply rejects a null reply and reads its code without
 * acting on it, so a reply changes nothing.
 */
package app.ads;

import com.pelritec.readbook.bean.ServerStatus;

import kotlin.jvm.internal.Intrinsics;
public final class StatusConsumer<T> implements io.reactivex.functions.Consumer<ServerStatus> {
    public static final StatusConsumer INSTANCE = new StatusConsumer<>();

    StatusConsumer() {
    }

    /**
     * @param serverStatus 上报结果
     */
    @Override
    public final void accept(ServerStatus serverStatus) {
        Intrinsics.checkExpressionValueIsNotNull(serverStatus, "it");
        serverStatus.getCode();
    }
}
