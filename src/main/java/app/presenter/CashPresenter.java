/*
 * Fetches a CashMingXiBean for a CashRecordView. updateBanner checks the network, fetches through
 * CashRepository on an IO thread, and hands the result on the main thread to a CashRecordConsumer,
 * which either shows the record or shows an error. Each subscription is kept in a
 * CompositeDisposable, and destroy disposes it.
 */
package app.presenter;

import android.content.Context;

import com.pelritec.readbook.bean.CashMingXiBean;

import app.mvp.base.BasePresenter;
import app.mvp2.BannerView;
import app.remote.api.CashRepository;
import app.view.CashRecordView;
import kotlin.jvm.internal.Intrinsics;

public final class CashPresenter extends BasePresenter<CashRecordView> implements BannerView {
    /**
     * Holds every active subscription; once it is disposed, any subscription added later is
     * disposed at once, so this presenter cannot load again after destroy.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Static accessor that the consumer uses to reach this presenter's view.
     */
    public static final CashRecordView getView(CashPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void updateBanner() {
        try {
            // Without a network connection the error view is shown and no request is made.
            if (!isNetworkAvailable(view.getContext())) {
                view.showError();
                return;
            }
            Context mContext = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(mContext, "mView.mContext");

            io.reactivex.Observable<CashMingXiBean> getCashMingXi=new CashRepository(mContext)
                    .fetchCashDetail();

            CashRecordConsumer consumer = new CashRecordConsumer(this);
            io.reactivex.disposables.Disposable disposable = getCashMingXi.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(consumer, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            view.showError();
                        }
                    });

            disposables.add(disposable);

        } catch (Exception e) {

        }
    }
}
