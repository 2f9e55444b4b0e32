/*
 * Holds the activity that a custom pop-up belongs to, along with fields for its popup window and
 * view. It also supplies DialogView, a vertical layout with two text rows.
 */
package com.ralnevio.ads.internal;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 定制弹框控件和布局
 */
public class PopMoreGame
{
	public PopupWindow mPop = null;
	public PopMoreGameView mMoreGame = null;
	public Activity mContext = null;

	public PopMoreGame(Activity context)
	{
		mContext = context;
	}

	public void show(View parentView, String title, String url)
	{
	}

	public static class DialogView extends LinearLayout
	{

		public DialogView(Context context)
		{
			super(context);
			setOrientation(VERTICAL);
			// 设置控件展开方式

			init(context);
		}

		/**
		 * Adds two rows, "Open in browser" above "Cancel". Each is 50 pixels high, centred, with
		 * text size 20 in the default scaled unit.
		 */
		private void init(Context context)
		{
			TextView tv1 = new TextView(context);
			tv1.setHeight(50);
			tv1.setText("在浏览器中打开");
			tv1.setTextSize(20);
			tv1.setGravity(Gravity.CENTER);

			TextView tv2 = new TextView(context);
			tv2.setHeight(50);
			tv2.setText("取消");
			tv2.setTextSize(20);
			tv2.setGravity(Gravity.CENTER);

			this.addView(tv1);
			this.addView(tv2);
		}
	}
}
