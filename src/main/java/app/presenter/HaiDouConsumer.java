/*
 * Applies one page of the HaiDou list response to a HaiDouPresenter2. On code 1 it copies the
 * server's current and last page into the presenter, either replaces (refresh false) or extends
 * (refresh true) the shared dataList, and pushes the bean and the list to the view; other codes
 * leave the list alone. An exception thrown here is routed by RxJava to the presenter's error
 * consumer.
 */
package app.presenter;

import com.pelritec.readbook.bean.HaiDouBean;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class HaiDouConsumer<T> implements Consumer<HaiDouBean> {
    public final HaiDouPresenter2 presenter;
    public final boolean refresh;
    public HaiDouConsumer(HaiDouPresenter2 presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public final void accept(HaiDouBean it) {
        if (it.getCode() == 1) {
            // The server's page numbers overwrite the one the presenter advanced before the
            // request.
            HaiDouPresenter2.setPageIndex(presenter, it.getData().getDetail().getCurrent_page());
            HaiDouPresenter2.setLastPage(presenter, it.getData().getDetail().getLast_page());
            List<HaiDouBean.DataBeanX.DetailBean.DataBean> tempData = it.getData().getDetail().getData();
            if (!refresh) {
                if (HaiDouPresenter2.getDataList(presenter).size() > 0) {
                    HaiDouPresenter2.getDataList(presenter).clear();
                }
            }
            HaiDouPresenter2.getDataList(presenter).addAll(tempData);

            HaiDouPresenter2.getView(presenter).showHaiDou(it);
            HaiDouPresenter2.getView(presenter).showDetails(HaiDouPresenter2.getDataList(presenter));
            // Loading stays on while more pages exist: current 2 of last 4 passes true, current 4
            // of 4 goes to showLoading(false).
            if (HaiDouPresenter2.getPageIndex(presenter) < HaiDouPresenter2.getLastPage(presenter)) {
                HaiDouPresenter2.getView(presenter).showLoading(HaiDouPresenter2.getPageIndex(presenter) < HaiDouPresenter2.getLastPage(presenter));
            } else {
                HaiDouPresenter2.getView(presenter).showLoading(false);
            }
        } else {
            // Any non-1 code stops the loading indicator and takes back the page that a load-more
            // had moved on to; the list is left as it was.
            if (refresh) {
                HaiDouPresenter2.setPageIndex(presenter, HaiDouPresenter2.getPageIndex(presenter) - 1);
            }
            HaiDouPresenter2.getView(presenter).hideLoading();
        }
    }

}
