/*
 * WebView subclass tied to its owning HTMLViewer. Each constructor stores the viewer and then runs
 * init. init installs the chrome and view clients, which drive the viewer's progress bar and
 * back/forward buttons, and turns on JavaScript and DOM storage.
 */
package com.ralnevio.ads.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * HTML文件加载页面
 */
public class HTMLViewer$HTMLWebViewer extends WebView {
	
	final HTMLViewer viewer;

	public HTMLViewer$HTMLWebViewer(HTMLViewer viewer, Context context) {
		super(context);
		this.viewer = viewer;
		// viewer must be assigned before init, because init hands it to both clients.
		init(context);
	}

	public HTMLViewer$HTMLWebViewer(HTMLViewer viewer, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.viewer = viewer;
		init(context);
	}

	public HTMLViewer$HTMLWebViewer(HTMLViewer viewer, Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.viewer = viewer;
		init(context);
	}

	private void init(Context context) {
		// 设置可滚动
		setScrollContainer(true);
		// 设置滚动条显示样式
		setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
		// 设置浏览器事件处理客户端
		setWebChromeClient(new HTMLViewer$HTMLWebChromeClient(viewer));
		// 设置webview事件监听器
		setWebViewClient(new HTMLViewer$HTMLWebViewClient(viewer));
		WebSettings s = getSettings();
		s.setDomStorageEnabled(true);
		s.setJavaScriptEnabled(true);
	}
	
}
