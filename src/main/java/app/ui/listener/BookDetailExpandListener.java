/*
 * Expands the book detail intro text once: the first tap lifts the line limit and hides the expand
 * arrow, and later taps return at the check.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ViewIds;
import com.pelritec.readbook.view.activity.BookDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class BookDetailExpandListener implements View.OnClickListener {

    public final BookDetailActivity activity;

    public BookDetailExpandListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The expanded flag is kept on the activity, so the listener holds no state of its own.
        if (BookDetailActivity.isJieshaoExpanded(activity)) {
            return;
        }
        // The flag is set before the views change, so the intro counts as expanded even if a view
        // lookup below throws.
        BookDetailActivity.setJieshaoExpanded(activity, true);
        TextView textView = (TextView) activity.findCachedView(ViewIds.tv_book_detail_jieshao);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_book_detail_jieshao");
        // 100 lines is the new cap, so text longer than 100 lines is still cut.
        textView.setMaxLines(100);
        ImageView imageView = (ImageView) activity.findCachedView(ViewIds.iv_book_detail_open_jieshao);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "iv_book_detail_open_jieshao");
        // 8 is View.GONE; nothing in this listener collapses the text again.
        imageView.setVisibility(8);
    }
}
