package app.view.consumer;

import d.a.d.g;

/**
 * Stateless Integer consumer whose accept ignores its argument, including null.
 */
public final class IntegerEmptyConsumer<T> implements g<Integer> {

    public static final IntegerEmptyConsumer INSTANCE = new IntegerEmptyConsumer<>();

    @Override
    public final void accept(Integer num) {
    }
}
