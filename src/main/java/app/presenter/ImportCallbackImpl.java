/*
 * Tracks the outcome of each book in a bookshelf import for a BookshelfImportPresenter, keeping
 * both counters on the presenter. onBookClick adds one to the success count and, when a bean is
 * given, adds its shelf bean to the imported list. onRefresh adds one to the refresh count. After
 * either call, the two counts are summed. Once the sum equals the number of books, a toast shows
 * the success count and the view receives the imported list.
 */
package app.presenter;

import android.widget.Toast;

import com.pelritec.readbook.bean.BookShelfBean;
import com.pelritec.readbook.bean.LocBookShelfBean;

import app.listener.BookShelfListener;
import app.mvp.View2;
import app.res.StringRes;
import kotlin.jvm.internal.Intrinsics;
public final class ImportCallbackImpl implements BookShelfListener {
    public final BookshelfImportPresenter presenter;

    public ImportCallbackImpl(BookshelfImportPresenter bookshelfImportPresenter) {
        this.presenter = bookshelfImportPresenter;
    }

    @Override
    public void onRefresh() {
        BookshelfImportPresenter bookshelfImportPresenter = this.presenter;
        // Reads the count from the presenter, adds one and writes it back before checking for
        // completion.
        BookshelfImportPresenter.setRefreshCount(bookshelfImportPresenter, BookshelfImportPresenter.getRefreshCount(bookshelfImportPresenter) + 1);
        reportWhenAllHandled();
    }

    @Override
    public void onBookClick(LocBookShelfBean locBookShelfBean) {
        // A null bean still counts as a success but adds nothing to the imported list.
        if (locBookShelfBean != null) {
            BookShelfBean bookShelfBean = locBookShelfBean.getBookShelfBean();
            Intrinsics.checkExpressionValueIsNotNull(bookShelfBean, "locBookShelfBean!!.bookShelfBean");
            BookshelfImportPresenter.getImportedBooks(this.presenter).add(bookShelfBean);
        }
        BookshelfImportPresenter bookshelfImportPresenter = this.presenter;
        BookshelfImportPresenter.setSuccessCount(bookshelfImportPresenter, BookshelfImportPresenter.getSuccessCount(bookshelfImportPresenter) + 1);
        reportWhenAllHandled();
    }

    private void reportWhenAllHandled() {
        // once every book has been handled, report the result
        if ((BookshelfImportPresenter.getSuccessCount(this.presenter) + BookshelfImportPresenter.getRefreshCount(this.presenter) == BookshelfImportPresenter.getAllBooks(this.presenter).size() ? 1 : 0) != 0) {
            View2 view = BookshelfImportPresenter.getView(this.presenter);
            Intrinsics.checkExpressionValueIsNotNull(view, "mView");
            String string = view.getContext().getString(StringRes.import_bookself_result, String.valueOf(BookshelfImportPresenter.getSuccessCount(this.presenter)));
            Intrinsics.checkExpressionValueIsNotNull(string, "mView.mContext.getString\u2026 successCount.toString())");
            View2 toastView = BookshelfImportPresenter.getView(this.presenter);
            Intrinsics.checkExpressionValueIsNotNull(toastView, "mView");
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(toastView.getContext(), string, 0).show();
            BookshelfImportPresenter.getView(this.presenter).showImportedBooks(BookshelfImportPresenter.getImportedBooks(this.presenter));
        }
    }
}
