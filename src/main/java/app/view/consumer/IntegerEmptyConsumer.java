/*
 * RxJava Integer consumer that ignores every value; one shared static INSTANCE serves all uses.
 */
package app.view.consumer;

import io.reactivex.functions.Consumer;

public final class IntegerEmptyConsumer<T> implements Consumer<Integer> {

    public static final IntegerEmptyConsumer INSTANCE = new IntegerEmptyConsumer<>();

    @Override
    public final void accept(Integer num) {
    }
}
