/*
 * Moves the reader on by one chapter. The activity's click index is seeded from the presenter's
 * current chapter when it is 0. It is then incremented, clamped to the last list entry and passed
 * to onChapterSelected. Finally it is mapped to that entry's own chapter index, which the
 * presenter loads.
 */
package app.ui.listener;

import android.view.View;

import app.util.AppLogger;
import com.pelritec.readbook.bean.BookInfoBean;
import com.pelritec.readbook.bean.ChapterListBean;
import com.pelritec.readbook.bean.ReadHistoryBean;
import com.pelritec.readbook.view.activity.ReadBookActivity;
import kotlin.jvm.internal.Intrinsics;
/**
 * 下一个章节
 *
 */

public final class NextChapterClickListener implements View.OnClickListener {
    public final ReadBookActivity activity;

    public NextChapterClickListener(final ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        AppLogger.logDebug("mClickChapterIndex " + ReadBookActivity.getClickChapterIndex(activity));

        // 0 counts as unset. With the presenter at chapter 5, the first click seeds 5 and the
        // increment below makes it 6.
        if (ReadBookActivity.getClickChapterIndex(activity) == 0) {
            ReadBookActivity.setClickChapterIndex(activity, ReadBookActivity.getPresenter(activity).getCurrentChapterIndex());
        }
        ReadBookActivity.setClickChapterIndex(activity, ReadBookActivity.getClickChapterIndex(activity) + 1);
        ReadBookActivity.getClickChapterIndex(activity);

        ReadHistoryBean mHistoryBook = ReadBookActivity.getPresenter(activity).getBookHistoryBean();
        int size;
        if (mHistoryBook == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        BookInfoBean bookInfoBean = mHistoryBook.getBookInfoBean();
        Intrinsics.checkExpressionValueIsNotNull(bookInfoBean, "mPresenter.getBookHistoryBean()!!.bookInfoBean");

        // Clamp: with 10 chapters, an index of 10 becomes 9, so clicking past the end loads the
        // last chapter again. An empty list gives -1, and the get below then throws.
        if (ReadBookActivity.getClickChapterIndex(activity) >= (size = bookInfoBean.getChapterlist().size())) {
            ReadBookActivity.setClickChapterIndex(activity, size - 1);
        }

        ReadBookActivity.onChapterSelected(activity, ReadBookActivity.getClickChapterIndex(activity));
        ReadHistoryBean mHistoryBook1 = ReadBookActivity.getPresenter(activity).getBookHistoryBean();
        if (mHistoryBook1 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        BookInfoBean bookInfoBean1 = mHistoryBook1.getBookInfoBean();
        Intrinsics.checkExpressionValueIsNotNull(bookInfoBean1, "mPresenter.getBookHistoryBean()!!.bookInfoBean");
        ChapterListBean chapterListBean = bookInfoBean1.getChapterlist().get(ReadBookActivity.getClickChapterIndex(activity));
        Intrinsics.checkExpressionValueIsNotNull(chapterListBean, "mPresenter.getBookHistor\u2026rlist[mClickChapterIndex]");
        // The load uses the entry's stored durChapterIndex rather than its list position, so the
        // two need not be equal.
        int chapterIndex = chapterListBean.getDurChapterIndex();
        ReadBookActivity.getPresenter(activity).loadChapter(chapterIndex, false);
    }
}
