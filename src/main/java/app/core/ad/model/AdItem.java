package app.core.ad.model;

import com.ralnevio.ads.ChanceNativeAdData;

/**
 * One native ad the app shows in its own layout (shelf, reader): the ad SDK's data for it.
 */
public final class AdItem {
    public final ChanceNativeAdData data;

    public AdItem(ChanceNativeAdData data) {
        this.data = data;
    }

    public final ChanceNativeAdData getData() {
        return data;
    }
}
