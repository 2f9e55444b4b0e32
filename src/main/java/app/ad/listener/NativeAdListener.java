/*
 * Callbacks for native ads: either the loaded AdItem list or an error code and message.
 */
package app.ad.listener;

import app.core.ad.model.AdItem;

import java.util.List;

public interface NativeAdListener {
    void onAdsLoaded(List<AdItem> list);

    void onError(int errorCode, String message);
}
