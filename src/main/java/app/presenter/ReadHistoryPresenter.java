/*
 * Loads, syncs and clears reading history for the history screen. refreshDetail picks the source:
 * local history without an ad-free key, closing the view when offline, otherwise server history,
 * which ServerHistoryConsumer sends back through updateHistory into saveHistoryList to be imported
 * and shown. Each request runs on the io scheduler, delivers on the main thread and joins one
 * CompositeDisposable that destroy disposes. Analytics helpers log events through the view's
 * context.
 */
package app.presenter;

import app.ads.AdFreeManager;
import app.analytics.Analytics;
import app.mvp.base.BasePresenter;
import app.mvp2.BookDetailView;
import app.remote.api.ReadHistoryRepository;
import app.res.StringRes;
import app.util.AppLogger;
import app.view.ReadHistoryView;
import com.pelritec.readbook.bean.ReadHistoryBean;
import com.pelritec.readbook.bean.ReadHistoryServerBean;
import com.pelritec.readbook.bean.ServerStatus;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReadHistoryPresenter extends BasePresenter<ReadHistoryView> implements BookDetailView {

    /**
     * Holds every subscription started here so destroy can cancel them together; after disposal,
     * any subscription added to it is disposed at once.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * These static helpers let the consumer classes reach the view and the import step through the
     * presenter.
     */
    public static final ReadHistoryView getView(ReadHistoryPresenter presenter) {
        return presenter.mView;
    }

    public static final void updateHistory(ReadHistoryPresenter presenter, List list) {
        presenter.saveHistoryList(list);
    }

    @Override
    public void dismissDialog() {
        try {
            // Starts a history sync whose Integer result EmptyIntegerConsumer discards.
            Observable<Integer> observable =
                    new ReadHistoryRepository(mView.getContext()).syncHistory();
            Consumer<Integer> refreshConsumer = EmptyIntegerConsumer.INSTANCE;
            Disposable subscription = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(refreshConsumer);
            disposables.add(subscription);
        } catch (Exception e) {
        }
    }

    @Override
    public void refreshDetail() {
        try {
            // Without an ad-free key the local source is used and the server is not contacted.
            if (!AdFreeManager.Companion.getInstance(mView.getContext()).isAdFreeKeySet()) {
                loadLocalHistory();
                return;
            }

            // With a key but no network, the screen is closed rather than falling back to local
            // history.
            if (!isNetworkAvailable(mView.getContext())) {
                mView.finishView();
                return;
            }

            Observable<ReadHistoryServerBean> countObservable =
                    new ReadHistoryRepository(mView.getContext()).getServerHistory();
            // On success, the consumer hands non-empty data to saveHistoryList; stream errors go
            // to AppLogger.
            Consumer<ReadHistoryServerBean> orderHistoryConsumer = new ServerHistoryConsumer(this);
            Disposable subscription = countObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(orderHistoryConsumer, AppLogger::logThrowable);
            disposables.add(subscription);
        } catch (Exception e) {
        }
    }

    /**
     * Passes server entries to the repository's import step and shows the resulting
     * ReadHistoryBean list through ReadHistoryListConsumer.
     */
    public final void saveHistoryList(List<ReadHistoryServerBean.DataBean> mList) {
        try {
            Observable<List<ReadHistoryBean>> observable =
                    new ReadHistoryRepository(mView.getContext()).importServerHistory(mList);
            Consumer<List<ReadHistoryBean>> refreshConsumer = new ReadHistoryListConsumer(this);
            Disposable subscription = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(refreshConsumer, AppLogger::logThrowable);
            disposables.add(subscription);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the repository's local history and shows it through ReadHistoryRefreshConsumer.
     */
    public void loadLocalHistory() {
        try {
            Observable<List<ReadHistoryBean>> observable =
                    new ReadHistoryRepository(mView.getContext()).getLocalHistory();
            Consumer<List<ReadHistoryBean>> refreshConsumer = new ReadHistoryRefreshConsumer(this);
            Disposable subscription = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(refreshConsumer);
            disposables.add(subscription);
        } catch (Exception e) {
        }
    }

    @Override
    public void showEmptyState() {
        try {
            // Requests a server status whose reply ClearHistoryConsumer only logs as success or
            // failure of clearing all history.
            Observable<ServerStatus> observable =
                    new ReadHistoryRepository(mView.getContext()).getServerStatus();
            Consumer<ServerStatus> refreshConsumer = ClearHistoryConsumer.INSTANCE;
            Disposable subscription = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(refreshConsumer);
            disposables.add(subscription);
        } catch (Exception e) {
        }
    }

    @Override
    public void destroy() {
        // Cancels in-flight requests so that no consumer reaches the view after destroy.
        disposables.dispose();
    }

    /**
     * @param type 埋点显示类型
     */
    @Override
    public void showBookTitle(String type) {
        // The type string is used directly as the event name.
        Analytics.EventTracker.get(mView.getContext()).logEvent(type);
    }

    // Names the history screen's listeners use.
    public void trackEvent(String type) {
        // trackEvent and refresh simply forward to showBookTitle and refreshDetail.
        showBookTitle(type);
    }

    public void refresh() {
        refreshDetail();
    }

    @Override
    public void setFavorite(String logType, boolean success) {
        try {
            int type = 1;
            // Success maps to type 1 with the success string, and failure to type 2 with the fail
            // string. For example, setFavorite("x", false) logs event x with type 2.
            String orderStatus = mView.getContext().getString(StringRes.success);
            if (!success) {
                type = 2;
                orderStatus = mView.getContext().getString(StringRes.fail);
            }
            Map<String, Object> prefs = new HashMap<>();
            prefs.put("type", type);
            prefs.put("name", orderStatus);
            Analytics.EventTracker.get(mView.getContext())
                    .log(logType, prefs);
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }
}
