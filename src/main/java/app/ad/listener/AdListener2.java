/*
 * Callbacks for a full-screen ad: it loaded, an error, a click, and the screen being shown or
 * dismissed.
 */
package app.ad.listener;

public interface AdListener2 {
    void onReceiveAd();

    void onError(int errorCode, String message);

    void onClickAd();

    void onPresentScreen();

    void onDismissScreen();
}
