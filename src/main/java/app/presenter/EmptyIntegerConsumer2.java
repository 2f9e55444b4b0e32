/*
 * A shared, stateless Integer consumer whose accept does nothing, so every emitted value is
 * discarded.
 */
package app.presenter;

import io.reactivex.functions.Consumer;
public final class EmptyIntegerConsumer2<T> implements Consumer<Integer> {
    public static final EmptyIntegerConsumer2 INSTANCE = new EmptyIntegerConsumer2<>();

    @Override
    public final void accept(Integer num) {
    }
}
