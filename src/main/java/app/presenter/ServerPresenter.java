/*
 * Issues two PrefService requests for a DownloadView screen. scrollToPosition sends a value and
 * passes the ServerStatus reply to ServerStatusConsumer, and hideLoading fetches a PrefBean and
 * passes it to PrefConsumer. Both subscribe on io, deliver on the main thread and collect their
 * subscriptions in disposables. The static getView gives those consumers access to the view.
 */
package app.presenter;

import app.mvp.base.BasePresenter;
import app.mvp2.ReadSettingView;
import app.remote.api.PrefService;
import app.view.DownloadView;
import com.pelritec.readbook.bean.PrefBean;
import com.pelritec.readbook.bean.ServerStatus;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class ServerPresenter extends BasePresenter<DownloadView> implements ReadSettingView {
    public CompositeDisposable disposables = new CompositeDisposable();

    public static final DownloadView getView(ServerPresenter presenter) {
        return presenter.mView;
    }

    @Override
    public void scrollToPosition(int ms) {
        try {
            // The int parameter is forwarded unchanged as the argument of getServerStatus.
            Observable<ServerStatus> observable = new PrefService(mView.getContext()).getServerStatus(ms);
            ServerStatusConsumer readStatusConsumer = new ServerStatusConsumer(this);
            Disposable subscription = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(readStatusConsumer);
            disposables.add(subscription);
        } catch (Exception e) {
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void hideLoading() {
        try {
            // Exceptions thrown while building the request are swallowed, which leaves the screen
            // as it was.
            Observable<PrefBean> observable = new PrefService(mView.getContext()).getPrefs();
            PrefConsumer refreshConsumer = new PrefConsumer(this);
            Disposable subscription = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(refreshConsumer);
            disposables.add(subscription);
        } catch (Exception e) {
        }
    }
}
