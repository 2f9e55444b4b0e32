package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.JobTest;
import app.bookshelf.ui.BookShelfFragment;
import app.bookshelf.ui.BookShelfFragmentTest;
import app.res.ViewIds;
import app.db.BookShelfStore;
import com.pelritec.readbook.bean.BookShelfBean;
import com.pelritec.readbook.widget.contentview.BookContentView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A TXT file on the phone imported from the shelf button, then read chapter by chapter. */
public class FileSelectActivityTest extends JobTest {

    @Before
    public void freshDevice() {
        newDevice();
        BookShelfFragment.Companion.setBookSelfPagerViewVisible(false);
    }

    @Test
    public void aTxtFileIsImportedToTheShelfAndReadChapterByChapter() throws Exception {
        File txt = new File(Environment.getExternalStorageDirectory(), "山居笔记.txt");
        Files.write(txt.toPath(), "第一章 入山\n山路弯弯，云雾缭绕。\n第二章 听雨\n夜里下起了雨。\n".getBytes(StandardCharsets.UTF_8));
        MainActivity main = BookShelfFragmentTest.openShelf();
        main.findViewById(ViewIds.tv_local_select_file).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        FileSelectActivity select = Robolectric.buildActivity(FileSelectActivity.class, started.intent).setup().get();
        RecyclerView files = select.findViewById(ViewIds.rcv_bookselect);
        waitFor("the files", () -> files.getChildCount() > 0);
        assertEquals("山居笔记.txt", text(files.getChildAt(0), ViewIds.tv_bookselect_name));
        files.getChildAt(0).findViewById(ViewIds.ll_bookselect).performClick();
        assertEquals("导入书架(1)", ((TextView) select.findCachedView(ViewIds.tv_bookselect_import)).getText().toString());
        select.findCachedView(ViewIds.tv_bookselect_import).performClick();
        waitFor("the import", () -> "成功导入1本书".equals(ShadowToast.getTextOfLatestToast()));
        select.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(main).receiveResult(started.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle(500);
        assertTrue(BookShelfFragmentTest.titles(main).toString(), BookShelfFragmentTest.titles(main).contains("山居笔记"));
        BookShelfBean book = BookShelfStore.Companion.getInstance(main).loadBookShelves().get(0);
        assertEquals("loc_book", book.getTag());
        assertEquals("山居笔记", book.getBookInfoBean().getName());
        // the app started anew: the shelf comes from the database
        BookShelfFragment.Companion.setBookSelfPagerViewVisible(false);
        MainActivity again = BookShelfFragmentTest.openShelf();
        BookShelfFragmentTest.bookCell(again, "山居笔记").performClick();
        ReadBookActivity read = Robolectric.buildActivity(ReadBookActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        waitFor("the first page", () -> read.contentView().state == BookContentView.STATE_CONTENT);
        assertTrue(ReadBookActivityTest.page(read), ReadBookActivityTest.page(read).startsWith("第一章 入山 1/2 山路弯弯，云雾缭绕。"));
        ReadBookActivityTest.turn(read);
        ReadBookActivityTest.turn(read);
        assertTrue(ReadBookActivityTest.page(read), ReadBookActivityTest.page(read).startsWith("第二章 听雨 1/2 夜里下起了雨。"));
    }

    /** Only folders and .txt files are offered, hidden ones not; a folder opens with a way back up. */
    @Test
    public void onlyFoldersAndTxtFilesAreListed() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File books = new File(root, "books");
        books.mkdirs();
        for (String name : new String[] {"b.txt", ".hidden.txt", "c.pdf", "books/d.txt"}) {
            Files.write(new File(root, name).toPath(), "第一章\n".getBytes(StandardCharsets.UTF_8));
        }
        FileSelectActivity select = Robolectric.buildActivity(FileSelectActivity.class).setup().get();
        RecyclerView files = select.findViewById(ViewIds.rcv_bookselect);
        idle(200);
        assertEquals(2, files.getChildCount());
        assertEquals("books b.txt", text(files.getChildAt(0), ViewIds.tv_bookselect_name) + " " + text(files.getChildAt(1), ViewIds.tv_bookselect_name));
        files.getChildAt(0).findViewById(ViewIds.ll_bookselect).performClick();
        idle(200);
        assertEquals(1, files.getChildCount());
        assertEquals("d.txt", text(files.getChildAt(0), ViewIds.tv_bookselect_name));
        assertEquals(android.view.View.VISIBLE, select.findCachedView(ViewIds.tv_prePath).getVisibility());
    }
}
