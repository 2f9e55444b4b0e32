package app.remote.api;

import com.pelritec.readbook.bean.BookShelfBean;

import app.db.BookShelfStore;
import app.util.AppLogger;
import e.d.b.f_2;

/**
 * Looks up a shelf entry in local storage. Code 1 means found, and code 0 means an empty bean for
 * a missing book.
 */
public final class BookShelfLocalLoader<T> implements d.a.o<BookShelfBean> {
    public final BookShelfRemoteRepository repository;

    public final int bookId;

    public BookShelfLocalLoader(BookShelfRemoteRepository repository, int bookId) {
        this.repository = repository;
        this.bookId = bookId;
    }

    @Override
    public final void a(d.a.n<BookShelfBean> emitter) {
        f_2.b(emitter, "emitter");
        try {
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
