/*
 * Looks up one book in the local shelf store. It emits the stored bean with code 1, or an empty
 * BookShelfBean with code 0 when none is found, so the subscriber gets a bean either way. If the
 * store throws, the exception is only logged and nothing is emitted.
 */
package app.remote.api;

import com.pelritec.readbook.bean.BookShelfBean;

import app.db.BookShelfStore;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;
public final class BookShelfLocalLoader<T> implements io.reactivex.ObservableOnSubscribe<BookShelfBean> {
    public final BookShelfRemoteRepository repository;

    public final int bookId;

    public BookShelfLocalLoader(BookShelfRemoteRepository repository, int bookId) {
        this.repository = repository;
        this.bookId = bookId;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<BookShelfBean> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        try {
            // A null result from findBookShelf marks a missing book, and the code field carries
            // that to the subscriber.
            BookShelfBean bookShelf = BookShelfStore.Companion.getInstance(repository.getContext()).findBookShelf(bookId);
            if (bookShelf != null) {
                bookShelf.setCode(1);
            } else {
                bookShelf = new BookShelfBean();
                bookShelf.setCode(0);
            }
            emitter.onNext(bookShelf);
        } catch (Exception e2) {
            AppLogger.logException(e2);
        }
    }
}
