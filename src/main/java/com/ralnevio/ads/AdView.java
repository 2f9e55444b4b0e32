package com.ralnevio.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.ralnevio.ads.internal.BannerLogic;
import com.ralnevio.ads.listener.AdListener;

/**
 * A banner ad: the view the host puts on screen, filled by its BannerLogic.
 */
public class AdView extends RelativeLayout implements Ad {

	public BannerLogic logic;

	public AdView(Activity activity, String placementId) {
		super(activity);
		logic = new BannerLogic(this, activity, placementId, this);
	}

	@Override
	public boolean isReady() {
		return logic.isReady();
	}

	public void loadAd() {
		logic.loadAd();
	}

	@Override
	public void loadAd(AdRequest adRequest) {
		logic.loadAd(adRequest);
	}

	@Override
	public void setAdListener(AdListener adListener) {
		logic.setAdListener(adListener);
	}

	public void destroy() {
		logic.destroy();
	}
}
