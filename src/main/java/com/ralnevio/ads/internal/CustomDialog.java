/*
 * A popup dialog with a rounded white background, a centered grey message, and two text buttons
 * split by a thin vertical divider. The caller first sets the message and button labels and
 * listeners through the setters, then calls setContentViews, which reads those fields once to
 * build the views. Tapping either button runs its listener, if one is set, and then always
 * dismisses the dialog.
 */
package com.ralnevio.ads.internal;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 公用对话框
 */
public class CustomDialog extends Dialog implements
		android.view.View.OnClickListener {
	// 上下文
	public Context mContext;
	// 自定义布局的id
	public int ayoutResID;
	// 标题内容及资源
	public CharSequence mTitle = "";
	// 提示内容及资源
	public CharSequence mContent = "";
	// 左边按钮名称
	public String cancleName = "取消";
	// 右边按钮名称
	public String confirmName = "确定";
	/**
	 * Listeners that onClick calls; either may stay null, and the dialog is then just dismissed.
	 */
	public OnClickListener cancleListener, confirmListener;
	public View content_line, title_line;
	public TextView title, update_content, content, scroll_content, wrap_content;
	public Button single_cancle;
	public TextView double_cancle, double_confirm;
	public LinearLayout double_btn;
	public ScrollView scrollview, update_group;
	public ViewGroup viewgroup, dialog;
	public View child;
	public int listBackColor;
	// 对话框的标志
	public int flag;

	/**
	 * Both sizes are in dp and go through getSize; dialogHeight sets the horizontal extent and
	 * dialogwidth the vertical one, in both the background shape and the root layout.
	 */
	public int dialogHeight = 289;
	public int dialogwidth = 130;

	// 按钮的高度
	public int buttonHeih = 49;

	/**
	 * mBackgroundShape:对话框背景
	 */
	public Shape mBackgroundShape = new Shape() {
		// Paints one white rounded rectangle over the dialog's footprint: 289 dp across, 130 dp
		// down, corners of radius 8 px.
		public void draw(Canvas canvas, Paint paint) {
			paint.setColor(Color.WHITE);
			RectF rect = new RectF(0, 0, getSize(dialogHeight),
					getSize(dialogwidth));
			canvas.drawRoundRect(rect, 8, 8, paint);
		}
	};

	private Drawable createCornerShape() {
		// Wraps mBackgroundShape so it can serve as a view background; the shape then draws
		// through the drawable's Paint.
		ShapeDrawable drawable = new ShapeDrawable();
		drawable.setShape(mBackgroundShape);
		return drawable;
	}

	/**
	 * @param context
	 *            对话框上下文
	 * @param theme
	 *            主题
	 */
	public CustomDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	public CustomDialog(Context context, int theme, int dialogKind) {
		super(context, theme);
		mContext = context;
		// Stores the caller's kind into flag.
		flag = dialogKind;
	}

	public CustomDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = context;
	}

	public CustomDialog(Context context) {
		super(context);
		mContext = context;
	}

	final int getSize(int size) {
		// Converts dp to pixels with the display density and truncates. For example, 49 dp at
		// density 2.0 gives 98 px, and at 1.5 gives 73 px (from 73.5).
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
				mContext.getResources().getDisplayMetrics());
	}

	public void setContView(View content) {
		// Only stores the view in child; setContentViews does not add it to the layout.
		child = content;

	}

	/**
	 * 构建对话框布局：提示内容、左右两个按钮及分隔线
	 */
	public void setContentViews() {
		// A transparent window background lets the rounded corners of the drawable show instead of
		// the default dialog frame.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		RelativeLayout rl = new RelativeLayout(mContext);

		rl.setBackgroundColor(Color.WHITE);
		// This replaces the plain white color set just above, so the rounded shape is the
		// background.
		rl.setBackgroundDrawable(createCornerShape());

		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
				getSize(dialogHeight), getSize(dialogwidth));

		// 两个按钮之间的竖线
		View btnLine = new View(mContext);
		btnLine.setBackgroundColor(Color.parseColor("#ff9b9b9b"));
		// Fixed ids let the RelativeLayout rules below refer to this divider; the two lines and
		// both buttons are positioned relative to it.
		btnLine.setId(55555556);

		// One pixel wide and one button height tall, anchored bottom-center, so it splits the
		// button row into left and right halves.
		RelativeLayout.LayoutParams p5 = new RelativeLayout.LayoutParams(1,
				getSize(buttonHeih));
		p5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		p5.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// 按钮上方的横线
		View topLine = new View(mContext);
		topLine.setBackgroundColor(Color.parseColor("#ff9b9b9b"));
		topLine.setId(55555558);
		RelativeLayout.LayoutParams p8 = new RelativeLayout.LayoutParams(-1, 1);
		// Full width, one pixel tall, and sitting just above the divider, it marks the top edge of
		// the button row.
		p8.addRule(RelativeLayout.ABOVE, btnLine.getId());
		rl.addView(topLine, p8);

		TextView contentText = new TextView(mContext);
		RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(-1, -1);
		contentText.setText(mContent);
		contentText.setTextColor(Color.parseColor("#9B9B9B"));
		contentText.setTextSize(15);
		contentText.setGravity(Gravity.CENTER);
		// The message fills the space from the top down to the button row, with the text centered
		// in it.
		p2.addRule(RelativeLayout.ABOVE, btnLine.getId());
		p2.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		LinearLayout Buttonline = new LinearLayout(mContext);
		Buttonline.setOrientation(LinearLayout.HORIZONTAL);
		Buttonline.setBackgroundColor(Color.WHITE);
		RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams(
				getSize(300), getSize(buttonHeih));
		p3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		RelativeLayout.LayoutParams p4 = new RelativeLayout.LayoutParams(-1,
				getSize(buttonHeih));
		p4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		p4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The cancel button fills the space from the left edge to the divider.
		p4.addRule(RelativeLayout.LEFT_OF, btnLine.getId());

		TextView cancelButton = new TextView(mContext);
		cancelButton.setText(cancleName);
		cancelButton.setTextColor(Color.parseColor("#000000"));
		cancelButton.setTextSize(16);
		cancelButton.setGravity(Gravity.CENTER);
		cancelButton.setBackgroundColor(Color.TRANSPARENT);
		// onClick uses this id to tell the buttons apart, so the two values must stay in step.
		cancelButton.setId(12456789);
		cancelButton.setOnClickListener(this);

		RelativeLayout.LayoutParams p6 = new RelativeLayout.LayoutParams(-1,
				getSize(buttonHeih));
		p6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		p6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The confirm button fills the space from the divider to the right edge.
		p6.addRule(RelativeLayout.RIGHT_OF, btnLine.getId());

		TextView confirmButton = new TextView(mContext);
		confirmButton.setText(confirmName);
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setTextColor(Color.parseColor("#6E85B8"));
		confirmButton.setTextSize(16);
		confirmButton.setBackgroundColor(Color.TRANSPARENT);
		confirmButton.setOnClickListener(this);
		confirmButton.setId(1245678);

		rl.addView(cancelButton, p4);
		rl.addView(btnLine, p5);
		rl.addView(confirmButton, p6);
		rl.addView(contentText, p2);

		// The layout params fix the dialog body at the same dp size that mBackgroundShape draws.
		super.setContentView(rl, p);
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	@Override
	public void setTitle(CharSequence title) {
		// Only stores the text in mTitle; the dialog's own title is not set.
		mTitle = title;
	}

	/**
	 * 按资源id设置标题
	 * 
	 * @param messageId
	 */
	@Override
	public void setTitle(int messageId) {
		setTitle(mContext.getText(messageId));
	}

	/**
	 * 设置提示内容
	 * 
	 * @param message
	 */
	public void setMessage(CharSequence message) {
		mContent = message;
	}

	/**
	 * 设置对话框按钮
	 * 
	 * @param whichButton
	 *            按钮的what
	 * @param text
	 *            按钮文字
	 * @param listener
	 *            按钮监听
	 */
	public void setButton(int whichButton, final String text,
			final OnClickListener listener) {
		// Only BUTTON_NEGATIVE and BUTTON_POSITIVE are handled; other values are ignored.
		switch (whichButton) {
		case DialogInterface.BUTTON_NEGATIVE:
			setNegativeButton(text, listener);
			break;
		case DialogInterface.BUTTON_POSITIVE:
			setPositiveButton(text, listener);
			break;
		default:
			break;
		}
	}

	public void setNegativeButton(String negativeButtonText,
			OnClickListener listener) {
		// Takes effect only if set before setContentViews, which reads the label when it creates
		// the button.
		cancleName = negativeButtonText;
		cancleListener = listener;
	}

	public void setPositiveButton(String positiveButtonText,
			OnClickListener listener) {
		confirmName = positiveButtonText;
		confirmListener = listener;
	}

	/*
	 * 公共点击事件的方法
	 */
	@Override
	public void onClick(View view) {
		// The ids match those given in setContentViews, and the listener receives that same id as
		// its which argument, not a DialogInterface button constant.
		switch (view.getId()) {
		case 12456789:
			if (cancleListener != null)
				cancleListener.onClick(this, 12456789);
			break;
		case 1245678:
			if (confirmListener != null)
				confirmListener.onClick(this, 1245678);
			break;
		}
		// Runs after any click, whether or not a listener was set.
		dismiss();
	}
}
