package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.JobTest;
import app.bookshelf.ui.BookMallFragmentTest;
import app.bookshelf.ui.MallJingxuanFragment;
import app.res.ViewIds;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The rank lists, from the mall's rank entry. */
public class PaiHangBangActivityTest extends JobTest {

    static PaiHangBangActivity open(Intent intent) {
        PaiHangBangActivity ranks = Robolectric.buildActivity(PaiHangBangActivity.class, intent).setup().get();
        waitFor("the ranked books", () -> page(ranks) != null && books(ranks).getChildCount() > 0);
        return ranks;
    }

    /** The rank page of the channel tab now shown. */
    static View page(PaiHangBangActivity ranks) {
        ViewPager pager = ranks.findViewById(ViewIds.viewpager_paihang);
        Fragment page = ranks.getSupportFragmentManager().findFragmentByTag("android:switcher:" + ViewIds.viewpager_paihang + ":" + pager.getCurrentItem());
        return page == null ? null : page.getView();
    }

    static RecyclerView books(PaiHangBangActivity ranks) {
        return page(ranks).findViewById(ViewIds.rcv_book_paihangbang_content);
    }

    @Test
    public void theMallsRanksShowTheTopThreeAndTheRestAndOpenABook() {
        MallJingxuanFragment feed = BookMallFragmentTest.openMall();
        feed.requireView().findViewById(ViewIds.ll_mall_category_rank).performClick();
        PaiHangBangActivity ranks = open(shadowOf(feed.requireActivity()).getNextStartedActivity());
        View top = books(ranks).getChildAt(0);
        assertEquals("星河剑歌", text(top, ViewIds.tv_item_rank_name1));
        assertEquals("北境守夜人", text(top, ViewIds.tv_item_rank_name2));
        assertEquals("青石镇的灯", text(top, ViewIds.tv_item_rank_name3));
        assertEquals("4.茶馆旧事", text(books(ranks).getChildAt(1), ViewIds.tv_item_paiming_name));

        // the finished books' rank
        ((RecyclerView) page(ranks).findViewById(ViewIds.rcv_book_paihangbang_name)).getChildAt(1)
                .findViewById(ViewIds.tv_item_paihang_name).performClick();
        waitFor("the finished rank", () -> text(books(ranks).getChildAt(0), ViewIds.tv_item_rank_name1).equals("北境守夜人"));
        books(ranks).getChildAt(0).findViewById(ViewIds.ll_rank_first).performClick();
        Intent detail = shadowOf(ranks).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1005, detail.getIntExtra("book_id", 0));
    }

    @Test
    public void aNamedRankOpensOnItsChannelAndShowsOnlyTheBooksItHas() {
        PaiHangBangActivity ranks = open(new Intent().putExtra("tag_cat_id", 2).putExtra("tag_rank_id", 202).putExtra("tag_sort_id", 1));
        assertEquals(1, ((ViewPager) ranks.findViewById(ViewIds.viewpager_paihang)).getCurrentItem());
        waitFor("the finished rank", () -> page(ranks).findViewById(ViewIds.ll_rank_second).getVisibility() == View.GONE);
        View top = books(ranks).getChildAt(0);
        assertEquals("云上书院", text(top, ViewIds.tv_item_rank_name1));
        assertEquals(View.GONE, top.findViewById(ViewIds.ll_rank_third).getVisibility());
    }
}
