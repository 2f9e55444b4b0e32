/*
 * Holds a context, placement id and listener for one native ad, and hands loading and teardown to
 * AdWrapper, which keys its adapter cache by this object.
 */
package com.ralnevio.ads;

import android.content.Context;

import com.ralnevio.ads.adadapters.AdWrapper;
import com.ralnevio.ads.listener.ChanceNativeAdListener;

public class ChanceNativeAd {

    public Context context;
    public String placementId;
    public ChanceNativeAdListener listener;

    public ChanceNativeAd(final Context context, String placementId,
                          ChanceNativeAdListener adListener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = adListener;

    }
    /**
     * 加载广告
     */
    public void loadAd() {
        // The empty publisher id makes AdWrapper keep the id it already has or reads from the
        // manifest.
        AdWrapper.loadAd(context, "", placementId, this, listener);
    }
    /**
     * 销毁广告
     */
    public void destroy() {
        AdWrapper.destroyNativeAd(ChanceNativeAd.this);
    }
}
