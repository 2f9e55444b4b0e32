/*
 * Reacts to banner ad callbacks for a ReaderPresenter. Load results flip the owner's banner-ready
 * flag through static ReaderPresenter helpers, and a fill also asks the view to show the banner.
 * Failure, click, impression and fill are each reported as a tracking event through the owner's ad
 * manager, and each reporting callback returns early when that manager is null.
 */
package app.presenter;

import app.ad.listener.AdListener2;
import app.util.AppLogger;

public final class BannerAdListener implements AdListener2{
    public final ReaderPresenter owner;
    public BannerAdListener(ReaderPresenter owner){
        this.owner=owner;
    }

    @Override
    public void onError(int i, String msg) {
        // The error code i is forwarded as the event code. The ready flag is cleared before the
        // manager check, so it changes even when no tracking happens. Any exception in this
        // callback is swallowed.
        try {
            AppLogger.logDebug("banner ad get fail "+ msg);
            ReaderPresenter.setBannerReady(owner, false);
            if(ReaderPresenter.getAdManager(owner)==null)
                return;
            ReaderPresenter.getAdManager(owner).trackEventWithCode("ad_error_reader_banner",i);

        }catch (Exception e){
        }
    }

    @Override
    public void onClickAd() {
        try {
            if(ReaderPresenter.getAdManager(owner)==null)
                return;
            ReaderPresenter.getAdManager(owner).trackEvent("ad_click_reader_banner");
        }catch (Exception e){
        }
    }

    @Override
    public void onDismissScreen() {}

    @Override
    public void onPresentScreen() {
        try {
            if(ReaderPresenter.getAdManager(owner)==null)
                return;
            ReaderPresenter.getAdManager(owner).trackEvent("ad_impression_reader_banner");
        }catch (Exception e){
        }
    }

    @Override
    public void onReceiveAd() {
        try {
            AppLogger.logDebug("banner ad get success");
            // The flag and banner display come before the manager check, so the banner is shown
            // even when no ad manager exists.
            ReaderPresenter.setBannerReady(owner, true);
            ReaderPresenter.getView(owner).showBannerAd();
            if(ReaderPresenter.getAdManager(owner)==null)
                return;
            ReaderPresenter.getAdManager(owner).trackEvent("ad_fill_reader_banner");
        }catch (Exception e){
        }
    }
}
