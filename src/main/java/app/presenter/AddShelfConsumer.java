/*
 * Handles the server reply to an add-to-shelf request made for a BookDetailPresenter. A code of 1
 * means success: loading is hidden and, when the book type is 2, the presenter's shelf book is
 * also saved in the local BookShelfStore. Any other code is a failure, which is reported to the
 * view unless its message points to login.
 */
package app.presenter;

import android.content.Context;

import com.pelritec.readbook.bean.BookDeatilInfo;
import com.pelritec.readbook.bean.ServerStatus;

import app.db.BookShelfStore;
import app.res.StringRes;
import app.util.AppLogger;
import app.view.BookDetailView;

public final class AddShelfConsumer<T> implements io.reactivex.functions.Consumer<ServerStatus> {
    public final BookDetailPresenter presenter;

    public AddShelfConsumer(BookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(ServerStatus status) {
        try {
            if (status.getCode() != 1) {
                String msg = status.getMsg();
                String loginKey = BookDetailPresenter.getView(presenter).getMContext().getString(StringRes.login);
                // A failure message that contains the text of the login string resource goes to
                // BookDetailPresenter.checkShelf instead of the view. The match is a substring
                // test on the localized text.
                if (msg.contains(loginKey)) {
                    BookDetailPresenter.checkShelf(presenter);
                    return;
                }
                BookDetailView view = BookDetailPresenter.getView(presenter);
                view.showDownloadResult(status.getMsg());
                AppLogger.instance.logDebug("添加书架失败" + status.getMsg());
                return;
            }
            AppLogger.instance.logDebug("添加书架成功");
            BookDetailPresenter.getView(presenter).hideLoading();
            BookDeatilInfo info = BookDetailPresenter.getBookDetailInfo(presenter);
            // Only books of type 2 get a local shelf copy; other types end after hideLoading.
            if (info.getData().getBook_type() == 2) {
                Context context = BookDetailPresenter.getView(presenter).getMContext();
                BookShelfStore.Companion.getInstance(context).saveBookShelf(presenter.getShelfBook());
            }
        } catch (Exception e) {
            // Exceptions such as a null message or missing detail data are logged and dropped;
            // hideLoading is only reached on the success path.
            AppLogger.instance.logException(e);
        }
    }
}
