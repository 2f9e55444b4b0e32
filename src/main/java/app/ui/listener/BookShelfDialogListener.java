/*
 * Dialog callback for the book detail screen: confirming asks the shelf panel to open the current
 * book by its id, and cancelling does nothing. Any exception during confirm is logged, not
 * propagated.
 */
package app.ui.listener;

import app.mvp2.ShelfPanelView;
import app.util.AppLogger;
import com.pelritec.readbook.bean.BookDeatilInfo;
import com.pelritec.readbook.view.activity.BookDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class BookShelfDialogListener implements app.listener.DialogListener {
    public final BookDetailActivity activity;

    public BookShelfDialogListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        try {
            // With no book data loaded, confirming does nothing.
            if (BookDetailActivity.getBookData(this.activity) == null) {
                return;
            }
            ShelfPanelView shelfPanel = BookDetailActivity.getShelfPanel(this.activity);
            BookDeatilInfo.DataBean bookData = BookDetailActivity.getBookData(this.activity);
            // Book data is fetched a second time; if it is null now, throwNpe raises an exception
            // that the catch below logs.
            if (bookData != null) {
                shelfPanel.openShelfBook(bookData.getBook_id());
                return;
            }
            Intrinsics.throwNpe();
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }

    @Override
    public void onCancel() {
    }
}
