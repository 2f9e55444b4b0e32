/*
 * Contract for splash adapters, letting callers release them and query their vendor.
 */
package com.ralnevio.ads.adadapters;

public interface AdWrapper$ISplashAdAdapter {

	void destroy();

	AdWrapper$AdVendor getVendor();
}
