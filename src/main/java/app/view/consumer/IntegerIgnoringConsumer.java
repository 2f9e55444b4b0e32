/*
 * RxJava Integer consumer whose accept does nothing, so a single static INSTANCE can be shared.
 */
package app.view.consumer;

import io.reactivex.functions.Consumer;

public final class IntegerIgnoringConsumer<T> implements Consumer<Integer> {

    public static final IntegerIgnoringConsumer INSTANCE = new IntegerIgnoringConsumer<>();

    @Override
    public final void accept(Integer num) {
    }
}
