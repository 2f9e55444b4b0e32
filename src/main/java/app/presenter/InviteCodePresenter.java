/*
 * Requests an invite code for a given id and reports the outcome both to the view and to
 * analytics. requestInviteCode sends the request on an IO thread; InviteCodeConsumer receives it
 * on the main thread and calls back into showInviteResult. Stream errors go to AppLogger, and
 * destroy clears all pending subscriptions.
 */
package app.presenter;

import android.text.TextUtils;

import app.analytics.Analytics;
import app.mvp.base.BasePresenter;
import app.mvp2.EmptyView;
import app.remote.api.InviteService;
import app.res.R;
import app.util.AppLogger;
import app.view.InviteCodeView;
import com.pelritec.readbook.bean.InviteCodeBean;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public final class InviteCodePresenter extends BasePresenter<InviteCodeView> implements EmptyView {

    public CompositeDisposable disposables = new CompositeDisposable();

    public InviteCodePresenter() {
    }

    /**
     * Static accessor that lets InviteCodeConsumer reach mView.
     */
    public static final InviteCodeView getView(InviteCodePresenter presenter) {
        return presenter.mView;
    }

    @Override
    public void destroy() {
        disposables.clear();
    }

    public void showInviteResult(boolean isSuccess) {
        try {
            // Status 1 with the success string for success, 2 with the fail string otherwise, sent
            // as the invitecode_packet_click event.
            int status = 1;
            String name = mView.getContext().getString(R.string.success);
            if (!isSuccess) {
                status = 2;
                name = mView.getContext().getString(R.string.fail);
            }
            Map<String, Object> map = new HashMap<>();
            map.put("type", status);
            map.put("name", name);
            Analytics.holder.getTracker(mView.getContext()).trackEvent("invitecode_packet_click", map);
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    @SuppressWarnings("ConstantConditions")
    public void requestInviteCode(String onlyId) {
        try {
            // A null or empty id shows the onlyid_null message and sends no request.
            if (TextUtils.isEmpty(onlyId)) {
                mView.showInviteError(mView.getContext().getString(R.string.onlyid_null));
                return;
            }
            Observable<InviteCodeBean> observer = new InviteService(mView.getContext())
                    .getInviteCode(onlyId);
            Disposable disposable = observer
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new InviteCodeConsumer(this), AppLogger::logThrowable);
            disposables.add(disposable);
        } catch (Exception e) {
        }
    }
}
