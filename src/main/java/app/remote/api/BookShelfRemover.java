package app.remote.api;

import com.pelritec.readbook.bean.ServerStatus;

import app.db.BookShelfStore;
import app.util.AppLogger;
import e.d.b.f_2;

/**
 * Removes a book locally only. It emits code 1 before the delete runs, and no server call is made.
 */
public final class BookShelfRemover<T> implements d.a.o<ServerStatus> {
    public final BookShelfRemoteRepository repository;

    public final int bookId;

    public BookShelfRemover(BookShelfRemoteRepository repository, int bookId) {
        this.repository = repository;
        this.bookId = bookId;
    }

    @Override
    public final void a(d.a.n<ServerStatus> emitter) {
        f_2.b(emitter, "emitter");
        try {
            ServerStatus serverStatus = new ServerStatus();
            serverStatus.setCode(1);
            emitter.onNext(serverStatus);

            BookShelfStore.Companion.getInstance(repository.getContext()).removeBookShelf(bookId);
        } catch (Exception e2) {
            AppLogger.logException(e2);
        }
    }
}
