/*
 * Loads two kinds of withdrawal records through WithdrawRepository. onNightModeOn fetches the
 * records handled by WithdrawRecordConsumer, and onNightModeOff fetches the list handled by
 * WithdrawHistoryConsumer. Both run the request on an IO thread, deliver on the main thread and
 * log stream errors. Each subscription is kept in disposables so destroy can cancel it.
 */
package app.presenter;

import app.mvp2.NightModeView;
import app.remote.api.WithdrawRepository;
import app.view.WithdrawRecordView;
import app.util.AppLogger;
import app.mvp.base.BasePresenter;
import com.pelritec.readbook.bean.HDTiXianJiLuBean;
import com.pelritec.readbook.bean.TiXianJuLuBean;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class WithdrawPresenter extends BasePresenter<WithdrawRecordView> implements NightModeView {
    public CompositeDisposable disposables = new CompositeDisposable();

    public WithdrawPresenter() {
    }

    @Override
    public void onNightModeOn() {
        try {
            // Without a network the view is finished and nothing is requested; the same check
            // guards onNightModeOff.
            if(!this.isNetworkAvailable(this.mView.getContext())) {
                this.mView.finishView();
                return;
            }

            Observable<HDTiXianJiLuBean> responseObservable = (new WithdrawRepository(this.mView.getContext())).getWithdrawRecord();
            WithdrawRecordConsumer consumer = new WithdrawRecordConsumer<>(this);
            // The consumer passes the result to the view's showHaiDouWithdrawRecords only when its
            // code is 1.
            Disposable dispose = responseObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, AppLogger::logThrowable);
            this.disposables.add(dispose);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    @Override
    public void destroy() {
        this.disposables.dispose();
    }

    @Override
    public void onNightModeOff() {
        try {
            if(!this.isNetworkAvailable(this.mView.getContext())) {
                this.mView.finishView();
                return;
            }

            Observable<TiXianJuLuBean> responseObservable = (new WithdrawRepository(this.mView.getContext())).getWithdrawList();
            WithdrawHistoryConsumer consumer = new WithdrawHistoryConsumer<>(this);
            // The consumer passes this result to showWithdrawRecords, again only for code 1.
            Disposable dispose = responseObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, AppLogger::logThrowable);
            this.disposables.add(dispose);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    /**
     * Static accessor through which both consumers reach the view.
     */
    public static final WithdrawRecordView getView(WithdrawPresenter presenter) {
        return presenter.mView;
    }
}
