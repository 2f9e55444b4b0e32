/*
 * Handles a tap on a recommended book on the detail screen: it opens the reader for that book,
 * passing its id, cover image, title and the source tag "detail" as intent extras, then finishes
 * the detail screen.
 */
package app.ui.listener;

import android.content.Intent;

import com.pelritec.readbook.bean.BookDeatilInfo;
import com.pelritec.readbook.view.activity.BookDetailActivity;
import com.pelritec.readbook.view.activity.ReadBookActivity;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;

public final class RecBookOpenListener implements app.listener.RecommendClickListener {
    public final BookDetailActivity activity;

    public RecBookOpenListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecommendClick(BookDeatilInfo.DataBean.RecBean searchBean) {
        Intrinsics.checkParameterIsNotNull(searchBean, "searchBean");
        try {
            Intent intent = new Intent(this.activity.getContext(), ReadBookActivity.class);
            intent.putExtra("tag_book_id", searchBean.getBook_id());
            intent.putExtra("tag_book_img", searchBean.getCover_img());
            intent.putExtra("tag_book_name", searchBean.getBook_title());
            intent.putExtra("tag_readbook_from", "detail");
            this.activity.startActivity(intent);
            // finish runs after startActivity, so the reader is launched before this screen
            // closes; any exception while building or starting the intent is logged and the screen
            // stays open.
            this.activity.finish();
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }
}
