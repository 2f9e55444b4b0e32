/*
 * Drives the HaiDou mall screen through the LoadView callbacks. retryLoading fetches the mall for
 * a HaiDouMallConsumer. setLoadState(i) sends an exchange request for i to an
 * ExchangeHaiDouConsumer. Both run the request on the IO scheduler, deliver on the main thread and
 * add the subscription to a CompositeDisposable that destroy disposes.
 */
package app.presenter;

import android.content.Context;

import app.mvp.View2;
import app.mvp.base.BasePresenter;
import app.mvp2.LoadView;
import app.remote.api.ExchangeRepo;
import app.util.AppLogger;
import app.view.HaiDouMallView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
public final class HaiDouPresenter extends BasePresenter<HaiDouMallView> implements LoadView {
    /**
     * Collects the mall and exchange requests so that destroy can cancel them together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Static accessor through which the mall and exchange consumers reach this presenter's view.
     */
    public static final HaiDouMallView getView(HaiDouPresenter haiDouPresenter) {
        return haiDouPresenter.view;
    }

    @Override
    public void destroy() {
        this.disposables.dispose();
    }

    @Override
    public void setLoadState(int i) {
        // Any exception while starting the request, such as a null view failing its check, is
        // swallowed without logging.
        try {
            View2 view = this.view;
            Intrinsics.checkExpressionValueIsNotNull(view, "mView");
            Context context = ((HaiDouMallView) view).getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "mView.mContext");
            // The value i is passed unchanged to ExchangeRepo.exchange. Stream errors are only
            // logged, so a failed exchange leaves the view unchanged.
            Disposable subscribe = new ExchangeRepo(context).exchange(i).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ExchangeHaiDouConsumer(this), AppLogger::logThrowable);
            CompositeDisposable compositeDisposable = this.disposables;
            compositeDisposable.add(subscribe);
        } catch (Exception e) {
        }
    }

    @Override
    public void retryLoading() {
        try {
            View2 view = this.view;
            Intrinsics.checkExpressionValueIsNotNull(view, "mView");
            Context context = ((HaiDouMallView) view).getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "mView.mContext");
            // The mall reply goes to HaiDouMallConsumer, which updates the points and tickets only
            // on code 1.
            Disposable subscribe = new ExchangeRepo(context).getMall().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HaiDouMallConsumer(this));
            CompositeDisposable compositeDisposable = this.disposables;
            compositeDisposable.add(subscribe);
        } catch (Exception e) {
        }
    }
}
