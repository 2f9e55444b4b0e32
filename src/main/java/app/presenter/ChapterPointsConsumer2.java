/*
 * Handles the chapter points post response for a ReaderPresenter on the RxJava consumer path: code
 * 1 stores the bean in the presenter and then hands it on for processing, other codes are only
 * logged, and exceptions are logged, not rethrown.
 */
package app.presenter;

import app.util.AppLogger;
import com.pelritec.readbook.bean.chapterPointsPostBean;
import io.reactivex.functions.Consumer;

public final class ChapterPointsConsumer2<T> implements Consumer<chapterPointsPostBean> {
    public final ReaderPresenter presenter;


    public ChapterPointsConsumer2(ReaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(chapterPointsPostBean it) {
        try {
            if (it.getCode() == 1) {
                ReaderPresenter.setChapterPointsPost(presenter, it);
                ReaderPresenter.callHandleChapterPoints(presenter, it);
                AppLogger.INSTANCE.logDebug("send chapterPointsPost success");
            } else {
                // A non-1 code changes no presenter state.
                AppLogger.INSTANCE.logDebug("send chapterPointsPost fail " + it.getCode() + "  " + it.getMsg());
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

}
