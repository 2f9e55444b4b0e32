package com.ralnevio.ads;

import com.ralnevio.ads.listener.AdListener;

/**
 * An ad of any format as the SDK's logic sees it.
 */
public interface Ad {

	boolean isReady();

	void loadAd(AdRequest adRequest);

	void setAdListener(AdListener adListener);
}
