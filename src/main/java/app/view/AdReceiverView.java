package app.view;

import app.mvp.BaseView;

/**
 * Ad view with one callback for a received ad and another for hiding it.
 */
public interface AdReceiverView extends BaseView {

        void onReceiveAd();

        void hideAd();
}
