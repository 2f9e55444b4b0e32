/*
 * Receives the locally stored chapter list for the reader presenter, stores it on the current
 * book, picks the position to start from and opens that chapter. The start position defaults to
 * the history's saved chapter. A non-zero requested chapter index replaces it with the list
 * position whose chapter carries that index, if one is found.
 */
package app.presenter;

import com.pelritec.readbook.bean.BookInfoBean;
import com.pelritec.readbook.bean.ChapterListBean;
import com.pelritec.readbook.bean.ReadHistoryBean;

import app.util.AppLogger;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ChapterListConsumer<T> implements Consumer<List<ChapterListBean>> {

    public final ReaderPresenter presenter;

    public ChapterListConsumer(ReaderPresenter readerPresenter) {
        this.presenter = readerPresenter;
    }

    @Override
    public final void accept(List<ChapterListBean> list) {
        // An empty list does nothing: no position is set and no chapter is opened.
        if (list.size() > 0) {
            AppLogger.instance.logDebug("local catalog list size " + list.size());
            ReaderPresenter readerPresenter = this.presenter;
            Intrinsics.checkExpressionValueIsNotNull((Object) list, "it");
            ReaderPresenter.handleChapterList(readerPresenter, list);
            ReadHistoryBean readHistoryBean = ReaderPresenter.getMReadHistoryBean(this.presenter);
            // The reader history must already be set, since nothing here catches the
            // NullPointerException thrown when it is null.
            if (readHistoryBean == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            BookInfoBean bookInfoBean = readHistoryBean.getBookInfoBean();
            Intrinsics.checkExpressionValueIsNotNull((Object) bookInfoBean, "mReadHistoryBean!!.bookInfoBean");
            // Storing the list on the book info lets ChapterRedPacketListener map a list position
            // back to a chapter index through it.
            bookInfoBean.setChapterlist(list);
            ReaderPresenter indexOwner = this.presenter;
            ReadHistoryBean historyForIndex = ReaderPresenter.getMReadHistoryBean(indexOwner);
            if (historyForIndex == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The history's saved chapter stays as the position when no request is set or no entry
            // matches.
            ReaderPresenter.setCurrentChapterIndex(indexOwner, historyForIndex.getDurChapter());
            // Move to the list position whose chapter matches the requested chapter index
            if (ReaderPresenter.getRequestedChapterIndex(this.presenter) != 0) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // Example: a requested index of 5 with entries carrying chapter indexes 3, 4
                    // and 5 gives position 2. Only the first match is taken.
                    if (list.get(i).getDurChapterIndex() == ReaderPresenter.getRequestedChapterIndex(this.presenter)) {
                        ReaderPresenter.setCurrentChapterIndex(this.presenter, i);
                        break;
                    }
                }
            }
            // Runs once the position is final, whether it came from the history or from the
            // search.
            ReaderPresenter.openCurrentChapter(this.presenter);
        }
    }
}
