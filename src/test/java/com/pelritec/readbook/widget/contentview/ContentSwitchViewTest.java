package com.pelritec.readbook.widget.contentview;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Page turns of the text reader: taps on the right and left thirds, across chapter ends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ContentSwitchViewTest {
    final List<String> asked = new ArrayList<>();

    @Test
    public void tapsTurnPagesAcrossChapters() {
        ContentSwitchView view = new ContentSwitchView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 600);
        // A book of two chapters of two pages each; -1 is a chapter's first page, -2 its last.
        view.setListener(new ContentSwitchView.Listener() {
            public void onClearOverlay() {}
            public void onContentAction() {}
            public void onPageChanged(int chapterIndex, int pageIndex) { asked.add("shown " + chapterIndex + ":" + pageIndex); }
            public void onGoToPage(int pageIndex) { asked.add("end"); }
            public String getPageText(int pageIndex) { return ""; }
            public void onReload() {}
            public void onBindContentView(BookContentView page, long tag, int chapterIndex, int pageIndex) {
                asked.add("ask " + chapterIndex + ":" + pageIndex);
                int shown = pageIndex == -1 ? 0 : pageIndex == -2 ? 1 : pageIndex;
                page.setPageContent(tag, "第" + chapterIndex + "章", new JSONArray().put("正文"), chapterIndex, 2, shown, 2, false);
            }
        });
        view.loadPage(0, 1);
        tap(view, 250);
        tap(view, 50);
        tap(view, 250);
        tap(view, 250);
        tap(view, 250);
        assertEquals("[ask 0:1, shown 0:1, ask 1:-1, shown 1:0, ask 0:-2, shown 0:1, ask 1:-1, shown 1:0,"
                + " ask 1:1, shown 1:1, end]", asked.toString());
    }

    static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 300, 0));
    }
}
