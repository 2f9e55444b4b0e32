package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.JobTest;
import app.bookshelf.ui.BookShelfFragment;
import app.bookshelf.ui.BookShelfFragmentTest;
import app.bookshelf.ui.MineFragment;
import app.db.ReadHistoryStore;
import app.res.ViewIds;
import com.pelritec.readbook.bean.ReadHistoryBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The books read, listed from the Me tab, reopened and cleared. */
public class ReadHistoryActivityTest extends JobTest {

    @Before
    public void freshDevice() {
        newDevice();
        BookShelfFragment.Companion.setBookSelfPagerViewVisible(false);
    }

    static ReadHistoryActivity openHistory(MainActivity main) {
        main.findViewById(ViewIds.ll_bottom_me).performClick();
        idle(300);
        main.findViewById(ViewIds.ll_my_read_history).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ReadHistoryActivity history = Robolectric.buildActivity(ReadHistoryActivity.class, intent).setup().get();
        waitFor("the history", () -> history.findViewById(ViewIds.ll_progress).getVisibility() == View.GONE);
        return history;
    }

    @Test
    public void aBookReadIsListedReopenedAndTheHistoryCleared() {
        MainActivity main = BookShelfFragmentTest.openShelf();
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(main, BookDetailActivity.class).putExtra("book_id", 1005)).setup().get();
        waitFor("the book's details", () -> BookDetailActivity.getBookInfo(detail) != null);
        detail.findViewById(ViewIds.ll_book_detail_readbook).performClick();
        ReadBookActivity read = ReadBookActivityTest.read(shadowOf(detail).getNextStartedActivity());
        ReadBookActivityTest.turn(read);
        ReadBookActivityTest.turn(read);
        read.onBackPressed();
        ReadBookActivityTest.popup().getContentView().findViewById(ViewIds.tv_dialog_delete).performClick();
        waitFor("the saved history", () -> ReadHistoryStore.getInstance(main).getByNoteId(1005) != null);

        ReadHistoryActivity history = openHistory(main);
        RecyclerView list = history.findViewById(ViewIds.rcv_read_history_list);
        idle(100);
        assertEquals(1, list.getChildCount());
        assertEquals("北境守夜人", text(list.getChildAt(0), ViewIds.tv_read_history_book_title));
        list.getChildAt(0).findViewById(ViewIds.rl_read_history_item).performClick();
        Intent again = shadowOf(history).getNextStartedActivityForResult().intent;
        assertEquals(ReadBookActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(1005, again.<ReadHistoryBean>getParcelableExtra("key_history_book").getBookInfoBean().getBookId());

        history.findViewById(ViewIds.tv_read_history_clean).performClick();
        ReadBookActivityTest.popup().getContentView().findViewById(ViewIds.tv_dialog_delete).performClick();
        assertEquals(View.VISIBLE, history.findViewById(ViewIds.ll_read_history_null).getVisibility());
        waitFor("the cleared store", () -> ReadHistoryStore.getInstance(main).getByNoteId(1005) == null);
    }

    /** Logged in, the server's history is listed; with none, the clear button does nothing. */
    @Test
    public void loggedInTheServersHistoryIsListedAndAnEmptyOneCannotBeCleared() {
        ReadHistoryActivity empty = Robolectric.buildActivity(ReadHistoryActivity.class).setup().get();
        waitFor("the history", () -> empty.findViewById(ViewIds.ll_read_history_null).getVisibility() == View.VISIBLE);
        assertFalse(empty.findViewById(ViewIds.tv_read_history_clean).isClickable());

        login("13800000018");
        java.util.Map<String, String> read = new java.util.HashMap<>();
        read.put("book_id", "1002");
        read.put("chapter", "2");
        read.put("duration", "30");
        new app.remote.api.BookRepository(empty).uploadReadTime(read).blockingFirst();
        ReadHistoryActivity history = Robolectric.buildActivity(ReadHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(ViewIds.rcv_read_history_list);
        waitFor("the server's history", () -> list.getChildCount() == 1);
        assertEquals("星河剑歌", text(list.getChildAt(0), ViewIds.tv_read_history_book_title));
    }
}
