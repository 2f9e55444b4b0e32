/*
 * Receives the local shelf lookup for a book in TimingPresenter. A code of 1 caches the bean on
 * the presenter and shows it in the view.
 */
package app.presenter;

import com.pelritec.readbook.bean.BookShelfBean;

import app.util.AppLogger;

public final class LocalShelfConsumer<T> implements io.reactivex.functions.Consumer<BookShelfBean> {
    public final TimingPresenter presenter;
    public final String bookId;

    public LocalShelfConsumer(TimingPresenter presenter, String bookId) {
        this.presenter = presenter;
        this.bookId = bookId;
    }

    @Override
    public final void accept(BookShelfBean bean) {
        if (bean.getCode() == 1) {
            TimingPresenter.setCacheShelfBook(presenter, bean);
            AppLogger.instance.logDebug("本地书架存在书籍");
            TimingPresenter.getView(presenter).showBook(bean);
        }
        // Runs for every code and loads the first track page without appending. The cache is set
        // first, so TingTrackCallback can already read the saved chapter.
        presenter.loadTrackPage(bookId, false);
    }
}
