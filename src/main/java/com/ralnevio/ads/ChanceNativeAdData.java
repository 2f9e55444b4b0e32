package com.ralnevio.ads;

import android.view.View;

/**
 * One loaded native ad as the host app sees it; the host reports display and click.
 */
public abstract class ChanceNativeAdData {

	public abstract String getImgUrl();

	public abstract String getTitle();

	public abstract String getDesc();

	public abstract String getIconUrl();

	public abstract String getLogoUrl();

	public abstract boolean isDownloadAPP();

	public abstract void onDisplayed(View contentView);

	public abstract void onClicked(View contentView);
}
