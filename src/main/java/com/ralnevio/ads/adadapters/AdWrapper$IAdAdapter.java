/*
 * Contract for native ad adapters: load by type, destroy, report a vendor, and convert raw ad
 * lists into ChanceNativeAdData.
 */
package com.ralnevio.ads.adadapters;

import com.ralnevio.ads.ChanceNativeAdData;

import java.util.List;

public interface AdWrapper$IAdAdapter {

	void loadAd(int type);

	void destroy();

	AdWrapper$AdVendor getVendor();

	List<ChanceNativeAdData> generateNativeAdDatas(List<?> ads);
}
