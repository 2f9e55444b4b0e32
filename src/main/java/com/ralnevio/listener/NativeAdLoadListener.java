package com.ralnevio.listener;

import com.ralnevio.ads.internal.IAd;
import com.ralnevio.exception.PBException;

import java.util.List;

public interface NativeAdLoadListener {

	void onNativeLoaded(List<IAd> ads);

	void onNativeFailed(PBException e);
}
