package app.presenter;

import android.content.Context;

import app.mvp.View2;
import app.mvp.base.BasePresenter;
import app.mvp2.LoadView;
import app.remote.api.ExchangeRepo;
import app.view.HaiDouMallView;
import d.a.a.b.AndroidSchedulers;
import d.a.b.CompositeDisposable;
import d.a.b.Disposable;
import d.a.i.Schedulers;
import e.d.b.Intrinsics;

/**
 * Presenter for the mall. The load hooks are repurposed: setLoadState exchanges an item and
 * retryLoading fetches the mall.
 */
public final class HaiDouPresenter extends BasePresenter<HaiDouMallView> implements LoadView {
    public CompositeDisposable disposables = new CompositeDisposable();

    public static final HaiDouMallView getView(HaiDouPresenter haiDouPresenter) {
        return haiDouPresenter.view;
    }

    @Override
    public void destroy() {
        // Disposes pending exchange and mall requests so their callbacks stop after teardown.
        this.disposables.a();
    }

    @Override
    public void setLoadState(int i) {
        try {
            View2 view = this.view;
            Intrinsics.a(view, "mView");
            Context context = ((HaiDouMallView) view).getContext();
            Intrinsics.a(context, "mView.mContext");
            // Fetched off the main thread and delivered on the main thread, where the view is
            // updated.
            Disposable subscribe = new ExchangeRepo(context).exchange(i).subscribeOn(Schedulers.c()).observeOn(AndroidSchedulers.a()).subscribe(new ExchangeHaiDouConsumer(this));
            CompositeDisposable compositeDisposable = this.disposables;
            compositeDisposable.b(subscribe);
        } catch (Exception e) {
        }
    }

    @Override
    public void retryLoading() {
        try {
            View2 view = this.view;
            Intrinsics.a(view, "mView");
            Context context = ((HaiDouMallView) view).getContext();
            Intrinsics.a(context, "mView.mContext");
            // Fetched off the main thread and delivered on the main thread, where the view is
            // updated.
            Disposable subscribe = new ExchangeRepo(context).getMall().subscribeOn(Schedulers.c()).observeOn(AndroidSchedulers.a()).subscribe(new HaiDouMallConsumer(this));
            CompositeDisposable compositeDisposable = this.disposables;
            compositeDisposable.b(subscribe);
        } catch (Exception e) {
        }
    }
}
