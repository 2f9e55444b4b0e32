package com.ralnevio.ads.listener;

import com.ralnevio.ads.ChanceNativeAdData;
import com.ralnevio.exception.PBException;

import java.util.List;

public interface ChanceNativeAdListener {

	void onNativeLoaded(List<ChanceNativeAdData> ads);

	void onNativeFailed(PBException e);
}
