/*
 * Logs a share event, then builds a share popup and shows it centred on the detail container. The
 * popup is always tagged with the source "detail". It is filled with title, abstract, id and cover
 * image only when the activity has book info. Without book info it is still shown, just without
 * share details.
 */
package app.ui.listener;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.reader.exit.SharePopup;
import app.res.ViewIds;
import app.analytics.Analytics;
import com.pelritec.readbook.bean.BookDeatilInfo;
import com.pelritec.readbook.view.activity.BookDetailActivity;
import kotlin.jvm.internal.Intrinsics;
/**
 * 点击分享
 */

public final class BookDetailShareClickListener implements View.OnClickListener {
    public final BookDetailActivity activity;

    public BookDetailShareClickListener(final BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        // The event is sent before the popup is built, so it is counted even if building or
        // showing the popup later fails.
        Analytics.tracker.getInstance(activity.getContext()).onEvent("detail_share_click");
        final SharePopup sharePopup = new SharePopup(activity);
        sharePopup.setActivity(activity);
        sharePopup.setSource("detail");
        // Each field below fetches book info again. The null checks inside this block throw only
        // if a later fetch returns null after this outer check passed.
        if (BookDetailActivity.getBookInfo(activity) != null) {
            BookDeatilInfo.DataBean mBookInfo = BookDetailActivity.getBookInfo(activity);
            if (mBookInfo == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String book_title = mBookInfo.getBook_title();
            BookDeatilInfo.DataBean mBookInfo2 = BookDetailActivity.getBookInfo(activity);
            if (mBookInfo2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String bkAbstract = mBookInfo2.getBk_abstract();
            BookDeatilInfo.DataBean mBookInfo3 = BookDetailActivity.getBookInfo(activity);
            if (mBookInfo3 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            int book_id = mBookInfo3.getBook_id();
            BookDeatilInfo.DataBean mBookInfo4 = BookDetailActivity.getBookInfo(activity);
            if (mBookInfo4 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String cover_img = mBookInfo4.getCover_img();

            sharePopup.setShareInfo(book_title, bkAbstract, book_id, cover_img);
        }

        // Gravity.CENTER with zero x and y offsets places the popup in the middle of the container
        // view.
        sharePopup.showAtLocation((FrameLayout) activity.findCachedView(ViewIds.fl_book_detail_container), Gravity.CENTER, 0, 0);


    }


}
