/*
 * Handles a ServerStatus reply for BookDetailPresenter. A code of 1 makes the view show its
 * login-required state, and any other code shows the server message as a toast. Exceptions are
 * logged.
 */
package app.presenter;

import com.pelritec.readbook.bean.ServerStatus;

import app.util.AppLogger;
import app.view.BookDetailView;

public final class ShelfSyncConsumer<T> implements io.reactivex.functions.Consumer<ServerStatus> {
    public final BookDetailPresenter presenter;

    public ShelfSyncConsumer(BookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(ServerStatus status) {
        try {
            if (status.getCode() == 1) {
                BookDetailPresenter.getView(presenter).showLoginRequired();
            } else {
                BookDetailView view = BookDetailPresenter.getView(presenter);
                String msg = status.getMsg();
                view.showToast(msg);
            }
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }
}
