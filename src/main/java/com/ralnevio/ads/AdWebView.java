package com.ralnevio.ads;

import android.content.Context;
import android.webkit.WebView;

/**
 * The SDK's WebView; the SDK reads the system's user agent from it.
 */
public class AdWebView extends WebView {

	public AdWebView(Context context) {
		super(context);
	}
}
