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

import app.JobTest;
import app.ads.TextSettings;
import app.bookshelf.ui.BookShelfFragment;
import app.bookshelf.ui.BookShelfFragmentTest;
import app.db.BookShelfStore;
import app.db.ReadHistoryStore;
import app.remote.api.UserRepository;
import app.res.ViewIds;
import app.util.SharedPrefs;
import com.pelritec.readbook.widget.contentview.BookContentView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The text reader opened from the shelf: paging, settings, contents, the last page. */
public class ReadBookActivityTest extends JobTest {

    @Before
    public void freshDevice() {
        newDevice();
        BookShelfFragment.Companion.setBookSelfPagerViewVisible(false);
    }

    /** Taps the book on the shelf, then the book's cover: the first page is up. */
    public static ReadBookActivity openBook(MainActivity main, String title) {
        BookShelfFragmentTest.bookCell(main, title).performClick();
        return read(shadowOf(main).getNextStartedActivity());
    }

    /** The reader started with that intent, its cover closed: the first page is up. */
    public static ReadBookActivity read(Intent intent) {
        ReadBookActivity read = Robolectric.buildActivity(ReadBookActivity.class, intent).setup().get();
        waitFor("the book's cover", () -> popup() != null && popup().getContentView().findViewById(ViewIds.ll_book_fengpi) != null);
        popup().getContentView().findViewById(ViewIds.ll_book_fengpi).performClick();
        waitFor("the first page", () -> read.contentView().state == BookContentView.STATE_CONTENT);
        return read;
    }

    /** A tap on the right of the page turns to the next one. */
    static void turn(ReadBookActivity read) {
        turn(read, true);
    }

    /** A tap on the right of the page turns to the next one, on the left to the one before. */
    static void turn(ReadBookActivity read, boolean forward) {
        View pages = read.findViewById(ViewIds.csv_book);
        long now = SystemClock.uptimeMillis();
        float x = forward ? pages.getWidth() - 20 : 20;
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
        assertEquals("2/3", text(read, ViewIds.tv_readbook_progress));
    }

    @Test
    public void readerSettingsChangeTheTextThePageAndTheScreen() {
        ReadBookActivity read = openBook(BookShelfFragmentTest.openShelf(), "北境守夜人");
        float size = read.contentView().textPaint.getTextSize();
        read.findViewById(ViewIds.tv_menu_set).performClick();
        View set = popup().getContentView();
        set.findViewById(ViewIds.fl_bigger).performClick();
        set.findViewById(ViewIds.iv_book_set_bg_4).performClick();
        set.findViewById(ViewIds.iv_set_row_second).performClick();
        set.findViewById(ViewIds.tv_set_fanye_not).performClick();
        View light = set.findViewById(ViewIds.mhpb_light);
        light.layout(0, 0, 200, 20);
        long now = SystemClock.uptimeMillis();
        light.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 10, 0));
        popup().dismiss();

        assertEquals("大", text(set, ViewIds.tv_cur_textsize).substring(0, 1));
        assertTrue(read.contentView().textPaint.getTextSize() > size);
        assertEquals(0xFF1A1A1A, ((android.graphics.drawable.ColorDrawable) read.findViewById(ViewIds.fl_readbook_container).getBackground()).getColor());
        assertEquals(0.5f, read.getWindow().getAttributes().screenBrightness, 0.01f);
        TextSettings.instance = null;
        TextSettings saved = TextSettings.getInstance(read);
        assertEquals(4, saved.getTextKindIndex());
        assertTrue(saved.isNightMode());
        assertEquals(0, saved.getPageTurnMode());
        assertEquals(1, SharedPrefs.getInt(read, "share_read_book_line_mult", 2));
        assertEquals(127, SharedPrefs.getInt(read, "share_read_book_light", 0));
    }

    @Test
    public void theContentsReversedJumpToTheChosenChapter() {
        ReadBookActivity read = openBook(BookShelfFragmentTest.openShelf(), "北境守夜人");
        read.findViewById(ViewIds.tv_menu_catalog).performClick();
        Intent intent = shadowOf(read).getNextStartedActivityForResult().intent;
        ChapterListActivity contents = Robolectric.buildActivity(ChapterListActivity.class, intent).setup().get();
        contents.findViewById(ViewIds.ll_chapter_paixu).performClick();
        ListView list = contents.findViewById(ViewIds.list_chapter);
        assertEquals("倒序", text(contents, ViewIds.tv_chapter_paixu_name));
        assertEquals("第三章 春归", ((com.pelritec.readbook.bean.ChapterListBean) list.getAdapter().getItem(0)).getDurChapterName());
        list.performItemClick(null, 0, 0);
        assertTrue(contents.isFinishing());
        shadowOf(read).receiveResult(intent, shadowOf(contents).getResultCode(), shadowOf(contents).getResultIntent());
        waitFor("the third chapter", () -> page(read).startsWith("第三章 春归 1/2 冬天终于过去。"));
    }

    @Test
    public void pastTheLastPageComesTheEndOfBookPageWithRecommendations() {
        ReadBookActivity read = openBook(BookShelfFragmentTest.openShelf(), "北境守夜人");
        for (int i = 0; i < 6; i++) {
            turn(read);
        }
        Intent intent = shadowOf(read).getNextStartedActivity();
        assertEquals(LastPagerActivity.class.getName(), intent.getComponent().getClassName());
        LastPagerActivity last = Robolectric.buildActivity(LastPagerActivity.class, intent).setup().get();
        assertEquals("全书完", text(last, ViewIds.tv_last_pager_top_name));
        androidx.recyclerview.widget.RecyclerView books = last.findViewById(ViewIds.rcv_last_pager);
        waitFor("the recommendations", () -> books.getAdapter() != null && books.getChildCount() > 0);
        View first = books.getChildAt(0);
        String name = text(first, ViewIds.tv_last_pager_item_name);
        assertFalse(name, name.isEmpty() || name.equals("北境守夜人"));
        first.findViewById(ViewIds.tv_last_pager_detail).performClick();
        assertEquals(BookDetailActivity.class.getName(), shadowOf(last).getNextStartedActivity().getComponent().getClassName());
    }

    /** A book not on the shelf, opened from its detail page with the read button. */
    static ReadBookActivity readFromDetail(MainActivity main, int bookId) {
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(main, BookDetailActivity.class).putExtra("book_id", bookId)).setup().get();
        waitFor("the book's details", () -> BookDetailActivity.getBookInfo(detail) != null);
        detail.findViewById(ViewIds.ll_book_detail_readbook).performClick();
        return read(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void leavingABookNotOnTheShelfOffersItAndKeepsTheProgress() {
        MainActivity main = BookShelfFragmentTest.openShelf();
        ReadBookActivity read = readFromDetail(main, 1005);
        turn(read);
        turn(read);
        read.onBackPressed();
        View offer = popup().getContentView();
        assertEquals("加入", text(offer, ViewIds.tv_dialog_delete));
        offer.findViewById(ViewIds.tv_dialog_delete).performClick();
        assertTrue(read.isFinishing());
        assertEquals(4, shadowOf(read).getResultCode());
        waitFor("the saved shelf book", () -> BookShelfStore.Companion.getInstance(main).hasBookShelf(1005));
        waitFor("the saved history", () -> ReadHistoryStore.getInstance(main).getByNoteId(1005) != null);
        assertEquals(1, ReadHistoryStore.getInstance(main).getByNoteId(1005).getDurChapter());
        main.findViewById(ViewIds.ll_bottom_bookmall).performClick();
        main.findViewById(ViewIds.ll_bottom_bookself).performClick();
        idle(2000);
        assertEquals("北境守夜人", BookShelfFragmentTest.titles(main).get(0));
    }

    @Test
    public void readingLoggedInEarnsPointsForTheTimeAndCountsChaptersForARedPacket() {
        login("13800000013");
        int before = new UserRepository(RuntimeEnvironment.getApplication()).getLoginUser().blockingFirst().getData().getPoints();
        ReadBookActivity read = openBook(BookShelfFragmentTest.openShelf(), "北境守夜人");
        waitFor("the red packet", () -> read.findViewById(ViewIds.fl_read_hongbao).getVisibility() == View.VISIBLE);
        assertEquals("再读3章领红包", text(read, ViewIds.tv_hongbao_des_tip));
        // a minute on two pages, turning every 10 s (time on one page counts up to 15 s)
        for (int i = 0; i < 6; i++) {
            idle(10000);
            turn(read, i % 2 == 0);
        }
        assertEquals("已读1分钟", text(read, ViewIds.tv_readbook_current_time));
        waitFor("the points", () -> new UserRepository(read).getLoginUser().blockingFirst().getData().getPoints() == before + 4);
    }

    /** What a guest read and shelved is sent to the account at login. */
    @Test
    public void aGuestsReadingAndShelfGoToTheAccountAtLogin() throws Exception {
        MainActivity main = BookShelfFragmentTest.openShelf();
        ReadBookActivity read = readFromDetail(main, 1005);
        for (int i = 0; i < 4; i++) {
            idle(10000);
            turn(read, i % 2 == 0);
        }
        read.onBackPressed();
        popup().getContentView().findViewById(ViewIds.tv_dialog_delete).performClick();
        waitFor("the guest's reading", () -> app.db.UnLoginReadStore.Companion.getInstance(main).loadTodayRecords() != null);
        newDevice(); // the account's shelf is not the guest's
        login("13800000019");
        waitFor("the reading sent", () -> app.db.UnLoginReadStore.Companion.getInstance(main).loadTodayRecords() == null);
        assertTrue(serverGet("api/user"), serverGet("api/user").contains("\"read\":0.5"));
        waitFor("the shelf sent", () -> {
            try {
                return serverGet("api/shelf").matches(".*\"data\":\\[\\{\"book_id\":1005,.*");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** A guest's reading stays on the device while the server refuses it (not logged in). */
    @Test
    public void aGuestsReadingIsKeptWhenTheServerRefusesIt() {
        app.db.UnLoginReadStore store = app.db.UnLoginReadStore.Companion.getInstance(RuntimeEnvironment.getApplication());
        store.saveRecord(new com.pelritec.readbook.bean.UnLoginReadBean("1005", "1", 30, System.currentTimeMillis(), 3,
                app.util.AppUtils.INSTANCE.formatDate(System.currentTimeMillis())));
        assertEquals(-10, new app.remote.api.BookRepository(RuntimeEnvironment.getApplication()).uploadReadBatch().blockingFirst().getCode());
        assertEquals(1, store.loadTodayRecords().size());
    }
}
