package app.core.ad.model;

import app.main.ad.feed.FeedAd;

import com.ralnevio.ads.ChanceNativeAdData;

/**
 * One native ad the app shows in its own layout (shelf, reader): the ad SDK's data for it.
 */
public final class AdItem implements FeedAd {
    public final ChanceNativeAdData data;

    public AdItem(ChanceNativeAdData data) {
        this.data = data;
    }

    public final ChanceNativeAdData getData() {
        return data;
    }

    public final String getImageUrl() {
        return data.getImgUrl();
    }

    public final String getTitle() {
        return data.getTitle();
    }

    public final String getDescription() {
        return data.getDesc();
    }

    /**
     * Reports the ad as shown in the given view.
     */
    public final void updateView(android.view.View view) {
        data.onDisplayed(view);
    }

    /**
     * Reports a tap on the ad shown in the given view.
     */
    @Override
    public final void bindView(android.view.View view) {
        data.onClicked(view);
    }
}
