/*
 * Keeps link navigation inside the viewer's web view and refreshes the back and forward button
 * states after each navigation request and each finished page.
 */
package com.ralnevio.ads.internal;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * html viewer web客户端事件处理器
 */
public class HTMLViewer$HTMLWebViewClient extends WebViewClient {
	
	final HTMLViewer viewer;
	
	HTMLViewer$HTMLWebViewClient(HTMLViewer viewer) {
		super();
		this.viewer = viewer;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		// Returning true below means the web view does not load the URL by itself, so this
		// explicit load is what navigates.
		view.loadUrl(url);// 加载新的url
		viewer.checkButtonEnabled();
		// 返回true
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String title) {
		super.onPageFinished(view, title);
		viewer.checkButtonEnabled();
	}

}
