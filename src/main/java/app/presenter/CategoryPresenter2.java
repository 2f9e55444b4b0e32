/*
 * Loads book categories for a CategoryView and reports category analytics events. pauseDownloads
 * checks connectivity, fetches the categories through BookCategoryRepository on an IO thread and
 * passes them on the main thread to CategoryConsumer. updateDownloadItem and showDownloadError
 * each build a map and send it to Analytics. Subscriptions collect in a CompositeDisposable that
 * destroy disposes.
 */
package app.presenter;

import android.content.Context;

import com.pelritec.readbook.bean.BookCategoryInfo;

import java.util.HashMap;
import java.util.Map;

import app.analytics.Analytics;
import app.mvp.base.BasePresenter;
import app.mvp2.DownloadView;
import app.remote.api.BookCategoryRepository;
import app.res.StringRes;
import app.util.AppLogger;
import app.view.CategoryView;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryPresenter2 extends BasePresenter<CategoryView> implements DownloadView {
    /**
     * Collects the category subscription; after destroy disposes it, a later pauseDownloads adds a
     * subscription that is disposed at once.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public static final CategoryView getView(CategoryPresenter2 presenter) {
        return presenter.view;
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void updateDownloadItem(int type, String catName, int catId) {
        // A null catName throws here, before the try, so the logging handler below does not catch
        // it.
        Intrinsics.checkParameterIsNotNull(catName, "name");
        try {
            // All values are sent as strings: type 2, name "Novels" and catId 15 give {type="2",
            // name="Novels", listid="15"}.
            Map map = new HashMap();
            map.put("type", String.valueOf(type));
            map.put("name", catName);
            map.put("listid", String.valueOf(catId));
            Analytics mAnalytics = Analytics.companion.getInstance(view.getContext());
            mAnalytics.trackEvent("sort_sorticon_click", map);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    @Override
    public void showDownloadError(String catNname) {
        Intrinsics.checkParameterIsNotNull(catNname, "catNname");
        try {
            String name;
            Map map;
            String value;

            // The event name starts as the nanpin string with type 1 and switches to the nvpin
            // string with type 2 when catNname contains that string; catNname itself is never
            // sent.
            name = view.getContext().getString(StringRes.nanpin);
            Intrinsics.checkExpressionValueIsNotNull(name, "mView.mContext.getString(R.string.nanpin)");
            int type = 1;

            map = new HashMap();
            value = view.getContext().getString(StringRes.nvpin);
            Intrinsics.checkExpressionValueIsNotNull(value, "mView.mContext.getString(R.string.nvpin)");
            if (catNname.contains(value)) {
                name = view.getContext().getString(StringRes.nvpin);
                Intrinsics.checkExpressionValueIsNotNull(name, "mView.mContext.getString(R.string.nvpin)");
                type = 2;
            }
            map.put("type", String.valueOf(type));
            map.put("name", name);
            Analytics mAnalytics = Analytics.companion.getInstance(view.getContext());
            mAnalytics.trackEvent("label_show", map);

        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    @Override
    public void pauseDownloads() {
        try {
            // With no network the error view is shown and no request is started.
            if (!isNetworkAvailable(view.getContext())) {
                view.showError();
                return;
            }

            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "mView.mContext");
            io.reactivex.Observable<BookCategoryInfo> savedBooks = new BookCategoryRepository(context)
                    .getBookCategories();

            // callback dispatches the category list
            CategoryConsumer consumer = new CategoryConsumer(this);

            io.reactivex.disposables.Disposable disposable = savedBooks
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(consumer);

            disposables.add(disposable);


        } catch (Exception e) {

        }
    }


}
