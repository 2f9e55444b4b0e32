/*
 * When run, it asks the owning AdLogic's download client for the pre-download list with the
 * publisher ID and version. Without a client it clears the shared fetched flag and returns.
 */
package com.ralnevio.ads.internal;

import com.ralnevio.util.PBLog;

class AdLogicPreDownRunnable implements Runnable {
	private final AdLogic adLogic;

	AdLogicPreDownRunnable(AdLogic adLogic) {
		this.adLogic = adLogic;
	}

	@Override
	public void run() {
		if (adLogic.mClient == null) {
			AdLogic.mHasGetPreDownList = false;
			PBLog.d(AdLogic.TAG, "will not get predown for client is null.");
			return;
		}
		PBLog.d(AdLogic.TAG, "begin get predown list.");
		adLogic.mClient.fetchPreDownloadList(adLogic.getPublisherID(),
				adLogic.getAppVersion());
	}
}
