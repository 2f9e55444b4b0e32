package com.pelritec.readbook.widget.contentview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import app.util.AppLogger;

/**
 * One page of the text reader. It draws the lines the presenter hands it through setPageContent,
 * under the chapter name and above the page number. A page set under another tag than the view's
 * current qTag is dropped: it answers an older request.
 */
public class BookContentView extends View {
    // Shared reader ad state, set by the presenter from the ad config.
    public static boolean adClosed = false;
    public static boolean allAdClosed = false;
    public static int adInterval = 0;
    // -1: the line count of an ad page is not measured, the presenter estimates it.
    public static int nativeLineCount = -1;
    public static int pageOffset = 0;
    public static int activeIndex = -1;

    public static final int STATE_LOADING = 0;
    public static final int STATE_CONTENT = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_ERROR = 3;

    public long qTag = 0;
    public int state = STATE_LOADING;
    public String chapterName = "";
    public List<String> lines = new ArrayList<>();
    public int chapterIndex = 0;
    public int chapterCount = 0;
    public int pageIndex = 0;
    public int pageCount = 0;
    public boolean adPage = false;
    public TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public TextPaint tipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public float lineSpace;
    public int pagePadding;

    public BookContentView(Context context) {
        this(context, null);
    }

    public BookContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.parseColor("#FF333333"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        tipPaint.setColor(Color.parseColor("#FF999999"));
        tipPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        lineSpace = textPaint.getTextSize() / 2;
        pagePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
    }

    public long getqTag() {
        return qTag;
    }

    public boolean isAdDisabled() {
        return allAdClosed;
    }

    // The presenter then appends an empty last page to each chapter, where the chapter-end ad
    // goes.
    public boolean hasEndPage() {
        return !adClosed && !allAdClosed;
    }

    // Before a chapter is paginated, possibly the next one while this page stays shown: its ad
    // pages' line count is estimated anew.
    public void resetPageState() {
        nativeLineCount = -1;
    }

    public void setPageContent(long tag, String chapterName, JSONArray pageLines, int chapterIndex, int chapterCount,
                               int pageIndex, int pageCount, boolean isAdPage) {
        if (tag != qTag) {
            return;
        }
        try {
            this.chapterName = chapterName == null ? "" : chapterName;
            this.lines = new ArrayList<>();
            for (int i = 0; i < pageLines.length(); i++) {
                this.lines.add(pageLines.optString(i));
            }
            this.chapterIndex = chapterIndex;
            this.chapterCount = chapterCount;
            this.pageIndex = pageIndex;
            this.pageCount = pageCount;
            this.adPage = isAdPage;
            this.state = STATE_CONTENT;
            invalidate();
            if (getParent() instanceof ContentSwitchView) {
                ((ContentSwitchView) getParent()).onPageShown(this);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public void showLoading() {
        state = STATE_LOADING;
        invalidate();
    }

    public void showLoadFailed() {
        state = STATE_FAILED;
        invalidate();
    }

    public void showLoadError() {
        state = STATE_ERROR;
        invalidate();
    }

    public boolean isEndPage() {
        return state == STATE_CONTENT && lines.isEmpty() && pageIndex == pageCount - 1;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state != STATE_CONTENT) {
            String tip = state == STATE_LOADING ? "正在加载..." : "加载失败，点击重试";
            canvas.drawText(tip, (getWidth() - textPaint.measureText(tip)) / 2, getHeight() / 2f, textPaint);
            return;
        }
        float y = pagePadding - tipPaint.ascent();
        canvas.drawText(chapterName, pagePadding, y, tipPaint);
        y += tipPaint.descent() + lineSpace;
        for (String line : lines) {
            y += -textPaint.ascent();
            canvas.drawText(line, pagePadding, y, textPaint);
            y += textPaint.descent() + lineSpace;
        }
        if (isEndPage()) {
            String end = "本章完";
            canvas.drawText(end, (getWidth() - textPaint.measureText(end)) / 2, getHeight() / 3f, textPaint);
        }
        String page = (pageIndex + 1) + "/" + pageCount;
        canvas.drawText(page, getWidth() - pagePadding - tipPaint.measureText(page), getHeight() - pagePadding, tipPaint);
    }
}
