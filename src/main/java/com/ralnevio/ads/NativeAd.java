package com.ralnevio.ads;

/**
 * 自定义一个广告接口，定义一种广告的行为
 *
 */
public interface NativeAd {
	/**
	 * 加载广告
	 */
	void loadAd();

}
