/*
 * Loads paged column content through the SDK's CommonRequest. setBrightness picks the page to
 * fetch and sends the request. TingBookCallback later writes the server's current and total page
 * back and fills the shared items list through the static accessors below. page and totalPage both
 * start at 1, so a load-more sent before any response finds no more data.
 */
package app.presenter;

import app.mvp2.BrightnessView;
import app.view.BrowseColumnView;
import app.util.AppLogger;
import app.mvp.base.BasePresenter;
import com.pelritec.readbook.bean.BrowseColumnBean;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BrowseColumnPresenter extends BasePresenter<BrowseColumnView> implements BrightnessView{
    public int page = 1;
    public int totalPage = 1;
    public int pageSize = 20;
    /**
     * Shared with TingBookCallback, which clears this list on a refresh and appends each page to
     * it; the view is handed this same list.
     */
    public List<BrowseColumnBean.ValuesBean> items;
    public CompositeDisposable disposables = new CompositeDisposable();

    public BrowseColumnPresenter() {
        List<BrowseColumnBean.ValuesBean> list = new ArrayList<>();
        this.items = list;
    }

    @Override
    public void setBrightness(int id, boolean isMore) {
        try {
            if(!isNetworkAvailable(mView.getContext())){
                mView.finishView();
                return;
            }
            // A load-more advances page before requesting, e.g. page 2 of totalPage 4 requests
            // page 3. At or past the last page it turns loading off and sends nothing. A refresh
            // restarts at page 1.
            if(isMore){
                if(page >= totalPage){
                    mView.showLoading(false);
                    AppLogger.logDebug("not more data");
                    return;
                }else
                    page++;
            }else
                page=1;

            Map<String,String> params=new HashMap<>();
            params.put("id",String.valueOf(id));
            params.put("page",String.valueOf(page));
            params.put("count","20");
            CommonRequest.baseGetRequest("http://api.ximalaya.com/openapi-gateway-app/operation/browse_column_content", params,new TingBookCallback(this, isMore), new BrowseColumnParser());
        }catch (Exception e){
            AppLogger.logException(e);
        }
    }

    @Override
    public void destroy() {
        this.disposables.dispose();
    }

    /**
     * These static accessors let TingBookCallback read and write this presenter's pagination
     * state, list and view.
     */
    public static final int getPage(BrowseColumnPresenter presenter) {
        return presenter.page;
    }

    public static final void setPage(BrowseColumnPresenter presenter, int page) {
        presenter.page = page;
    }

    public static final int getTotalPage(BrowseColumnPresenter presenter) {
        return presenter.totalPage;
    }

    public static final void setTotalPage(BrowseColumnPresenter presenter, int totalPage) {
        presenter.totalPage = totalPage;
    }

    public static final List getItems(BrowseColumnPresenter presenter) {
        return presenter.items;
    }

    public static final BrowseColumnView getView(BrowseColumnPresenter presenter) {
        return presenter.mView;
    }
}
