/*
 * Handles a dialog confirmation by asking the activity's progress view to show progress for the
 * current shelf book's id. Cancelling does nothing.
 */
package app.ui.listener;

import app.listener.DialogListener;
import app.mvp2.ProgressView;
import app.util.AppLogger;
import com.pelritec.readbook.bean.BookShelfBean;
import com.pelritec.readbook.view.activity.BookTingDetailActivity;
import kotlin.jvm.internal.Intrinsics;
/**
 * 确认弹窗后，按当前书架书籍的id处理
 */

public final class BookTingCallback implements DialogListener {
    public final BookTingDetailActivity activity;

    public BookTingCallback(final BookTingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        try {
            // With no shelf book there is nothing to show, so confirming does nothing. Any
            // exception from the lookups or the progress call is logged, not rethrown.
            if (BookTingDetailActivity.getShelfBook(activity) == null) {
                return;

            }
            ProgressView progressView = BookTingDetailActivity.getDownloadApi(activity);
            BookShelfBean shelfBook = BookTingDetailActivity.getShelfBook(activity);
            if (shelfBook == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            progressView.showProgressAt(shelfBook.getBookId());
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Cancel leaves all state untouched.
     */
    @Override
    public void onCancel() {
    }

}
