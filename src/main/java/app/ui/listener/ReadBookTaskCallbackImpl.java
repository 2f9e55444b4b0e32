/*
 * Answers the reading page's confirm/cancel dialog. While the activity is exiting, confirm marks
 * the task confirmed and then continues or starts it, and cancel finishes the exit. When the
 * activity is not exiting, confirm reloads the presenter's current chapter and cancel does
 * nothing.
 */
package app.ui.listener;

import com.pelritec.readbook.bean.BookInfoBean;
import com.pelritec.readbook.bean.ChapterListBean;
import com.pelritec.readbook.bean.ReadHistoryBean;
import com.pelritec.readbook.view.activity.ReadBookActivity;
import app.util.AppLogger;

/**
 * 对话框回调 - 具体事务由 ReadBookActivity 实现
 */
public final class ReadBookTaskCallbackImpl
        implements app.listener.DialogListener {

    public final ReadBookActivity activity;

    public ReadBookTaskCallbackImpl(ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        try {
            if (ReadBookActivity.isExiting(activity)) {
                ReadBookActivity.setTaskConfirmed(activity, true);
                if (ReadBookActivity.getPresenter(activity).canContinue()) {
                    ReadBookActivity.getPresenter(activity).continueTask();
                } else {
                    ReadBookActivity.getPresenter(activity).startTask();
                }
                return;
            }
            // The presenter's chapter index is a position in the history book's chapter list. That
            // chapter's stored index is what loadChapter receives, together with 0L and true.
            int chapterIndex = ReadBookActivity.getPresenter(activity).getChapterIndex();
            ReadHistoryBean rhb = ReadBookActivity.getPresenter(activity).getBookHistoryBean();
            BookInfoBean book = rhb.getBookInfoBean();
            ChapterListBean chapter = book.getChapterlist().get(chapterIndex);
            int chapterId = chapter.getDurChapterIndex();
            ReadBookActivity.getPresenter(activity).loadChapter(chapterId, 0L, true);
            ReadBookActivity.onChapterJumped(activity);
        } catch (Exception e) {
            // An index outside the list, or a null history or book, throws before loading and is
            // only logged, so no chapter loads and no jump is reported.
            AppLogger.logException(e);
        }
    }

    @Override
    public void onCancel() {
        if (ReadBookActivity.isExiting(activity)) {
            ReadBookActivity.exitRead(activity);
        }
    }
}
