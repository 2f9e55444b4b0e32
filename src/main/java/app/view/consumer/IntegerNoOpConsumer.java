/*
 * RxJava Integer consumer that discards each value, offered through one shared static INSTANCE.
 */
package app.view.consumer;

import io.reactivex.functions.Consumer;

public final class IntegerNoOpConsumer<T> implements Consumer<Integer> {

    public static final IntegerNoOpConsumer INSTANCE = new IntegerNoOpConsumer<>();

    @Override
    public final void accept(Integer num) {
    }
}
