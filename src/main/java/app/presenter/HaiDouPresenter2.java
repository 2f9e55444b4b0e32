/*
 * Loads the HaiDou list page by page and keeps paging state shared with HaiDouConsumer through
 * static accessors. setHintVisible builds the page request, runs it on an IO thread and delivers
 * the result on the main thread to HaiDouConsumer, or to an inline error consumer that undoes the
 * page step. Every subscription goes into disposables, which destroy clears so pending results
 * stop reaching the view.
 */
package app.presenter;

import app.analytics.Analytics;
import app.mvp.base.BasePresenter;
import app.mvp2.CommentView;
import app.remote.api.HaiDouRepo;
import app.util.AppLogger;
import app.view.HaiDouView;
import com.pelritec.readbook.bean.HaiDouBean;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HaiDouPresenter2 extends BasePresenter<HaiDouView> implements CommentView {

    /**
     * pageIndex is the last page requested or confirmed by the server; lastPage is the server's
     * last page, so next-page loads stop once pageIndex reaches it.
     */
    public int pageIndex = 1;
    public int lastPage = 1;
    public int pageSize = 20;
    /**
     * Items from all pages loaded so far, filled and cleared by HaiDouConsumer.
     */
    public List<HaiDouBean.DataBeanX.DetailBean.DataBean> dataList = new ArrayList<>();
    public CompositeDisposable disposables = new CompositeDisposable();

    public HaiDouPresenter2() {
    }

    @Override
    public void destroy() {
        disposables.clear();
    }

    @Override
    public void showHint(String logType) {
        // Records a click event under the given log type.
        Analytics.holder.getTracker(mView.getContext()).trackClick(logType);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void setHintVisible(final boolean refresh) {
        try {
            // With no network, loading is stopped and paging state is left untouched.
            if (!isNetworkAvailable(mView.getContext())) {
                mView.hideLoading();
                return;
            }
            if (refresh) {
                // Example: pageIndex 5 with lastPage 5 turns loading off and sends nothing;
                // pageIndex 2 of 5 becomes 3 and page 3 is requested.
                if (pageIndex >= lastPage) {
                    mView.showLoading(false);
                    AppLogger.INSTANCE.logDebug("not more data");
                    return;
                }
                // pageIndex is advanced before the request and is rolled back if the request
                // fails, though a success overwrites it with the server's page.
                pageIndex += 1;
            } else {
                // refresh false restarts from page 1; the consumer then replaces dataList.
                pageIndex = 1;
            }
            Map<String, Integer> map = new HashMap<>();
            map.put("page", pageIndex);
            map.put("pagesize", pageSize);
            Observable<HaiDouBean> obs = new HaiDouRepo(mView.getContext()).getHaiDou(map);
            Disposable disposable = obs
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HaiDouConsumer(this, refresh), new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            if (refresh) {
                                pageIndex -= 1;
                            }
                            mView.hideLoading();
                            AppLogger.INSTANCE.logDebug(String.valueOf(throwable));
                        }
                    });
            disposables.add(disposable);
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    /**
     * Static accessors used by the consumer to read and write this presenter's fields.
     */
    public static final int getPageIndex(HaiDouPresenter2 presenter) {
        return presenter.pageIndex;
    }

    public static final void setPageIndex(HaiDouPresenter2 presenter, int p) {
        presenter.pageIndex = p;
    }

    public static final int getLastPage(HaiDouPresenter2 presenter) {
        return presenter.lastPage;
    }

    public static final void setLastPage(HaiDouPresenter2 presenter, int p) {
        presenter.lastPage = p;
    }

    public static final List getDataList(HaiDouPresenter2 presenter) {
        return presenter.dataList;
    }

    public static final HaiDouView getView(HaiDouPresenter2 presenter) {
        return presenter.mView;
    }
}
