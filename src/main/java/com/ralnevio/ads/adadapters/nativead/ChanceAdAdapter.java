/*
 * Connects one ChanceNativeAd to an ApiAd. The constructor configures the ApiAd and registers
 * itself as its load listener, loadAd forwards to it, and the load callbacks wrap the results as
 * ChanceNativeAdData for the caller's listener. Context and the owning ad are held only weakly,
 * and destroy tears down the ApiAd and clears the listener, so later callbacks reach nobody.
 */
package com.ralnevio.ads.adadapters.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralnevio.ads.ChanceNativeAd;
import com.ralnevio.ads.ChanceNativeAdData;
import com.ralnevio.ads.adadapters.AdWrapper;
import com.ralnevio.ads.adadapters.AdWrapper$AdVendor;
import com.ralnevio.ads.adadapters.AdWrapper$IAdAdapter;
import com.ralnevio.ads.internal.ApiAd;
import com.ralnevio.ads.internal.IAd;
import com.ralnevio.ads.listener.ChanceNativeAdListener;
import com.ralnevio.exception.PBException;
import com.ralnevio.listener.NativeAdLoadListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChanceAdAdapter implements NativeAdLoadListener, AdWrapper$IAdAdapter{
	

	public ApiAd mAd = null;
	public ChanceNativeAdListener mListener = null;
	public WeakReference<Context> mContext = null;
	public WeakReference<ChanceNativeAd> mWeakAd;
	public String mPlacementid;
	
	public ChanceAdAdapter(Context context, String publisherid, String placementid, ChanceNativeAd ad,
                           ChanceNativeAdListener listener) {
		mContext = new WeakReference<Context>(context);
		mPlacementid = placementid;
		mWeakAd = new WeakReference<ChanceNativeAd>(ad);
		mListener = listener;
		
		// The context argument is still strongly held here, so get() returns it rather than null.
		mAd = new ApiAd(mContext.get(), mPlacementid);
		mAd.setAdListener(this);
		
		mAd.setPublisherID(publisherid);

		// AdWrapper.getPlacementID returns its third argument, so tempid is "" and the caller's
		// placement is applied; the else branch would clear both placement ids.
		String tempid = AdWrapper.getPlacementID(getVendor(), 21, "");
		if(TextUtils.isEmpty(tempid)){
			mAd.setPlacementID(placementid);
		} else {
			mAd.setPlacementID("");
			mPlacementid = "";
		}
	}

	@Override
	public void destroy() {
		// Clearing the listener makes both load callbacks skip notification after destroy.
		mAd.destroy();
		mListener = null;
	}

	@Override
	public List<ChanceNativeAdData> generateNativeAdDatas(List<?> ads) {
		List<ChanceNativeAdData> chanceAds = new ArrayList<ChanceNativeAdData>();
		// The cast is unchecked, so every element must be an IAd or iteration throws
		// ClassCastException.
		for(final IAd ad : (List<IAd>) ads) {
			// Each wrapper captures its IAd and delegates every getter and event to it, passing
			// the view through for display and click reports.
			chanceAds.add(new ChanceNativeAdData() {

				@Override
				public String getImgUrl() {
					// Only the first image, index 0, is exposed.
					return ad.getImageUrl(0);
				}

				@Override
				public String getTitle() {
					return ad.getTitle();
				}

				@Override
				public String getDesc() {
					return ad.getDesc();
				}

				@Override
				public String getIconUrl() {
					return ad.getIconUrl();
				}

				@Override
				public boolean isDownloadAPP() {
					return ad.isDownload();
				}

				@Override
				public void onDisplayed(View contentView) {
					ad.sendDisplayEvent(contentView);
				}

				@Override
				public void onClicked(View contentView) {
					ad.sendClickEvent(contentView);
				}

				@Override
				public String getLogoUrl() {
					return ad.getLogoUrl();
				}
				
			});
		}
		return chanceAds;
	}

	/**
	 * 获取广告提供商
	 */
	@Override
	public AdWrapper$AdVendor getVendor() {
		return AdWrapper$AdVendor.CHANCE;
	}

	@Override
	public void loadAd(int type) {
		mAd.loadAd(type);
	}

	@Override
	public void onNativeLoaded(List<IAd> ads) {
		if (mListener != null) {
			// The list converted comes from mAd.getAds(), not from the ads argument.
			mListener.onNativeLoaded(this.generateNativeAdDatas(mAd.getAds()));
		}
	}

	@Override
	public void onNativeFailed(PBException e) {
        // reloadAd returns false, so the failure reaches the listener whenever one is set;
        // mWeakAd.get() may be null if the ad has been collected.
        boolean canReload = AdWrapper.reloadAd(mContext.get(), mPlacementid, mWeakAd.get(), mListener, this.getVendor());
        if(mListener != null && !canReload){
            mListener.onNativeFailed(e);
	    }
    }
	
}
