/*
 * Presenter for a banner view, built on UserPresenter and implementing NoticeView. dismissNotice
 * loads the "user" slides through SlideRepo when the network is available and hands them to
 * SlideBannerConsumer. showNotice and setNoticeRead send analytics events. Subscriptions go into
 * one CompositeDisposable that destroy disposes.
 */
package app.presenter;

import android.content.Context;

import com.pelritec.readbook.bean.SlideDataBean;

import java.util.HashMap;
import java.util.Map;

import app.analytics.Analytics;
import app.mvp2.NoticeView;
import app.remote.api.SlideRepo;
import app.res.StringRes;
import app.util.AppLogger;
import app.view.BannerView;

public final class SlidePresenter extends UserPresenter<BannerView> implements NoticeView {
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public static final BannerView getView(SlidePresenter presenter) {
        return presenter.mView;
    }

    @Override
    public void destroy() {
        try {
            disposables.dispose();
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }

    @Override
    public void setNoticeVisible(boolean visible) {
        try {
            // The visible flag is ignored: every call goes to the inherited deleteSelected, and
            // any exception from it is swallowed without logging.
            deleteSelected();
        } catch (Exception e) {
        }
    }

    @Override
    public void showNotice(String type) {
        Context context = mView.getMContext();
        // The type string is used directly as the analytics event name.
        Analytics.Companion.getInstance(context).trackEvent(type);
    }

    @Override
    public void dismissNotice() {
        try {
            // Without a network connection no request is made and nothing is logged.
            if (!isNetworkAvailable(mView.getMContext())) {
                return;
            }
            Context context = mView.getMContext();
            io.reactivex.Observable<SlideDataBean> slides = new SlideRepo(context).getSlides("user");
            SlideBannerConsumer consumer = new SlideBannerConsumer<>(this);
            // Fetches on the scheduler from io.reactivex.schedulers.Schedulers.io() and delivers to the consumer on the one
            // from io.reactivex.android.schedulers.AndroidSchedulers.mainThread(). The disposable is kept so destroy can cancel it.
            io.reactivex.disposables.Disposable disposable = slides.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(consumer, AppLogger::logThrowable);
            disposables.add(disposable);
        } catch (Exception e) {
        }
    }

    /**
     * Sends event type with an Integer type of 1 and the not_login string, or 2 and the yi_login
     * string when logged is true. For example, logged true gives type 2 with the yi_login text.
     */
    @Override
    public void setNoticeRead(String type, boolean logged) {
        int t = 1;
        try {
            String key = mView.getMContext().getString(StringRes.not_login);
            if (logged) {
                t = 2;
                key = mView.getMContext().getString(StringRes.yi_login);
            }
            Map params = new HashMap<>();
            params.put("type", t);
            params.put("name", key);
            Context context = mView.getMContext();
            Analytics.Companion.getInstance(context).trackEventWithParams(type, params);
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }

    @Override
    public void clearNotice() {}
}
