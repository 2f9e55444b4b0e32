package app.presenter;

import android.content.Context;

import com.pelritec.readbook.bean.CashMingXiBean;

import app.mvp.base.BasePresenter;
import app.mvp2.BannerView;
import app.remote.api.CashRepository;
import app.view.CashRecordView;

/**
 * Loads cash detail records into the view when the network is available.
 */
public final class CashPresenter extends BasePresenter<CashRecordView> implements BannerView {
    public d.a.b.a_2 disposables = new d.a.b.a_2();

    public static final CashRecordView getView(CashPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void destroy() {
        disposables.a();
    }

    @Override
    public void updateBanner() {
        try {
            // When offline, the view shows an error and no request is sent.
            if (!isNetworkAvailable(view.getContext())) {
                view.showError();
                return;
            }
            Context mContext = view.getContext();
            e.d.b.f_2.a(mContext, "mView.mContext");

            d.a.l<CashMingXiBean> getCashMingXi=new CashRepository(mContext)
                    .fetchCashDetail();

            CashRecordConsumer consumer = new CashRecordConsumer(this);
            d.a.b.b_2 disposable = getCashMingXi.subscribeOn(d.a.i.b_2.c())
                    .observeOn(d.a.a.b.b_2.a())
                    .subscribe(consumer);

            disposables.b(disposable);

        } catch (Exception e) {

        }
    }
}
