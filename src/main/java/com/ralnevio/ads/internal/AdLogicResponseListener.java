/*
 * Turns LoadAdTask results into handler messages. Errors post AD_RETURN_FAILED carrying the
 * PBException, and successes post AD_RETURN_SUCCESS carrying the AdConfig. MyHandler then handles
 * both on its own thread instead of the loading thread.
 */
package com.ralnevio.ads.internal;

import android.os.Message;

import com.ralnevio.exception.PBException;
import com.ralnevio.listener.ResponseListener;
import com.ralnevio.v4.ad.AdConfig;

class AdLogicResponseListener implements ResponseListener {
	private final AdLogic adLogic;

	AdLogicResponseListener(AdLogic adLogic) {
		this.adLogic = adLogic;
	}

	@Override
	public void onReturnError(PBException exception) {
		Message m = new Message();
		m.what = AdLogic.AD_RETURN_FAILED;
		m.obj = exception;
		adLogic.mHandler.sendMessage(m);
	}
	
	@Override
	public void onReturnSuccess(AdConfig result) {
		Message m = new Message();
		m.what = AdLogic.AD_RETURN_SUCCESS;
		m.obj = result;
		adLogic.mHandler.sendMessage(m);
	}
}
