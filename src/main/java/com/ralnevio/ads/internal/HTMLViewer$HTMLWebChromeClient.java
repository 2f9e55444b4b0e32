/*
 * Mirrors the page's load progress into the viewer's progress bar. The bar is hidden once loading
 * reaches 100 and shown again for any lower value.
 */
package com.ralnevio.ads.internal;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 浏览器的事件处理客户段类
 */
public class HTMLViewer$HTMLWebChromeClient extends WebChromeClient {
	
	final HTMLViewer viewer;
	
	HTMLViewer$HTMLWebChromeClient(HTMLViewer viewer) {
		super();
		this.viewer = viewer;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// 根据加载进度设置进度条
		viewer.mBar.setProgress(newProgress);
		viewer.mBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
	}

}
