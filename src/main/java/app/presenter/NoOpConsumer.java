package app.presenter;

import com.pelritec.readbook.bean.ServerStatus;

/**
 * Shared consumer that ignores the server status.
 */
public final class NoOpConsumer<T> implements d.a.d.g<ServerStatus> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer<>();

    @Override
    public final void accept(ServerStatus status) {}
}
