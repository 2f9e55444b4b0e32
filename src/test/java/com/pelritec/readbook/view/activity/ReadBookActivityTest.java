package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.JobTest;
import app.ads.TextSettings;
import app.bookshelf.ui.BookShelfFragment;
import app.bookshelf.ui.BookShelfFragmentTest;
import app.res.ViewIds;
import app.util.SharedPrefs;
import com.pelritec.readbook.widget.contentview.BookContentView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The text reader opened from the shelf: J10 paging, J11 settings, J12 contents, J15 the last page. */
public class ReadBookActivityTest extends JobTest {

    @Before
    public void freshDevice() {
        newDevice();
        BookShelfFragment.Companion.setBookSelfPagerViewVisible(false);
    }

    /** Taps the book on the shelf, then the book's cover: the first page is up. */
    public static ReadBookActivity openBook(MainActivity main, String title) {
        BookShelfFragmentTest.bookCell(main, title).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ReadBookActivity read = Robolectric.buildActivity(ReadBookActivity.class, intent).setup().get();
        waitFor("the book's cover", () -> popup() != null && popup().getContentView().findViewById(ViewIds.ll_book_fengpi) != null);
        popup().getContentView().findViewById(ViewIds.ll_book_fengpi).performClick();
        waitFor("the first page", () -> read.contentView().state == BookContentView.STATE_CONTENT);
        return read;
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A tap on the right of the page turns to the next one. */
    static void turn(ReadBookActivity read) {
        View pages = read.findViewById(ViewIds.csv_book);
        long now = SystemClock.uptimeMillis();
        float x = pages.getWidth() - 20;
        pages.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 300, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 300, 0));
        idle(700);
    }

    static String page(ReadBookActivity read) {
        BookContentView page = read.contentView();
        return page.chapterName + " " + (page.pageIndex + 1) + "/" + page.pageCount + (page.lines.isEmpty() ? "" : " " + page.lines.get(0));
    }

    @Test
    public void aBookFromTheShelfIsReadPageByPageAcrossChapters() {
        ReadBookActivity read = openBook(BookShelfFragmentTest.openShelf(), "北境守夜人");
        assertTrue(page(read), page(read).startsWith("第一章 长城 1/2 北境的风像刀子一样。"));
        turn(read);
        turn(read);
        assertTrue(page(read), page(read).startsWith("第二章 雪夜 1/2 第七个夜晚，雪原上亮起了一串火光。"));
        assertEquals("2/3", ((TextView) read.findViewById(ViewIds.tv_readbook_progress)).getText().toString());
    }
}
