/*
 * Presenter for the rank screen, implementing TimerView. Two of its methods send analytics events
 * for rank list and rank book clicks. The other two start RxJava fetches from RankRepository,
 * whose results reach the view through RankNameConsumer and RankBookConsumer. Every subscription
 * joins one CompositeDisposable, which destroy disposes. After that, RxJava disposes any newly
 * added subscription at once, so fetches started after destroy deliver nothing.
 */
package app.presenter;

import android.content.Context;

import com.pelritec.readbook.bean.RankBook;
import com.pelritec.readbook.bean.RankName;

import java.util.HashMap;
import java.util.Map;

import app.analytics.Analytics;
import app.mvp2.TimerView;
import app.mvp.base.BasePresenter;
import app.remote.api.RankRepository;
import app.res.StringRes;
import app.util.AppLogger;
import app.view.RankView;

public final class RankPresenter extends BasePresenter<RankView> implements TimerView {
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public static final RankView getView(RankPresenter presenter) {
        return presenter.mView;
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    /**
     * Sends "rank_book_click" with type = rankId, name = the nanpin string (or the nvpin string
     * when rankId is 2), listid = bookId and bookid = exposureId. For example, (2, 7, 99) gives
     * type "2", the nvpin text, listid "7" and bookid "99".
     */
    @Override
    public void setTimerValues(int rankId, int bookId, int exposureId) {
        try {
            String type = mView.getMContext().getString(StringRes.nanpin);
            if (rankId == 2) {
                type = mView.getMContext().getString(StringRes.nvpin);
            }
            Map params = new HashMap<>();
            params.put("type", String.valueOf(rankId));
            params.put("name", type);
            params.put("listid", String.valueOf(bookId));
            params.put("bookid", String.valueOf(exposureId));
            Context context = mView.getMContext();
            Analytics.Companion.getInstance(context).trackEventWithParams("rank_book_click", params);
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }

    /**
     * Sends "rank_ranklist_click" with the same type, name and listid values as setTimerValues,
     * but no bookid entry.
     */
    @Override
    public void setTimerRange(int rankId, int bookId) {
        try {
            String type = mView.getMContext().getString(StringRes.nanpin);
            if (rankId == 2) {
                type = mView.getMContext().getString(StringRes.nvpin);
            }
            Map params = new HashMap<>();
            params.put("type", String.valueOf(rankId));
            params.put("name", type);
            params.put("listid", String.valueOf(bookId));
            Context context = mView.getMContext();
            Analytics.Companion.getInstance(context).trackEventWithParams("rank_ranklist_click", params);
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }

    @Override
    public void setTimerStep(int rankId) {
        try {
            Context context = mView.getMContext();
            io.reactivex.Observable<RankName> rankNames = new RankRepository(context).fetchRankName(rankId);
            RankNameConsumer consumer = new RankNameConsumer<>(this);
            // The name list is fetched on the io scheduler and delivered to RankNameConsumer on
            // the main thread. Stream errors go to AppLogger.logThrowable, while exceptions thrown
            // while building the call are dropped silently.
            io.reactivex.disposables.Disposable disposable = rankNames.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(consumer, AppLogger::logThrowable);
            disposables.add(disposable);
        } catch (Exception e) {
        }
    }

    @Override
    public void setTimerMinutes(int rankId) {
        try {
            Context context = mView.getMContext();
            io.reactivex.Observable<RankBook> rankBooks = new RankRepository(context).fetchRankBook(rankId);
            RankBookConsumer consumer = new RankBookConsumer<>(this);
            // Same pipeline for the rank book list, delivered through RankBookConsumer.
            io.reactivex.disposables.Disposable disposable = rankBooks.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(consumer, AppLogger::logThrowable);
            disposables.add(disposable);
        } catch (Exception e) {
        }
    }
}
