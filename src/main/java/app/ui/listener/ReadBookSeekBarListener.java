/*
 * Maps the read-style listener callbacks onto the reader's chapter seek bar. The font-scale
 * callback starts a seek and shows progress, and the line-spacing callback only shows progress.
 * The margin callback ends the seek by clamping the value to the chapter list and jumping there.
 * The paragraph-spacing callback is unused.
 */
package app.ui.listener;

import com.pelritec.readbook.bean.BookInfoBean;
import com.pelritec.readbook.bean.ChapterListBean;
import com.pelritec.readbook.bean.ReadHistoryBean;
import com.pelritec.readbook.view.activity.ReadBookActivity;

import app.listener.ReadStyleListener;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;

public final class ReadBookSeekBarListener implements ReadStyleListener {
    public final ReadBookActivity activity;

    public ReadBookSeekBarListener(ReadBookActivity readBookActivity) {
        this.activity = readBookActivity;
    }

    @Override
    public void onMarginChanged(float f) {
        try {
            // The seeking flag is cleared first, so it is false even if the jump below fails.
            ReadBookActivity.setSeeking(this.activity, false);
            int i = (int) f;
            ReadHistoryBean readRecord = ReadBookActivity.getPresenter(this.activity).getReadRecord();
            if (readRecord != null) {
            	BookInfoBean bookInfoBean2 = readRecord.getBookInfoBean();
                Intrinsics.checkExpressionValueIsNotNull(bookInfoBean2, "mPresenter.getBookHistoryBean()!!.bookInfoBean");
                int size = bookInfoBean2.getChapterlist().size();
                // Values at or past the list size clamp to the last index, so 12.0 with 10
                // chapters becomes 9. Smaller values are truncated, so 4.7 becomes 4.
                if (f >= ((float) size)) {
                    i = size - 1;
                }
                ReadBookActivity.showSeekChapter(this.activity, i);
                ReadHistoryBean readRecord2 = ReadBookActivity.getPresenter(this.activity).getReadRecord();
                if (readRecord2 != null) {
                    BookInfoBean bookInfoBean = readRecord2.getBookInfoBean();
                    Intrinsics.checkExpressionValueIsNotNull(bookInfoBean, "mPresenter.getBookHistoryBean()!!.bookInfoBean");
                    // The list position is converted to that chapter's own durChapterIndex, and
                    // that index is what the presenter receives.
                    Object obj = bookInfoBean.getChapterlist().get(i);//从目录中选中当前章节
                    Intrinsics.checkExpressionValueIsNotNull(obj, "mPresenter.getBookHistor…ean.chapterlist[position]");
                    int durChapterIndex = ((ChapterListBean) obj).getDurChapterIndex();
                    ReadBookActivity.getPresenter(this.activity).setCurrentPage(durChapterIndex);
                } else {
                    Intrinsics.throwNpe();
                    return;
                }
            } else {
                // A null read record throws here, and the catch below logs it, so no jump takes
                // place.
                Intrinsics.throwNpe();
                return;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            return;
        }
    }

    @Override
    public void onFontScaleChanged(float f) {
        ReadBookActivity.setSeeking(this.activity, true);
        ReadBookActivity.showSeekProgress(this.activity, f);
    }

    @Override
    public void onParagraphSpacingChanged(float f) {
    }

    @Override
    public void onLineSpacingChanged(float f) {
        ReadBookActivity.showSeekProgress(this.activity, f);
    }
}
