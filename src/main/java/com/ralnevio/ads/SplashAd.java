/*
 * Wraps a splash ad: the constructor immediately asks AdWrapper to build and start a splash
 * adapter, and destroy releases that adapter.
 */
package com.ralnevio.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralnevio.ads.adadapters.AdWrapper;
import com.ralnevio.ads.adadapters.AdWrapper$ISplashAdAdapter;
import com.ralnevio.ads.listener.AdListener;

public class SplashAd implements Ad {


	public AdWrapper$ISplashAdAdapter adapter = null;

	/**
	 * 创建开屏广告，指定广告位id
	 *
	 */

	public SplashAd(Activity activity, ViewGroup container, String placementid,
                    AdListener adListener) {
		// A null publisher id means AdWrapper keeps its current or manifest publisher id.
		this(activity, container, null, placementid, adListener);
	}

	public SplashAd(Activity activity, ViewGroup container, String publisherId, String placementid,
                    AdListener adListener) {
		// With a null activity or container the constructor returns early and adapter stays null.
		if (activity == null || container == null) {
			return;
		}
		adapter = AdWrapper.loadSplashAd(SplashAd.this, activity, container, publisherId,
				placementid, "" , adListener);
	}

	/**
	 * 设置PublisherID
	 *
	 */
	public void setPublisherId(String publisherID) {
		// Sets the single static publisher id in AdWrapper, which every later ad load uses, not
		// just this one.
		AdWrapper.setPublisherId(publisherID);
	};

	/**
	 * 广告是否准备好
	 *
	 */
	@Override
	public boolean isReady() {
		// Reports ready whatever the load state is.
		return true;
	}



	/**
	 * Ignores the request, because loading already starts in the constructor.
	 */
	@Override
	public void loadAd(AdRequest adRequest) {
	}

	@Override
	@Deprecated
	public void setAdListener(AdListener adListener) {
	}

	public void destroy() {
		adapter.destroy();
	}

}
