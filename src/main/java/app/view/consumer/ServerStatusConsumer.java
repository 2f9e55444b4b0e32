/*
 * RxJava consumer that discards each ServerStatus it receives; it holds no state, so one static
 * INSTANCE can be reused.
 */
package app.view.consumer;

import com.pelritec.readbook.bean.ServerStatus;

import io.reactivex.functions.Consumer;

public final class ServerStatusConsumer<T> implements Consumer<ServerStatus> {

    public static final ServerStatusConsumer INSTANCE = new ServerStatusConsumer<>();

    @Override
    public final void accept(ServerStatus serverStatus) {
    }
}
