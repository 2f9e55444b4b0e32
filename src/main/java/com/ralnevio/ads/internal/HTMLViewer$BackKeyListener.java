/*
 * Routes the back key for the viewer's web view: each back press steps back through page history
 * when possible, otherwise it closes the viewer through destroy().
 */
package com.ralnevio.ads.internal;

import android.view.KeyEvent;
import android.view.View;

// 按钮事件监听器
public class HTMLViewer$BackKeyListener implements View.OnKeyListener {
	 
	final HTMLViewer viewer;
	
	HTMLViewer$BackKeyListener(HTMLViewer viewer) {
		this.viewer = viewer; 
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// 检测事件发生点是否是"返回按钮"被按下
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The key-down is consumed as well, so only the release acts and the press is not
			// handled elsewhere.
			if (event.getAction() != KeyEvent.ACTION_UP) {
				return true;
			}
			if (viewer.mWebView.canGoBack()) {
				// 有上一个页面，转向上一个页面
				viewer.mWebView.goBack(); // 转向上一个页面
				// 表示事件被终结
				return true;
			}
			viewer.destroy();
			return true;
		}
		return false;
	}
}
