/*
 * Receives chapter points for a ReaderPresenter and acts only on code 1. It stores the bean on the
 * presenter, shows it on the view and then calls callReportRedPacketReceive, in that order. Other
 * codes are ignored silently.
 */
package app.presenter;

import com.pelritec.readbook.bean.chapterPointsGetBean;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
public final class ChapterPointsConsumer<T> implements Consumer<chapterPointsGetBean> {
    public final ReaderPresenter presenter;

    public ChapterPointsConsumer(ReaderPresenter readerPresenter) {
        this.presenter = readerPresenter;
    }

    @Override
    public final void accept(chapterPointsGetBean chapterpointsgetbean) {
        Intrinsics.checkExpressionValueIsNotNull(chapterpointsgetbean, "it");
        if (chapterpointsgetbean.getCode() == 1) {
            ReaderPresenter.setChapterPointsGet(this.presenter, chapterpointsgetbean);
            ReaderPresenter.getView(this.presenter).showChapterPoints(chapterpointsgetbean);
            ReaderPresenter.callReportRedPacketReceive(this.presenter);
        }
    }
}
