/*
 * Handles the shelf button on the detail screen. When the book is not on the shelf, it refreshes
 * the shelf panel and sets the panel's span to 1 for this book id. When the book is on the shelf,
 * it opens a delete dialog whose listener is a BookShelfDialogListener bound to the same activity,
 * and sets the span to 2.
 */
package app.ui.listener;

import android.view.View;
import android.widget.FrameLayout;

import app.mvp2.ShelfPanelView;
import app.reader.exit.DeleteDialog;
import app.res.StringRes;
import app.res.ViewIds;
import app.util.AppLogger;
import com.pelritec.readbook.bean.BookDeatilInfo;
import com.pelritec.readbook.view.activity.BookDetailActivity;
import kotlin.jvm.internal.Intrinsics;
/**
 * 点击加入/移出书架
 */

public final class BookDetailShelfClickListener implements View.OnClickListener {
    public final BookDetailActivity activity;

    public BookDetailShelfClickListener(final BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        int i;
        if (!BookDetailActivity.isInShelf(activity)) {
            BookDetailActivity.getShelfPanel(activity).refreshShelf();
            ShelfPanelView shelfPanel = (BookDetailActivity.getShelfPanel(activity));

            i = 1;

            BookDeatilInfo.DataBean dataBean = BookDetailActivity.getBookInfo(activity);
            // A missing book info throws here, after refreshShelf has already run.
            if (dataBean == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            shelfPanel.setShelfSpan(i, dataBean.getBook_id());

        } else {
            // Any failure while building or showing the dialog is logged and swallowed, so the
            // span update below still runs.
            try {
                DeleteDialog deleteDialog = new DeleteDialog(activity.getContext());
                deleteDialog.setDialogListener(new BookShelfDialogListener(activity));
                deleteDialog.setDeleteDescription(BookDetailActivity.getDeleteDescription(activity));
                deleteDialog.setDescText(activity.getString(StringRes.detail_rm_book_des));
                // 17 is the value of Gravity.CENTER, so the dialog is centred on the detail
                // container.
                deleteDialog.showAtLocation((FrameLayout) (activity.findCachedView(ViewIds.fl_book_detail_container)), 17, 0, 0);

            } catch (Exception e) {
                AppLogger.logException(e);
            }
            i = 2;
            ShelfPanelView shelfPanel = (BookDetailActivity.getShelfPanel(activity));

            BookDeatilInfo.DataBean dataBean = BookDetailActivity.getBookInfo(activity);
            if (dataBean == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            shelfPanel.setShelfSpan(i, dataBean.getBook_id());

        }

    }


}
