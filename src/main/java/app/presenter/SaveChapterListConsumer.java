/*
 * Shared consumer for a chapter-list save result. It logs only when the value is 1; null or any
 * other value is ignored without a trace.
 */
package app.presenter;

import app.util.AppLogger;
import io.reactivex.functions.Consumer;
public final class SaveChapterListConsumer<T> implements Consumer<Integer> {
    public static final SaveChapterListConsumer instance = new SaveChapterListConsumer();

    public SaveChapterListConsumer() {
    }

    @Override
    public final void accept(Integer num) {
        if (num != null && num.intValue() == 1) {
            AppLogger.instance.logDebug("save chapter list success");
        }
    }
}
