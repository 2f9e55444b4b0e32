/*
 * Pages through the books of one mall for a MallBookView. setPageTurnMode either restarts at page
 * 1 or moves to the next page, requests that page through MallRepository on an IO thread, and
 * delivers it on the main thread to MallBookConsumer, which updates page, totalPages and the
 * shared books list. The presenter and the consumer share the page counters, and a failed
 * next-page load moves page back. destroy disposes all subscriptions.
 */
package app.presenter;

import android.content.Context;

import com.pelritec.readbook.bean.MallBookBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.mvp.base.BasePresenter;
import app.mvp2.PageTurnView;
import app.remote.api.MallRepository;
import app.util.AppLogger;
import app.view.MallBookView;
import kotlin.jvm.internal.Intrinsics;

public final class MallPresenter2 extends BasePresenter<MallBookView> implements PageTurnView  {


    /**
     * 1-based page of the latest request; totalPages starts at 1, so no next-page load happens
     * until a response reports more pages.
     */
    public int page = 1;
    public int totalPages = 1;
    public int pageSize = 20;

    /**
     * Books gathered across the loaded pages; the consumer clears it on a first-page load and
     * appends to it on later ones, and the view is given this same list.
     */
    public List<MallBookBean.DataBeanX.DataBean> books = (List) (new ArrayList());
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public static final int getPage(MallPresenter2 presenter) {
        return presenter.page;
    }

    public static final void setPage(MallPresenter2 presenter, int page) {
        presenter.page = page;
    }

    public static final int getTotalPages(MallPresenter2 presenter) {
        return presenter.totalPages;
    }

    public static final void setTotalPages(MallPresenter2 presenter, int totalPages) {
        presenter.totalPages = totalPages;
    }

    public static final List getBooks(MallPresenter2 presenter) {
        return presenter.books;
    }

    public static final MallBookView getView(MallPresenter2 presenter) {
        return presenter.view;
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void setPageTurnMode(int mallId, boolean isFetchMore) {
        try {
            if (!isNetworkAvailable(view.getContext())) {
                view.showError();
                return;
            }

            if (isFetchMore) {
                // Once the last page is reached, the loading indicator is turned off and no
                // request is sent.
                if (page >= totalPages) {
                    view.showLoading(false);
                    AppLogger.logDebug("not more data");
                    return;
                }
                // The page is incremented before the request is sent, and a failed request rolls
                // it back.
                page++;
            } else {
                page = 1;
            }

            // For a second load of mall 7 the parameters are {mall_id=7, page=2, pagesize=20}.
            Map param = new HashMap();
            param.put("mall_id", mallId);
            param.put("page", page);
            param.put("pagesize", pageSize);

            Context mContext = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(mContext, "mView.mContext");
            io.reactivex.Observable<MallBookBean> mallBooks = new MallRepository(mContext)
                    .getMallBooks(param);

            // callback dispatches list of books
            MallBookConsumer consumer = new MallBookConsumer(this, isFetchMore);

            io.reactivex.disposables.Disposable disposable = mallBooks
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(consumer, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            if (isFetchMore) {
                                page--;
                            }
                            view.showError();
                        }
                    });

            disposables.add(disposable);

        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }


}
