/*
 * Shows a splash ad in a container chosen by the caller and later destroys it, logging any failure
 * instead of throwing. Ad events come back through the listener field, which forwards them to the
 * attached view.
 */
package app.presenter;

import android.app.Activity;
import android.view.ViewGroup;

import ads.hd.banner.SplashAdManager;
import app.mvp.base.BasePresenter;
import app.mvp2.AdContainerView;
import app.util.AppLogger;
import app.view.AdReceiverView;

public final class AdPresenter extends BasePresenter<AdReceiverView> implements AdContainerView {
    public SplashAdManager adManager;
    public AdListener2 listener = new AdListener2(this);

    public AdPresenter() {
    }

    public static final AdReceiverView getView(AdPresenter presenter) {
        return presenter.mView;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void attachAd(Activity activity, ViewGroup container) {
        try {
            // A new manager is made on each call; the listener goes in before show so events
            // raised during show reach it.
            adManager = new SplashAdManager();
            adManager.setListener(listener);
            adManager.show(activity, container);
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public void detachAd() {
        try {
            // Null if attachAd never ran or the manager constructor threw.
            if (adManager == null) {
                return;
            }
            adManager.destroy();
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }
}
