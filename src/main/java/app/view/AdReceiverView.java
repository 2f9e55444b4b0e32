/*
 * Callbacks telling a view that an ad arrived or must now hide.
 */
package app.view;

import app.mvp.View2;

public interface AdReceiverView extends View2 {

        void onReceiveAd();

        void hideAd();
}
