/*
 * Saves one chapter's content to the local BookContentStore on each subscription and emits 1 once
 * the save returns. If the store lookup or the save throws, the exception is only logged, so the
 * subscriber receives no value.
 */
package app.remote.api;

import com.pelritec.readbook.bean.BookContentBean;

import app.db.BookContentStore;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;
public final class BookContentSaver<T> implements io.reactivex.ObservableOnSubscribe<Integer> {
    public final BookShelfRemoteRepository repository;

    public final BookContentBean bookContent;

    public BookContentSaver(BookShelfRemoteRepository repository, BookContentBean bookContent) {
        this.repository = repository;
        this.bookContent = bookContent;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<Integer> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        try {
            BookContentStore instance = BookContentStore.Companion.getInstance(repository.getContext());
            instance.saveContent(bookContent);
            // The 1 is emitted only after saveContent has returned without throwing.
            emitter.onNext(1);
        } catch (Exception e2) {
            AppLogger.logException(e2);
        }
    }
}
