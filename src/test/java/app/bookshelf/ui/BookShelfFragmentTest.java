package app.bookshelf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.JobTest;
import app.remote.api.BookShelfRemoteRepository;
import app.res.ViewIds;
import com.pelritec.readbook.bean.BookShelfBean;
import com.pelritec.readbook.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The shelf from the main screen; removing a book with a long press. */
public class BookShelfFragmentTest extends JobTest {

    @Before
    public void resetShelfFlag() {
        newDevice();
        BookShelfFragment.Companion.setBookSelfPagerViewVisible(false);
    }

    /** The main screen with its shelf tab shown and loaded. */
    public static MainActivity openShelf() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(300);
        main.findViewById(ViewIds.ll_bottom_bookself).performClick();
        waitFor("the shelf", () -> {
            idle(100);
            RecyclerView grid = main.findViewById(ViewIds.rcv_bookself_cover);
            return grid != null && grid.getChildCount() > 0;
        });
        return main;
    }

    /** Titles of the book cells of the shelf's cover grid, "+" for a recommended one. */
    public static List<String> titles(MainActivity main) {
        RecyclerView grid = main.findViewById(ViewIds.rcv_bookself_cover);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (cell.findViewById(ViewIds.fl_bookself_book).getVisibility() == View.VISIBLE) {
                String title = text(cell, ViewIds.tv_self_book_title);
                boolean recommended = cell.findViewById(ViewIds.tv_bookself_tuijian).getVisibility() == View.VISIBLE;
                titles.add(recommended ? "+" + title : title);
            }
        }
        return titles;
    }

    /** The cover cell of the book of that title. */
    public static View bookCell(MainActivity main, String title) {
        RecyclerView grid = main.findViewById(ViewIds.rcv_bookself_cover);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i).findViewById(ViewIds.fl_bookself_book);
            if (cell.getVisibility() == View.VISIBLE
                    && title.equals(text(cell, ViewIds.tv_self_book_title))) {
                return cell;
            }
        }
        throw new AssertionError(title + " not on the shelf: " + titles(main));
    }

    static void addToServerShelf(int bookId) {
        BookShelfBean book = new BookShelfBean();
        book.setBookId(bookId);
        book.setNoteUrl(String.valueOf(bookId));
        new BookShelfRemoteRepository(RuntimeEnvironment.getApplication()).addToShelf(book).blockingFirst();
    }

    @Test
    public void theShelfShowsTheUsersBooksAndTodaysPick() {
        addToServerShelf(1001);
        MainActivity main = openShelf();
        assertEquals("[青石镇的灯]", titles(main).toString());
        TextView pick = main.findViewById(ViewIds.tv_book_self_top);
        assertTrue(pick.getText().toString().startsWith("今日推荐："));
    }

    @Test
    public void anEmptyShelfShowsRecommendedBooks() {
        MainActivity main = openShelf();
        List<String> titles = titles(main);
        assertEquals(titles.toString(), 3, titles.size());
        assertTrue(titles.toString(), titles.stream().allMatch(t -> t.startsWith("+")));
    }

    /** Guessed books below the shelf open their details, and the shelf's add cell still leads to the mall. */
    @Test
    public void aGuessedBookOpensItsDetailsAndTheAddCellTheMall() {
        MainActivity main = openShelf();
        BookShelfFragment shelf = (BookShelfFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BookShelfFragment).findFirst().get();
        BookShelfBean guessed = new BookShelfBean();
        guessed.setBookId(1002);
        shelf.showBooks(new ArrayList<>(List.of(guessed)));
        idle(100);
        RecyclerView guesses = main.findViewById(ViewIds.rcv_bookself_guess_love);
        guesses.getChildAt(0).findViewById(ViewIds.rv_guess_love_book).performClick();
        assertEquals(1002, shadowOf(main).getNextStartedActivity().getIntExtra("book_id", 0));
        RecyclerView grid = main.findViewById(ViewIds.rcv_bookself_cover);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View add = grid.getChildAt(i).findViewById(ViewIds.fl_bookself_cover_add_book);
            if (add.getVisibility() == View.VISIBLE) {
                add.performClick();
            }
        }
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("pager_index", 0));
    }

    @Test
    public void aLongPressRemovesTheBookFromTheShelf() {
        addToServerShelf(1001);
        addToServerShelf(1005);
        MainActivity main = openShelf();
        bookCell(main, "北境守夜人").performLongClick();
        PopupWindow dialog = popup();
        TextView des = dialog.getContentView().findViewById(ViewIds.tv_dialog_des);
        assertTrue(des.getText().toString(), des.getText().toString().contains("北境守夜人"));
        dialog.getContentView().findViewById(ViewIds.tv_dialog_delete).performClick();
        waitFor("the removal", () -> titles(main).size() == 1);
        assertEquals("[青石镇的灯]", titles(main).toString());
        List<BookShelfBean> served = new BookShelfRemoteRepository(main).loadBookShelfList(1, 10).blockingFirst().shelfBeanList;
        assertEquals(1, served.size());
        assertEquals(1001, served.get(0).getBookId());
    }
}
