/*
 * Shows the local history list read by loadLocalHistory on the presenter's view, reaching the view
 * through the presenter's static accessor.
 */
package app.presenter;

import com.pelritec.readbook.bean.ReadHistoryBean;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class ReadHistoryRefreshConsumer<T> implements Consumer<List<ReadHistoryBean>> {
    public final ReadHistoryPresenter presenter;
    public ReadHistoryRefreshConsumer(ReadHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(List<ReadHistoryBean> list) {
        ReadHistoryPresenter.getView(presenter).showReadHistory(list);
    }
}
