/*
 * A single shared INSTANCE lets an Integer stream be subscribed while every emitted value is
 * discarded.
 */
package app.presenter;

import io.reactivex.functions.Consumer;

// Ignores the emitted value
public final class NoopIntegerConsumer<T> implements Consumer<Integer> {
    public static final NoopIntegerConsumer INSTANCE = new NoopIntegerConsumer();

    @Override
    public final void accept(Integer integer) {
    }
}
