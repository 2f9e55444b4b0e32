/*
 * Shared, stateless consumer that ignores every ServerStatus it receives.
 */
package app.presenter;

import com.pelritec.readbook.bean.ServerStatus;

public final class NoOpConsumer<T> implements io.reactivex.functions.Consumer<ServerStatus> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer<>();

    @Override
    public final void accept(ServerStatus status) {}
}
