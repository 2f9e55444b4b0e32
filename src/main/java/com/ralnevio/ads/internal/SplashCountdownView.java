/*
 * Shows a countdown label on a translucent rounded background; it starts hidden and reports
 * timeout through a listener. start runs a timer that posts CountdownRunnable to the handler once
 * per second. Each run shows the remaining count and lowers it along with the show delay, making
 * the label visible when that delay reaches zero. A click on the label fires the same listener.
 * stop cancels the timer and drops the listener and handler.
 */
package com.ralnevio.ads.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class SplashCountdownView extends TextView {

    public Context mContext = null;
    public TimeOutListener mListener = null;
    public String mTipTail = " | 关闭";
    public int mShowDurCount = 3;
    // 自动关闭时间
    public int mCount = 5;
    public Timer mTimer = null;
    public Handler mHandler = new Handler();
    public int width = 120;
    public int height = 70;

    public SplashCountdownView(Context context) {

        super(context);
        mContext = context;
        setBackgroundDrawable(createCornerShape());
        setTextColor(Color.WHITE);
        setTextSize(18);
        setPadding(10, 7, 10, 7);
        setGravity(Gravity.CENTER);
        // Keeps width and height at the measured size so the background shape fills the view;
        // before the first pass the defaults of 120 by 70 are drawn.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                height = getMeasuredHeight();
                width = getMeasuredWidth();
                return true;
            }
        });

        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mListener != null) {
                    mListener.onTimeout();
                }
            }
        });
        setVisibility(View.INVISIBLE);
    }

    public Shape mBackgroundShpae = new Shape() {

        @Override
        public void draw(Canvas canvas, Paint paint) {

            // Half-transparent gray with corner radius 4, sized from the fields that the pre-draw
            // listener updates.
            paint.setColor(Color.argb(127, 79, 79, 79));
            canvas.drawRoundRect(
                    new RectF(0, 0, SplashCountdownView.this.width,
                            SplashCountdownView.this.height), 4, 4, paint);

        }
    };

    private Drawable createCornerShape() {

        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setShape(mBackgroundShpae);
        return drawable;
    }

    private int getSize(int dp) {

        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                        .getDisplayMetrics());
    }

    /**
     * The value is counted in ticks: each one-second tick lowers it by one.
     */
    public void setAutoCloseTime(int millis) {

        mCount = millis;
    }

    public void setOnTimeoutListener(TimeOutListener listener) {

        mListener = listener;
    }

    public void setShowDurTime(int millis) {

        mShowDurCount = millis;
    }

    public void start() {

        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {

                // Read into a local because stop sets mHandler to null; a tick that runs after
                // stop then skips posting.
                Handler handler = mHandler;
                if (handler != null) {
                    handler.post(CountdownRunnable);
                }
            }
        }, 0, 1000);
    }

    public Runnable CountdownRunnable = new Runnable() {

        @Override
        public void run() {

            // With the defaults 5 and 3, the first three ticks show 5, 4 and 3. The fourth tick
            // finds the show delay at zero, makes the view visible and shows 2, and the fifth
            // shows 1. The sixth tick calls onTimeout, which then repeats every second until stop.
            // If the show delay is not below the count, the view never becomes visible.
            if (mCount > 0) {
                String msg = mCount + mTipTail;
                SplashCountdownView.this.setText(msg);
                if (mShowDurCount == 0) {
                    post(new Runnable() {
                        public void run() {
                            setVisibility(View.VISIBLE);
                        }
                    });
                }
                mCount--;
                mShowDurCount--;
            } else {
                if (mListener != null) {
                    mListener.onTimeout();
                }
            }
        }
    };

    public void stop() {

        // Needs a prior start, since mTimer is cancelled without a null check. Clearing the
        // listener ends further timeout callbacks.
        mTimer.cancel();
        mTimer = null;
        mListener = null;
        mHandler.removeCallbacks(CountdownRunnable);
        mHandler = null;
    }

    public interface TimeOutListener {

        public void onTimeout();
    }
}
