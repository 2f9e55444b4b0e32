package app.presenter;

import ads.hd.listener.AdListener;

public final class AdListener2 implements AdListener {
    public final AdPresenter presenter;

    public AdListener2(AdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClickAd() {
    }

    @Override
    public void onError(int i, String msg) {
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
