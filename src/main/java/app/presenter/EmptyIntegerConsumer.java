/*
 * Shared no-op consumer for Integer results, for streams that must be subscribed but whose value
 * is ignored.
 */
package app.presenter;

import io.reactivex.functions.Consumer;

public final class EmptyIntegerConsumer<T> implements Consumer<Integer> {
    public static final EmptyIntegerConsumer INSTANCE = new EmptyIntegerConsumer<>();

    @Override
    public final void accept(Integer integer) {

    }
}
