/*
 * Emits a code 1 ServerStatus and then removes the book from the local shelf store, in that order.
 * An exception from either step is only logged.
 */
package app.remote.api;

import com.pelritec.readbook.bean.ServerStatus;

import app.db.BookShelfStore;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;
public final class BookShelfRemover<T> implements io.reactivex.ObservableOnSubscribe<ServerStatus> {
    public final BookShelfRemoteRepository repository;

    public final int bookId;

    public BookShelfRemover(BookShelfRemoteRepository repository, int bookId) {
        this.repository = repository;
        this.bookId = bookId;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<ServerStatus> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        try {
            ServerStatus serverStatus = new ServerStatus();
            serverStatus.setCode(1);
            // Emission happens before removal, so a subscriber that reacts synchronously runs
            // before the store has changed.
            emitter.onNext(serverStatus);

            BookShelfStore.Companion.getInstance(repository.getContext()).removeBookShelf(bookId);
        } catch (Exception e2) {
            AppLogger.logException(e2);
        }
    }
}
