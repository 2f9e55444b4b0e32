/*
 * RxJava Integer consumer whose accept does nothing; it holds no state, so one static INSTANCE
 * suffices.
 */
package app.view.consumer;

import io.reactivex.functions.Consumer;

public final class IntegerSilentConsumer<T> implements Consumer<Integer> {

    public static final IntegerSilentConsumer INSTANCE = new IntegerSilentConsumer<>();

    @Override
    public final void accept(Integer num) {
    }
}
