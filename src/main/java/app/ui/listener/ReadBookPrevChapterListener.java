/*
 * Steps the reader back one chapter: works out the target index, loads that chapter page in the
 * activity, then asks the presenter to load the chapter index stored in the chapter list at that
 * position.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.bean.BookInfoBean;
import com.pelritec.readbook.bean.ChapterListBean;
import com.pelritec.readbook.bean.ReadHistoryBean;
import com.pelritec.readbook.view.activity.ReadBookActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ReadBookPrevChapterListener implements View.OnClickListener {

    public final ReadBookActivity activity;

    public ReadBookPrevChapterListener(ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // No chapter picked yet: start from the one being read
        if (ReadBookActivity.getClickChapterIndex(activity) == 0) {
            ReadBookActivity.setClickChapterIndex(activity, ReadBookActivity.getPresenter(activity).getCurrentChapterIndex());
        }
        // Example: with nothing picked and current chapter 5, the index is seeded to 5 and becomes
        // 4; a later click goes from 4 to 3 without reading the presenter again.
        ReadBookActivity.setClickChapterIndex(activity, ReadBookActivity.getClickChapterIndex(activity) - 1);
        ReadBookActivity.getClickChapterIndex(activity);
        // Clamps at 0: from 0 the decrement gives -1, which is reset to 0. Because 0 is also the
        // not-picked value, the next click seeds again from the presenter's current chapter.
        if (ReadBookActivity.getClickChapterIndex(activity) <= 0) {
            ReadBookActivity.setClickChapterIndex(activity, 0);
        }
        // The page load is requested before the history lookup, so a null history bean throws
        // after the page has already been asked for.
        ReadBookActivity.loadChapterPage(activity, ReadBookActivity.getClickChapterIndex(activity));
        ReadHistoryBean bookHistoryBean = ReadBookActivity.getPresenter(activity).getBookHistoryBean();
        if (bookHistoryBean == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        BookInfoBean bookInfoBean = bookHistoryBean.getBookInfoBean();
        Intrinsics.checkExpressionValueIsNotNull(bookInfoBean, "mPresenter.getBookHistoryBean()!!.bookInfoBean");
        // The index must be inside the chapter list; the presenter loads that element's
        // getDurChapterIndex, not the click index itself.
        Object obj = bookInfoBean.getChapterlist().get(ReadBookActivity.getClickChapterIndex(activity));
        Intrinsics.checkExpressionValueIsNotNull(obj, "mPresenter.getBookHistor\u2026rlist[mClickChapterIndex]");
        ReadBookActivity.getPresenter(activity).loadChapter(((ChapterListBean) obj).getDurChapterIndex(), true);
    }
}
