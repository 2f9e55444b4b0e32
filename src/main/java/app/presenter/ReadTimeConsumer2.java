/*
 * Applies a successful read-time response to the reader presenter. It passes the data with the
 * constant 2 to applyReadTimeData, updates the task duration when a task is attached, then
 * notifies the presenter. Responses with any other code are ignored.
 */
package app.presenter;

import com.pelritec.readbook.bean.ReadTimeBean;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
public final class ReadTimeConsumer2<T> implements Consumer<ReadTimeBean> {

    public final ReaderPresenter presenter;

    public ReadTimeConsumer2(ReaderPresenter readerPresenter) {
        this.presenter = readerPresenter;
    }

    @Override
    public final void accept(ReadTimeBean readTimeBean) {
        Intrinsics.checkExpressionValueIsNotNull((Object) readTimeBean, "it");
        if (readTimeBean.getCode() == 1) {
            ReaderPresenter.applyReadTimeData(this.presenter, 2, readTimeBean.getData());
            // -1 means there is no read task attached to the response
            if (readTimeBean.getReadTask() != -1) {
                // Setting this before onReadTimeUpdated means that call runs with the new duration
                // already in place.
                ReaderPresenter.setTaskDuration(this.presenter, readTimeBean.getDuration());
            }
            ReaderPresenter.onReadTimeUpdated(this.presenter);
        }
    }
}
