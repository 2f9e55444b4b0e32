/*
 * Shows the history list produced by importing server records on the presenter's view;
 * saveHistoryList subscribes it on the main thread.
 */
package app.presenter;

import com.pelritec.readbook.bean.ReadHistoryBean;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class ReadHistoryListConsumer<T> implements Consumer<List<ReadHistoryBean>> {
    public final ReadHistoryPresenter presenter;

    public ReadHistoryListConsumer(ReadHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(List<ReadHistoryBean> list) {
        ReadHistoryPresenter.getView(presenter).showReadHistory(list);
    }
}
