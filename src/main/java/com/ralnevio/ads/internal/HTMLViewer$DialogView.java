/*
 * Builds the vertical two-button sheet that showAlertDialog puts in a popup. One button opens the
 * current URL in an external browser and the other cancels. Both send clicks to the owning
 * HTMLViewer, whose onClick dispatches on these button ids.
 */
package com.ralnevio.ads.internal;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

// 对话框视图实现
public class HTMLViewer$DialogView extends LinearLayout {
	
	final HTMLViewer viewer;
	
	public HTMLViewer$DialogView(HTMLViewer viewer, Context context) {
		super(context);
		this.viewer = viewer;
		setOrientation(LinearLayout.VERTICAL);
		init(context);
	}

	private void init(Context context) {
		// 各个按钮
		TextView showBrowserBtn = new TextView(context);
		showBrowserBtn.setId(HTMLViewer.ID_BTN_OPEN_IN_BROWSER);
		// Reuses the controller bar's background drawable, so the viewer's mControllerView must
		// already exist when this view is built.
		showBrowserBtn.setBackgroundDrawable(viewer.mControllerView.getBackgroundDrawable());
		// 50 dp converted to pixels through getSize.
		showBrowserBtn.setHeight(viewer.getSize(50));
		showBrowserBtn.setText("在浏览器中打开");
		showBrowserBtn.setTextSize(20);
		showBrowserBtn.setGravity(Gravity.CENTER);
		showBrowserBtn.setOnClickListener(viewer);
		TextView cancelBtn = new TextView(context);
		cancelBtn.setId(HTMLViewer.ID_BTN_CANCEL);
		cancelBtn.setBackgroundDrawable(viewer.mControllerView.getBackgroundDrawable());
		cancelBtn.setHeight(viewer.getSize(50));
		cancelBtn.setText("取消");
		cancelBtn.setTextSize(20);
		cancelBtn.setGravity(Gravity.CENTER);
		cancelBtn.setOnClickListener(viewer);
		addView(showBrowserBtn);
		addView(cancelBtn);
	}

}
