package app.bookshelf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.JobTest;
import app.res.ViewIds;

import com.google.android.material.tabs.TabLayout;
import com.pelritec.readbook.view.activity.BookTingDetailActivity;
import com.pelritec.readbook.view.activity.MainActivity;
import com.pelritec.readbook.view.activity.TingBooksMoreActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class MallTingFragmentTest extends JobTest {
    private MainActivity main;

    /** The main screen, its mall tab, then the mall's last tab, the audio books. */
    private View openAudioTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        main.findViewById(ViewIds.ll_bottom_bookmall).performClick();
        TabLayout tabs = main.findViewById(ViewIds.tab_book_mall);
        TabLayout.Tab last = tabs.getTabAt(tabs.getTabCount() - 1);
        assertEquals("听书", String.valueOf(last.getText()));
        last.select();
        ViewPager pager = main.findViewById(ViewIds.viewpager_book_mall);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).requireView();
    }

    private static View row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(i);
    }

    private static void assertOpensAlbum(Activity from, String albumId) {
        Intent detail = shadowOf(from).getNextStartedActivity();
        assertEquals(BookTingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(albumId, detail.getStringExtra("book_id"));
    }

    @Test
    public void audioTabShowsColumnsAndOpensAnAlbum() {
        View page = openAudioTab();
        RecyclerView columns = page.findViewById(ViewIds.rcv_mall_list);
        RecyclerView albums = page.findViewById(ViewIds.rcv_ting_book_list);
        waitFor("the columns", () -> columns.getAdapter() != null && columns.getAdapter().getItemCount() == 3
                && albums.getAdapter() != null);
        assertEquals("睡前故事", text(row(columns, 1), ViewIds.tv_mall_name));
        assertEquals("睡前小故事", text(row(columns, 1), ViewIds.tv_item_mall_3_book1_name));
        assertEquals("猜你喜欢", text(row(columns, 2), ViewIds.tv_mall_name));
        assertEquals("精品听书", text(page, ViewIds.tv_ting_last_book_name));
        // the banner turns its pages by itself while its row is shown on the window
        ViewPager banner = row(columns, 0).findViewById(ViewIds.viewpager_lunbo);
        row(columns, 0).dispatchWindowVisibilityChanged(View.VISIBLE);
        int shown = banner.getCurrentItem();
        idle(1000);
        int turned = banner.getCurrentItem();
        assertNotEquals(shown, turned);
        idle(3000);
        assertNotEquals(turned, banner.getCurrentItem());
        assertEquals("星河剑歌（有声版）", text(row(albums, 1), ViewIds.tv_item_lijian_book_name));
        row(albums, 1).performClick();
        assertOpensAlbum(main, "5002");
    }

    @Test
    public void moreOpensTheLastColumnsAlbumList() {
        View page = openAudioTab();
        waitFor("the last column", () -> text(page, ViewIds.tv_ting_last_book_name).length() > 0);
        page.findViewById(ViewIds.ll_mall_more).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        TingBooksMoreActivity list = Robolectric.buildActivity(TingBooksMoreActivity.class, more).setup().get();
        waitFor("the albums", () -> list.adapter != null);
        assertEquals("精品听书", text(list.getWindow().getDecorView(), ViewIds.tv_tuijian_name));
        RecyclerView rows = list.findViewById(ViewIds.rcv_tuijian_book_list);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("青石镇的灯（有声版）", text(row(rows, 0), ViewIds.tv_item_lijian_book_name));
        row(rows, 0).performClick();
        assertOpensAlbum(list, "5001");
    }

    @Test
    public void withoutTheAudioServiceTheTabShowsTheNetworkError() {
        System.setProperty("xmly.url", "http://127.0.0.1:1");
        View page = openAudioTab();
        View error = page.findViewById(ViewIds.ll_network_error_container);
        waitFor("the error", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(ViewIds.ll_progress).getVisibility());
    }
}
