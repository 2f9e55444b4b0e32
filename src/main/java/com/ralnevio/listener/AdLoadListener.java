package com.ralnevio.listener;

import com.ralnevio.exception.PBException;
import com.ralnevio.v4.ad.AdConfig;

/**
 * Result of one ad request, called on the request's worker thread.
 */
public interface AdLoadListener {

	void onReturnSuccess(AdConfig result);

	void onReturnError(PBException exception);
}
