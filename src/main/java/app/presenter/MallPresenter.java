/*
 * Loads book-mall content for one view. setHistoryExpanded fetches a category's sections or reuses
 * a cached copy, setHistoryChecked pages through a pull list, removeHistory fetches banners, and
 * selectHistory and moveHistory send analytics events. Requests subscribe on the io scheduler and
 * reach the view on the main thread through MallInfoConsumer, MallPullListConsumer and
 * SlideDataConsumer. Those consumers read and write the paging and retry fields through the static
 * accessors. The response cache and its timestamp are static, so every instance shares them, and
 * destroy disposes all pending subscriptions.
 */
package app.presenter;

import android.content.Context;

import app.util.AppLogger;
import app.remote.api.MallRepository;
import app.mvp2.ChapterView;
import app.view.BookMallView;
import app.mvp.base.BasePresenter;
import app.res.StringRes;
import app.analytics.Analytics;
import com.pelritec.readbook.bean.BookMallInfo;
import com.pelritec.readbook.bean.MallPullListBean;
import com.pelritec.readbook.bean.SlideDataBean;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class MallPresenter extends BasePresenter<BookMallView> implements ChapterView {
    /**
     * Milliseconds of the last successful mall load. One timestamp covers every category id, so
     * loading any category renews the window for all cached entries.
     */
    public static long lastRequestTime;
    /**
     * Last full response per category id, kept for as long as the class is loaded and shared by
     * all presenters.
     */
    public static Map<Integer, BookMallInfo> bookCache = new HashMap<>();   //缓存数据

    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();    //资源管理类

    /**
     * currentPage and lastPage track pull-list paging. Both start at 1, so a loadMore call before
     * any response finds no further page and returns.
     */
    public int currentPage = 1;
    public int lastPage = 1;
    /**
     * Sent as pagesize with every pull-list request.
     */
    public int pageSize = 10;
    /**
     * Counts consecutive failed pull-list loads. MallPullListConsumer retries while the count is
     * at most maxTryCount and resets it to 0 after a success.
     */
    public int tryCount;
    public int maxTryCount = 3;

    public static final Map<Integer, BookMallInfo> getBookCache() {
        return bookCache;
    }

    public static final int getTryCount(MallPresenter presenter) {
        return presenter.tryCount;
    }

    public static final void setTryCount(MallPresenter presenter, int tryCount) {
        presenter.tryCount = tryCount;
    }

    /**
     * Takes a raw List so consumers can pass the response list directly; it only delegates to
     * sortBooks.
     */
    public static final void sortBookList(MallPresenter presenter, List bookList) {
        presenter.sortBooks(bookList);
    }

    public static final int getCurrentPage(MallPresenter presenter) {
        return presenter.currentPage;
    }

    public static final void setLastRequestTime(long time) {
        MallPresenter.lastRequestTime = time;
    }

    public static final void setCurrentPage(MallPresenter presenter, int currentPage) {
        presenter.currentPage = currentPage;
    }

    public static final int getLastPage(MallPresenter presenter) {
        return presenter.lastPage;
    }

    public static final void setLastPage(MallPresenter presenter, int lastPage) {
        presenter.lastPage = lastPage;
    }

    public static final BookMallView getView(MallPresenter presenter) {
        return presenter.mView;
    }

    public static final int getMaxTryCount(MallPresenter presenter) {
        return presenter.maxTryCount;
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void selectHistory(int type) {
        try {
            // Maps the view's type to an analytics id and name: 2 gives id 2 with nvpin, 4 gives
            // id 3 with jingxuan, and any other value falls back to id 1 with nanpin. Here both
            // values are sent as strings in a mall_show event.
            int typeId = 1;
            String typeName = mView.getContext().getString(StringRes.nanpin);
            if (type == 2) {
                typeId = 2;
                typeName = mView.getContext().getString(StringRes.nvpin);
            } else if (type == 4) {
                typeId = 3;
                typeName = mView.getContext().getString(StringRes.jingxuan);
            }
            Map<String, String> params = new HashMap<>();
            params.put("type", String.valueOf(typeId));
            params.put("name", typeName);
            Analytics.Companion.getInstance(mView.getContext()).onEvent("mall_show", params);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    // 请求网络数据
    @Override
    public void setHistoryChecked(int catId, boolean loadMore) {
        try {
            // Stops before building the repository, which needs the view's context.
            if (mView.getContext() == null) {
                return;
            }
            // Without a network the view is closed instead of sending a request.
            if (!isNetworkAvailable(mView.getContext())) {
                mView.finishView();
                return;
            }
            // A fresh load restarts at page 1. loadMore moves currentPage forward before the
            // request, e.g. from 2 to 3 when lastPage is 5, and at the last page it turns the
            // indicator off and sends nothing.
            if (!loadMore) {
                currentPage = 1;
            } else {
                if (currentPage < lastPage) {
                    currentPage++;
                } else {
                    mView.showLoading(false);
                    AppLogger.logDebug("not more data");
                    return;
                }
            }
            Map<String, Integer> params = new HashMap<>();
            params.put("cat_id", catId);
            params.put("page", currentPage);
            params.put("pagesize", pageSize);

            MallRepository repository = new MallRepository(mView.getContext());
            io.reactivex.Observable<MallPullListBean> observable = repository.getPullList(params);
            // The consumer gets catId and loadMore so that a failed page can repeat this same
            // call.
            io.reactivex.disposables.Disposable disposable = observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new MallPullListConsumer<MallPullListBean>(this, catId, loadMore));
            disposables.add(disposable);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void moveHistory(int type, int sort) {
        try {
            // Same type mapping as selectHistory, but the values go as numbers together with the
            // banner's sort position in a mall_banner_click event.
            int typeId = 1;
            String typeName = mView.getContext().getString(StringRes.nanpin);
            if (type == 2) {
                typeId = 2;
                typeName = mView.getContext().getString(StringRes.nvpin);
            } else if (type == 4) {
                typeId = 3;
                typeName = mView.getContext().getString(StringRes.jingxuan);
            }
            Map<String, Object> params = new HashMap<>();
            params.put("type", typeId);
            params.put("name", typeName);
            params.put("sort", sort);
            Analytics.Companion.getInstance(mView.getContext()).onEvent("mall_banner_click", params);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    // 获取书城数据，半小时内优先使用缓存
    @Override
    public void setHistoryExpanded(int catId, boolean refresh) {
        try {
            List<BookMallInfo.DataBean> bookList;
            // The window is 30 * 60 * 1000 = 1,800,000 ms from the shared lastRequestTime. A
            // refresh, a missing entry, or an age of 30 minutes or more all go to the network.
            boolean isCacheValid = System.currentTimeMillis() - lastRequestTime < 30 * 60 * 1000;
            WeakReference<Context> mWeakReference = new WeakReference<>(mView.getContext());
            if (!refresh && bookCache.containsKey(catId) && isCacheValid) {
                // The cached list is sorted again before it is shown.
                bookList = bookCache.get(catId).getData();
                sortBooks(bookList);
                mView.showBookList(bookList);
            } else {
                // If the view's context is null, requireNonNull throws and the catch below ends
                // the call without a request.
                MallRepository repository = new MallRepository(Objects.requireNonNull(mWeakReference.get()));
                io.reactivex.Observable<BookMallInfo> observable = repository.getMallInfo(catId);
                io.reactivex.disposables.Disposable disposable = observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new MallInfoConsumer<BookMallInfo>(this, catId));
                disposables.add(disposable);
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void removeHistory(String position) {
        try {
            // Without a network this returns silently, leaving any banners already shown in place.
            if (!isNetworkAvailable(mView.getContext())) {
                return;
            }
            MallRepository repository = new MallRepository(mView.getContext());
            io.reactivex.Observable<SlideDataBean> observable = repository.getSlideData(position);
            io.reactivex.disposables.Disposable disposable = observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SlideDataConsumer<SlideDataBean>(this));
            disposables.add(disposable);
        } catch (Exception e) {
        }
    }

    public final void sortBooks(List<BookMallInfo.DataBean> bookList) {
        try {
            // Orders the sections with BookSortComparator. Any exception from sorting is
            // swallowed, and the list is shown in whatever order it then has.
            Collections.sort(bookList, BookSortComparator.INSTANCE);
        } catch (Exception e) {
        }
    }
}
