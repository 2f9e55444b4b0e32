/*
 * Toggles the book intro between a three-line and a 100-line maximum on click. It flips the
 * activity's expanded flag first, then reads the flag back to choose the branch. When expanded,
 * the open arrow is hidden; when collapsed, it is shown again. Intros of three lines or fewer are
 * left alone, so the flag changes only for longer text.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ViewIds;
import com.pelritec.readbook.view.activity.BookDetailActivity;
import kotlin.jvm.internal.Intrinsics;
/**
 * 展开/收起书籍简介详情
 */

public final class BookDetailIntroToggleListener implements View.OnClickListener {
    public final BookDetailActivity activity;

    public BookDetailIntroToggleListener(final BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Guard: a line count of 2 or 3 returns at once and leaves the flag and both views
        // untouched. Only counts of 4 or more reach the toggle.
        if (BookDetailActivity.getIntroLineCount(activity) <= 3) {
            return;
        }
        // The flag is flipped before the check below, so the branch taken reflects the new state
        // rather than the old one.
        BookDetailActivity.setIntroExpanded(activity, !BookDetailActivity.isIntroExpanded(activity));
        int visibility;
        if (BookDetailActivity.isIntroExpanded(activity)) {
            TextView tv_book_detail_jieshao = (TextView) (activity.findCachedView(ViewIds.tv_book_detail_jieshao));
            Intrinsics.checkExpressionValueIsNotNull(tv_book_detail_jieshao, "tv_book_detail_jieshao");
            tv_book_detail_jieshao.setMaxLines(100);
            ImageView iv_book_detail_open_jieshao = (ImageView) (activity.findCachedView(ViewIds.iv_book_detail_open_jieshao));
            Intrinsics.checkExpressionValueIsNotNull(iv_book_detail_open_jieshao, "iv_book_detail_open_jieshao");
            visibility = View.GONE;
            iv_book_detail_open_jieshao.setVisibility(visibility);
        } else {
            TextView tv_book_detail_jieshao = (TextView) activity.findCachedView(ViewIds.tv_book_detail_jieshao);
            Intrinsics.checkExpressionValueIsNotNull(tv_book_detail_jieshao, "tv_book_detail_jieshao");
            tv_book_detail_jieshao.setMaxLines(3);
            ImageView iv_book_detail_open_jieshao = (ImageView) activity.findCachedView(ViewIds.iv_book_detail_open_jieshao);
            Intrinsics.checkExpressionValueIsNotNull(iv_book_detail_open_jieshao, "iv_book_detail_open_jieshao");
            visibility = View.VISIBLE;
            iv_book_detail_open_jieshao.setVisibility(visibility);
        }
    }

}
