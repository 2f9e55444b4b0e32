package com.ralnevio.ads.listener;

import com.ralnevio.exception.PBException;

/**
 * Callbacks of one ad: received, failed, clicked, shown and closed.
 */
public interface AdListener {

	void onReceiveAd();

	void onFailedToReceiveAd(PBException exception);

	void onClickAd();

	void onPresentScreen();

	void onDismissScreen();
}
