/*
 * Passes the local shelf lookup for BookDetailPresenter to the view's showShelfStatus whatever its
 * code. A code of 1 only adds a debug log line.
 */
package app.presenter;

import com.pelritec.readbook.bean.BookShelfBean;

import app.util.AppLogger;

public final class ShelfBookConsumer<T> implements io.reactivex.functions.Consumer<BookShelfBean> {
    public final BookDetailPresenter presenter;

    public ShelfBookConsumer(BookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(BookShelfBean bean) {
        if (bean.getCode() == 1) {
            AppLogger.instance.logDebug("本地书架存在书籍");
        }
        BookDetailPresenter.getView(presenter).showShelfStatus(bean);
    }
}
