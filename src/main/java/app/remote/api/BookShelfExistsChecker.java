/*
 * Reports whether a book is in the local shelf store as a ServerStatus: code 1 if hasBookShelf
 * returns true, and 0 otherwise. One value is emitted per subscription. If the store throws, the
 * exception is only logged and no value reaches the subscriber.
 */
package app.remote.api;

import com.pelritec.readbook.bean.ServerStatus;

import app.db.BookShelfStore;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;
public final class BookShelfExistsChecker<T> implements io.reactivex.ObservableOnSubscribe<ServerStatus> {
    public final BookShelfRemoteRepository repository;

    public final int bookId;

    public BookShelfExistsChecker(BookShelfRemoteRepository repository, int bookId) {
        this.repository = repository;
        this.bookId = bookId;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<ServerStatus> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        try {
            // The store is obtained on every subscription through the repository's context.
            boolean flag = BookShelfStore.Companion.getInstance(repository.getContext()).hasBookShelf(bookId);
            ServerStatus serverStatus = new ServerStatus();
            if (flag) {
                serverStatus.setCode(1);
            } else {
                serverStatus.setCode(0);
            }
            emitter.onNext(serverStatus);
        } catch (Exception e2) {
            AppLogger.logException(e2);
        }
    }
}
