/*
 * Loads the friend list for a FriendView. resetRefresh first checks the network through the view's
 * context. With a network, it fetches friends and delivers them to a FriendListConsumer, and on a
 * stream error it logs and shows the empty state. Without a network, it shows the empty state
 * straight away. Each subscription is kept in a CompositeDisposable that destroy disposes, ending
 * any pending request.
 */
package app.presenter;

import android.content.Context;

import app.mvp.View2;
import app.mvp.base.BasePresenter;
import app.mvp2.RefreshView;
import app.remote.api.FriendRepo;
import app.util.AppLogger;
import app.view.FriendView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
public final class FriendPresenter extends BasePresenter<FriendView> implements RefreshView {
    /**
     * Holds every request started by resetRefresh; once destroy has disposed it, any later
     * addition is disposed at once.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Static accessor through which FriendListConsumer reaches this presenter's view.
     */
    public static final FriendView getView(FriendPresenter friendPresenter) {
        return friendPresenter.view;
    }

    @Override
    public void destroy() {
        this.disposables.dispose();
    }

    @Override
    public void resetRefresh() {
        try {
            View2 view = this.view;
            Intrinsics.checkExpressionValueIsNotNull(view, "mView");
            if (isNetworkAvailable(((FriendView) view).getContext())) {
                FriendView friendView = (FriendView) this.view;
                Intrinsics.checkExpressionValueIsNotNull(friendView, "mView");
                Context context = friendView.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "mView.mContext");
                // The request runs on the IO scheduler and results arrive on the main thread, so
                // both the consumer and the error handler touch the view only there.
                Disposable subscribe = new FriendRepo(context).getFriends().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FriendListConsumer(this), throwable -> {
                    AppLogger.logThrowable(throwable);
                    ((FriendView) this.view).showEmptyState();
                });
                CompositeDisposable compositeDisposable = this.disposables;
                compositeDisposable.add(subscribe);
                return;
            }
            ((FriendView) this.view).showEmptyState();
        } catch (Exception e) {
            // Exceptions while starting the request, such as a null view failing its check, are
            // logged and nothing is shown.
            AppLogger.logException(e);
        }
    }
}
