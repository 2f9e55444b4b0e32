/*
 * Forwards ad callbacks to the view held by an AdPresenter: errors and dismissals hide the ad,
 * presenting or receiving one calls the view's onReceiveAd, and clicks do nothing.
 */
package app.presenter;


public final class AdListener2 implements app.ad.listener.AdListener2 {
    public final AdPresenter presenter;

    public AdListener2(AdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClickAd() {
    }

    @Override
    public void onError(int i, String msg) {
        // The error code and message are not used.
        AdPresenter.getView(presenter).hideAd();
    }

    @Override
    public void onPresentScreen() {
        AdPresenter.getView(presenter).onReceiveAd();
    }

    @Override
    public void onDismissScreen() {
        AdPresenter.getView(presenter).hideAd();
    }

    @Override
    public void onReceiveAd() {
        AdPresenter.getView(presenter).onReceiveAd();
    }
}
