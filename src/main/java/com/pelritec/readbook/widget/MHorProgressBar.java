package com.pelritec.readbook.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.listener.ReadStyleListener;
import app.util.DensityUtil;
import app.widget.ProgressBarRunnable;
import app.widget.ProgressBarUpdateRunnable;

/**
 * Horizontal bar the user drags. The listener hears the press through onFontScaleChanged, each
 * move through onLineSpacingChanged and the release through onMarginChanged, each with the
 * progress under the finger.
 */
public class MHorProgressBar extends View {
    public int maxProgress = 100;
    public float durProgress = 0;
    public Drawable bgDrawable = new ColorDrawable(Color.parseColor("#FFE0E0E0"));
    public Drawable cursorDrawable;
    public Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ReadStyleListener progressListener;
    public ProgressCallback progressCallback;

    public MHorProgressBar(Context context) {
        this(context, null);
    }

    public MHorProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MHorProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressPaint.setColor(Color.parseColor("#FF3F7FD9"));
        if (attrs != null) {
            maxProgress = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", maxProgress);
        }
    }

    public interface ProgressCallback {
        void onProgress(float progress);
    }

    public static ProgressCallback getProgressCallback(MHorProgressBar bar) {
        return bar.progressCallback;
    }

    public void setProgressListener(ReadStyleListener listener) {
        this.progressListener = listener;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        if (progressCallback != null) {
            post(new ProgressBarUpdateRunnable(this, durProgress));
        }
        invalidate();
    }

    public void setDurProgress(int durProgress) {
        this.durProgress = durProgress;
        if (progressCallback != null) {
            post(new ProgressBarRunnable(this, this.durProgress));
        }
        invalidate();
    }

    public void setBgDrawable(Drawable drawable) {
        this.bgDrawable = drawable;
        invalidate();
    }

    public void setCursorDrawable(Drawable drawable) {
        this.cursorDrawable = drawable;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int barHeight = DensityUtil.dp2px(getContext(), 3);
        int top = (getHeight() - barHeight) / 2;
        float ratio = maxProgress <= 0 ? 0 : Math.min(1f, Math.max(0f, durProgress / maxProgress));
        int progressX = (int) (getWidth() * ratio);
        if (bgDrawable != null) {
            bgDrawable.setBounds(0, top, getWidth(), top + barHeight);
            bgDrawable.draw(canvas);
        }
        canvas.drawRect(0, top, progressX, top + barHeight, progressPaint);
        if (cursorDrawable != null) {
            int size = Math.min(getHeight(), DensityUtil.dp2px(getContext(), 16));
            int left = Math.max(0, Math.min(getWidth() - size, progressX - size / 2));
            int cursorTop = (getHeight() - size) / 2;
            cursorDrawable.setBounds(left, cursorTop, left + size, cursorTop + size);
            cursorDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() <= 0) {
            return false;
        }
        float ratio = Math.min(1f, Math.max(0f, event.getX() / getWidth()));
        durProgress = ratio * maxProgress;
        invalidate();
        if (progressListener == null) {
            return true;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                progressListener.onFontScaleChanged(durProgress);
                break;
            case MotionEvent.ACTION_MOVE:
                progressListener.onLineSpacingChanged(durProgress);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                progressListener.onMarginChanged(durProgress);
                break;
        }
        return true;
    }
}
