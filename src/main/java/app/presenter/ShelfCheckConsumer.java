/*
 * Handles the bookshelf lookup for a PDF being opened. When the code is 1, it stores the bean in
 * the presenter and shows it on the view. Either way it then loads the PDF by bookName and loads
 * users, so the book opens whether or not it is on the shelf.
 */
package app.presenter;

import app.util.AppLogger;
import com.pelritec.readbook.bean.BookShelfBean;
import io.reactivex.functions.Consumer;

public final class ShelfCheckConsumer<T> implements Consumer<BookShelfBean> {
    public final String bookName;
    public final BookReadPdfPresenter presenter;

    public ShelfCheckConsumer(BookReadPdfPresenter presenter,
                                String bookName) {
        this.presenter = presenter;
        this.bookName = bookName;
    }

    @Override
    public final void accept(BookShelfBean it) {
        if (it.getCode() == 1) {
            BookReadPdfPresenter.setBookShelfBean(presenter, it);
            AppLogger.Companion.logDebug("本地书架存在书籍");
            BookReadPdfPresenter.getView(presenter).showBookShelf(it);
        }

        // Runs after the shelf check whatever its result was.
        presenter.loadPdf(bookName);
        BookReadPdfPresenter.loadUsers(presenter);
    }
}
