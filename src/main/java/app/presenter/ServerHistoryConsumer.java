/*
 * Routes a server history reply. When the code is 1 and the data holds at least one entry, it
 * hands the data to the presenter for import and display. A failure code, null data or an empty
 * list all show the empty view instead.
 */
package app.presenter;

import com.pelritec.readbook.bean.ReadHistoryServerBean;
import io.reactivex.functions.Consumer;

public final class ServerHistoryConsumer<T> implements Consumer<ReadHistoryServerBean> {
    public final ReadHistoryPresenter presenter;
    public ServerHistoryConsumer(ReadHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(ReadHistoryServerBean it) {
        if (it.getCode() != 1 || it.getData() == null || it.getData().size() <= 0) {
            ReadHistoryPresenter.getView(presenter).showEmptyView();
            return;
        }
        ReadHistoryPresenter.updateHistory(presenter, it.getData());
    }
}
