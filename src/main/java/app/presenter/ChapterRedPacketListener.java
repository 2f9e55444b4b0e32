/*
 * Timer callback for the reader presenter. It maps a position in the current book's chapter list
 * to that chapter's own index and records the reported duration under it through recordReadTime.
 */
package app.presenter;

import com.pelritec.readbook.bean.BookInfoBean;
import com.pelritec.readbook.bean.ChapterListBean;
import com.pelritec.readbook.bean.ReadHistoryBean;

import app.listener.TimeUpdateListener;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;
public final class ChapterRedPacketListener implements TimeUpdateListener {

    public final ReaderPresenter presenter;

    public ChapterRedPacketListener(ReaderPresenter readerPresenter) {
        this.presenter = readerPresenter;
    }

    @Override
    public void onTimeUpdate(int chapterIndex, long duration) {
        try {
            AppLogger.instance.logDebug("start post chapter red packet");
            ReadHistoryBean mReadHistoryBean = ReaderPresenter.getMReadHistoryBean(this.presenter);
            if (mReadHistoryBean == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            BookInfoBean bookInfoBean = mReadHistoryBean.getBookInfoBean();
            Intrinsics.checkExpressionValueIsNotNull((Object) bookInfoBean, "mReadHistoryBean!!.bookInfoBean");
            // chapterIndex is a list position. A position outside the list, or a missing history
            // or list, throws, and the catch below only logs it.
            Object obj = bookInfoBean.getChapterlist().get(chapterIndex);
            Intrinsics.checkExpressionValueIsNotNull(obj, "mReadHistoryBean!!.bookI…chapterlist[chapterIndex]");
            // Example: position 2 in a list whose entries carry indexes 3, 4 and 5 records the
            // duration under index 5.
            this.presenter.recordReadTime(((ChapterListBean) obj).getDurChapterIndex(), duration, false);
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }
}
