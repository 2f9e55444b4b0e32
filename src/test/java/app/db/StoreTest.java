package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import app.remote.api.LocalBookRepository;
import app.remote.api.ReadHistoryRepository;
import app.util.AppUtils;

import com.pelritec.readbook.bean.BookContentBean;
import com.pelritec.readbook.bean.BookInfoBean;
import com.pelritec.readbook.bean.BookShelfBean;
import com.pelritec.readbook.bean.ChapterListBean;
import com.pelritec.readbook.bean.ReadHistoryBean;
import com.pelritec.readbook.bean.UnLoginReadBean;
import com.pelritec.readbook.dao.DaoSession;
import com.pelritec.readbook.dao.DbHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The local store rules the shelf, history, reader and login-sync jobs rest on, on real SQLite. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoreTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DbHelper.instance = null;
        app.deleteDatabase(DbHelper.DB_NAME);
        // The stores keep the first test's context; the helper opens the file of this one.
        DbHelper.getInstance(app);
    }

    @After
    public void tearDown() {
        if (DbHelper.instance != null) {
            DbHelper.instance.getmDaoSession().getDatabase().close();
            DbHelper.instance = null;
        }
    }

    private static BookShelfBean shelfBook(int id) {
        BookShelfBean book = new BookShelfBean();
        book.setNoteUrl(String.valueOf(id));
        book.setBookId(id);
        book.setBookTitle("书" + id);
        book.setTag("loc_ser_book");
        book.getBookInfoBean().setNoteUrl(String.valueOf(id));
        book.getBookInfoBean().setBookId(id);
        return book;
    }

    @Test
    public void shelfKeepsOneRowPerBookAndRemovingTakesItsChaptersAlong() {
        BookShelfStore shelf = BookShelfStore.Companion.getInstance(app);
        shelf.saveBookShelf(shelfBook(7));
        shelf.saveBookShelf(shelfBook(7));
        DaoSession session = DbHelper.getInstance(app).getmDaoSession();
        session.getBookInfoBeanDao().insertOrReplace(shelfBook(7).getBookInfoBean());
        ChapterListBean chapter = new ChapterListBean("7", 1, "7001", "第一章", true, "content", "1");
        ChapterListStore.companion.get(app).saveChapter(chapter);
        BookContentStore.companion.get(app).saveContent(new BookContentBean("7001", "7", 1, 7001, "正文", "loc_ser_book"));

        List<BookShelfBean> books = shelf.loadBookShelves();
        assertEquals(1, books.size());
        assertEquals("第一章", books.get(0).getBookInfoBean().getChapterlist().get(0).getDurChapterName());
        assertEquals("正文", books.get(0).getBookInfoBean().getChapterlist().get(0).getBookContentBean().getDurCapterContent());

        shelf.removeBookShelf(7);
        assertFalse(shelf.hasBookShelf(7));
        assertNull(ChapterListStore.companion.get(app).getChapters(7));
        assertFalse(BookContentStore.companion.get(app).hasChapter("7001"));
    }

    /** The chapters of an imported TXT, as LocalBookOnSubscribe stores them: "name: text" of each. */
    private List<String> importedChapters(String name, String text) throws Exception {
        File file = new File(app.getFilesDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        List<String> chapters = new ArrayList<>();
        BookShelfBean book = LocalBookRepository.load(new LocalBookRepository(app), file).blockingFirst().getBookShelfBean();
        for (ChapterListBean chapter : book.getBookInfoBean().getChapterlist()) {
            String content = DbHelper.getInstance(app).getmDaoSession().getBookContentBeanDao().load(chapter.getDurChapterUrl()).getDurCapterContent();
            chapters.add(chapter.getDurChapterName() + ": " + content);
        }
        return chapters;
    }

    @Test
    public void anImportedTxtIsSplitAtItsChapterHeadings() throws Exception {
        assertEquals(Arrays.asList("湖边: 序\n", "第一章 湖水: 湖水很静。\n", "第十二章 夜钓: 月亮升起来了。\n"),
                importedChapters("湖边.txt", "序\n第一章 湖水\n湖水很静。\n第十二章 夜钓\n月亮升起来了。\n"));
        assertEquals(Arrays.asList("第一章 湖水: 湖水很静。\n"), importedChapters("湖.txt", "\n第一章 湖水\n湖水很静。\n"));
        assertEquals(Arrays.asList("夜钓: 第一次见面。\n月亮升起来了。\n"), importedChapters("夜钓.txt", "第一次见面。\n月亮升起来了。\n"));
    }

    @Test
    public void historyKeepsOneRowPerBookAndDropsEntriesWithoutCover() {
        ReadHistoryStore history = ReadHistoryStore.companion.get(app);
        history.saveHistory(new ReadHistoryBean("7", "书7", "作者", "http://127.0.0.1/c.png", "第一章", 0, 1, 100L, "loc_ser_book", 1, null));
        history.saveHistory(new ReadHistoryBean("7", "书7", "作者", "http://127.0.0.1/c.png", "第二章", 1, 3, 200L, "loc_ser_book", 1, null));
        history.saveHistory(new ReadHistoryBean("8", "书8", "作者", "", "第一章", 0, 1, 300L, "loc_ser_book", 1, null));
        BookInfoBean info = new BookInfoBean("7", 7, "书7", "作者", "", "loc_ser_book", 0L, "yes");
        DbHelper.getInstance(app).getmDaoSession().getBookInfoBeanDao().insertOrReplace(info);

        List<ReadHistoryBean> list = history.getAllHistory();
        assertEquals(1, list.size());
        assertEquals("第二章", list.get(0).getChapterName());
        assertEquals(7, list.get(0).getBookInfoBean().getBookId());
        assertNull(history.getByNoteId(8));
    }

    @Test
    public void aFullHistoryGivesUpItsOldestEntryForANewOne() {
        ReadHistoryStore history = ReadHistoryStore.companion.get(app);
        for (int id = 1; id <= 100; id++) {
            String noteUrl = String.valueOf(id);
            DbHelper.getInstance(app).getmDaoSession().getBookInfoBeanDao()
                    .insertOrReplace(new BookInfoBean(noteUrl, id, "书" + id, "作者", "", "loc_ser_book", 0L, "yes"));
            ReadHistoryBean entry = new ReadHistoryBean(noteUrl, "书" + id, "作者", "http://127.0.0.1/c.png", "第一章", 0, 1, id * 100L, "loc_ser_book", 1, null);
            if (id < 100) {
                history.saveHistory(entry);
            } else {
                new ReadHistoryRepository(app).saveHistory(entry).blockingFirst();
            }
        }
        assertEquals(99, history.getAllHistory().size());
        assertNull(history.getByNoteId(1));
        assertNotNull(history.getByNoteId(99));
        assertNotNull(history.getByNoteId(100));
    }

    @Test
    public void unloggedReadingIsKeptPerBookForToday() {
        UnLoginReadStore store = UnLoginReadStore.Companion.getInstance(app);
        String today = AppUtils.INSTANCE.formatDate(System.currentTimeMillis());
        store.saveRecord(new UnLoginReadBean("7", "7001", 60L, 1L, 5, today));
        store.saveRecord(new UnLoginReadBean("7", "7002", 120L, 2L, 9, today));
        store.saveRecord(new UnLoginReadBean("8", "8001", 30L, 3L, 2, "2000-01-01"));

        List<UnLoginReadBean> records = store.loadTodayRecords();
        assertEquals(1, records.size());
        assertEquals(120L, records.get(0).getDuration());
        assertEquals(1, DbHelper.getInstance(app).getmDaoSession().getUnLoginReadBeanDao().loadAll().size());
        assertEquals("7002", store.findTodayRecord(new UnLoginReadBean("7", null, 0L, 0L, 0, null)).getChapterId());
    }

    @Test
    public void repeatedSearchKeywordIsKeptOnce() {
        SearchHistoryStore store = SearchHistoryStore.companion.get(app);
        store.saveKeyword("三体");
        store.saveKeyword("三体");
        store.saveKeyword("活着");
        assertEquals(2, store.getAllKeywords().size());
    }

    @Test
    public void upgradeKeepsExistingShelfRows() {
        tearDown();
        app.deleteDatabase(DbHelper.DB_NAME);
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(DbHelper.DB_NAME), null);
        old.execSQL("CREATE TABLE \"BOOK_SHELF_BEAN\" (\"NOTE_URL\" TEXT PRIMARY KEY NOT NULL, \"BOOK_ID\" INTEGER NOT NULL, \"BOOK_TITLE\" TEXT, \"FINAL_DATE\" INTEGER NOT NULL)");
        old.execSQL("INSERT INTO \"BOOK_SHELF_BEAN\" VALUES (?, ?, ?, ?)", new Object[]{"7", 7, "书7", 100L});
        old.setVersion(13);
        old.close();

        DbHelper.getInstance(app);
        BookShelfBean book = BookShelfStore.Companion.getInstance(app).findBookShelf(7);
        assertEquals("书7", book.getBookTitle());
        assertEquals(100L, book.getFinalDate());
        assertEquals(0, book.getDurChapterPage());
        assertEquals(1, BookShelfStore.Companion.getInstance(app).loadBookShelves().size());
    }
}
