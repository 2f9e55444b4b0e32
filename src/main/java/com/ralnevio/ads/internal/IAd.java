package com.ralnevio.ads.internal;

import android.view.View;

import java.util.ArrayList;

/**
 * One native ad: its texts and images, and the display and click reports the host sends.
 */
public interface IAd {

	int sendClickEvent(View view);

	void sendDisplayEvent(View view);

	int getCreativeType();

	int[] getImageSize();

	String getImageUrl(int index);

	String getIconUrl();

	String getLogoUrl();

	String getTitle();

	String getDesc();

	boolean isDownload();

	int getImageAmount();

	ArrayList<String> getAllImageUrl();
}
