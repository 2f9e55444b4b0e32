package com.ralnevio.ads.internal;

import android.content.Context;

import com.ralnevio.ads.AdRequest;
import com.ralnevio.exception.PBException;
import com.ralnevio.listener.NativeAdLoadListener;
import com.ralnevio.util.PBLog;
import com.ralnevio.v4.ad.AdConfig;
import com.ralnevio.v4.ad.AdItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Native (feed) ads: requests ads of type 21 and turns each item of the answer into an AdData the
 * host shows itself.
 */
public class ApiAd extends AdLogic {

	public NativeAdLoadListener mNativeListener;
	public List<IAd> mAds = new ArrayList<IAd>();

	public ApiAd(Context context, String placementId) {
		super(null, context, placementId, null);
	}

	public void setAdListener(NativeAdLoadListener listener) {
		mNativeListener = listener;
	}

	public void loadAd(int type) {
		loadAd(new AdRequest());
	}

	public List<IAd> getAds() {
		return mAds;
	}

	@Override
	public void loadAdWithWebview(AdConfig config) {
		mAds = new ArrayList<IAd>();
		AdItem[] items = config.getItems();
		if (items != null) {
			for (AdItem item : items) {
				try {
					AdData data = new AdData(getContext(), getPlacementId(), mHandler);
					data.mStartLoadTime = mLoadStartTime;
					data.parseData(new JSONObject(item.getRawJson()));
					mAds.add(data);
				} catch (Exception e) {
					PBLog.e("view", e);
				}
			}
		}
		setRefresh(false);
		if (mNativeListener == null)
			return;
		if (mAds.isEmpty()) {
			mNativeListener.onNativeFailed(new PBException(2002, "return null"));
		} else {
			mNativeListener.onNativeLoaded(mAds);
		}
	}

	@Override
	public int getAdType() {
		return 21;
	}

	@Override
	public void onRequestReturnSuccess() {
	}

	@Override
	public void onRequestReturnError(PBException exception) {
		setRefresh(false);
		if (mNativeListener != null) {
			mNativeListener.onNativeFailed(exception);
		}
	}

	@Override
	public void onPageFinished(String adInfo) {
	}

	@Override
	public void dismiss() {
	}
}
