/*
 * Shows a once-per-second countdown as text on a rounded, translucent background and notifies a
 * listener when it reaches zero. start() schedules a Timer that posts CountdownRunnable to a
 * Handler bound to the constructing thread's Looper, so text updates run on that thread. stop()
 * cancels the timer and drops the listener and handler; it must follow start(), since it
 * dereferences mTimer.
 */
package com.ralnevio.ads.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时Textview
 */
public class CountdownView extends TextView {

	public BitmapDrawable bitmapDrawable;
	public TimeOutListener mListener = null;

	public String mTipTail = "秒";

	public int mCount = 15;

	public Timer mTimer = null;
	public Handler mHandler = new Handler();

	public int width = 120;
	public int height = 70;

	public CountdownView(Context context) {
		super(context);

		setBackgroundDrawable(createCornerShape());
		setTextColor(Color.WHITE);
		setTextSize(18);
		setPadding(10, 7, 10, 7);
		setGravity(Gravity.CENTER);

		// Stores the measured size before each draw so the background shape rounds the real bounds
		// instead of the 120 by 70 defaults.
		getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				height = getMeasuredHeight();
				width = getMeasuredWidth();
				return true;
			}
		});

	}

	public Runnable CountdownRunnable = new Runnable() {

		public void run() {
			// With setTime(3), the ticks at 0, 1 and 2 s show 3, 2 and 1, and the tick at 3 s
			// calls onTimeout. That call repeats every second until stop().
			if (mCount > 0) {
				SpannableString ss = new SpannableString(mCount + mTipTail);
				// The span ends at the number's length, so only the digits get the reddish color.
				ss.setSpan(new ForegroundColorSpan(Color.rgb(0xff, 0x88, 0x88)), 0, String.valueOf(mCount).length(),
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				CountdownView.this.setText(ss);
				mCount--;
			} else {
				if (mListener != null) {
					mListener.onTimeout();
				}
			}
		}

	};

	public Shape mBackgroundShpae = new Shape() {

		@Override
		public void draw(Canvas canvas, Paint paint) {
			paint.setColor(Color.argb(153, 0, 0, 0));
			RectF rectF = new RectF(0, 0, width, height);
			canvas.drawRoundRect(rectF, 4, 4, paint);
		}
	};

	private Drawable createCornerShape() {
		ShapeDrawable d = new ShapeDrawable();
		d.setShape(mBackgroundShpae);
		return d;

	}

	public void setConerShape(BitmapDrawable bmd) {
		this.bitmapDrawable = bmd;
	}

	public void setOnTimeoutListener(TimeOutListener listener) {
		this.mListener = listener;
	}

	public void setTime(int time) {
		mCount = time;
	}

	public void start() {
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			public void run() {
				// Copied to a local and null-checked because stop() clears mHandler while this
				// timer thread may still be running.
				Handler handler = mHandler;
				if (handler != null) {
					handler.post(CountdownRunnable);
				}
			}
		}, 0, 1000);
	}

	public void stop() {
		mTimer.cancel();
		mTimer = null;
		mListener = null;
		// Removing callbacks drops a tick that was already posted but has not run yet.
		mHandler.removeCallbacks(CountdownRunnable);
		mHandler = null;
	}

	private int getSize(int px) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, this.getResources().getDisplayMetrics());
	}

	public interface TimeOutListener {
		void onTimeout();
	}

}
