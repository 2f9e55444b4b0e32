/*
 * Shows a book's locally stored read history in BookDetailPresenter's view; a null bean leaves the
 * view unchanged.
 */
package app.presenter;

import com.pelritec.readbook.bean.ReadHistoryBean;

import app.util.AppLogger;

public final class ReadHistoryConsumer<T> implements io.reactivex.functions.Consumer<ReadHistoryBean> {
    public final BookDetailPresenter presenter;

    public ReadHistoryConsumer(BookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(ReadHistoryBean bean) {
        if (bean != null) {
            AppLogger.instance.logDebug("本地阅读历史存在");
            BookDetailPresenter.getView(presenter).showReadHistory(bean);
        }
    }
}
