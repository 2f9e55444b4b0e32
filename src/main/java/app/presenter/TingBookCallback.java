/*
 * Receives a column page from the SDK for BrowseColumnPresenter. It syncs the presenter's page and
 * totalPage with the server's values, merges the items into the shared list and updates the view.
 * An error finishes the view, and a null response changes nothing.
 */
package app.presenter;

import app.util.AppLogger;
import com.pelritec.readbook.bean.BrowseColumnBean;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;

import java.util.List;

/**
 * ting book more callback
 */
public final class TingBookCallback implements IDataCallBack<BrowseColumnBean> {
    public final BrowseColumnPresenter presenter;
    public final boolean isLoadMore;

    public TingBookCallback(BrowseColumnPresenter presenter, boolean isLoadMore) {
        this.presenter = presenter;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onSuccess(BrowseColumnBean o) {
        if (o != null) {
            AppLogger.logDebug("ting book more success ");
            // The server's current_page overwrites the page the presenter advanced to, so
            // pagination follows the response.
            BrowseColumnPresenter.setPage(presenter, o.getCurrent_page());
            BrowseColumnPresenter.setTotalPage(presenter, o.getTotal_page());
            List<BrowseColumnBean.ValuesBean> tempData = o.getValues();
            // A refresh replaces the list, while a load-more appends to it. showLoading gets true
            // only while pages remain, e.g. page 3 of 3 gives false.
            if (!isLoadMore && BrowseColumnPresenter.getItems(presenter).size() > 0)
                BrowseColumnPresenter.getItems(presenter).clear();
            BrowseColumnPresenter.getItems(presenter).addAll(tempData);
            BrowseColumnPresenter.getView(presenter).showColumnValues(BrowseColumnPresenter.getItems(presenter));
            boolean needLoad = false;
            if (BrowseColumnPresenter.getPage(presenter) < BrowseColumnPresenter.getTotalPage(presenter))
                needLoad = true;
            BrowseColumnPresenter.getView(presenter).showLoading(needLoad);
        }
    }

    @Override
    public void onError(int i, String message) {
        AppLogger.logDebug("ting book more error " + message);
        BrowseColumnPresenter.getView(presenter).finishView();
    }
}
