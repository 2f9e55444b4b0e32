package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.JobTest;
import app.bookshelf.ui.BookMallFragmentTest;
import app.bookshelf.ui.MallJingxuanFragment;
import app.presenter.MallPresenter2;
import app.res.ViewIds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The editors' picks list of a mall section, reached by its "更多". */
public class XiaoBianTuiJianActivityTest extends JobTest {

    static XiaoBianTuiJianActivity open(Intent intent, int books) {
        XiaoBianTuiJianActivity list = Robolectric.buildActivity(XiaoBianTuiJianActivity.class, intent).setup().get();
        waitFor("the section's books", () -> list.bookList.size() == books);
        return list;
    }

    @Test
    public void moreOnAMallSectionListsItsBooksAndOpensOneInTheReader() {
        MallJingxuanFragment feed = BookMallFragmentTest.openMall();
        feed.requireView().findViewById(ViewIds.ll_mall_more).performClick();
        XiaoBianTuiJianActivity list = open(shadowOf(feed.requireActivity()).getNextStartedActivity(), 7);
        assertEquals("主编推荐", text(list.getWindow().getDecorView(), ViewIds.tv_tuijian_name));
        View first = ((RecyclerView) list.findViewById(ViewIds.rcv_tuijian_book_list)).getChildAt(0);
        assertEquals("星河剑歌", text(first, ViewIds.tv_item_lijian_book_name));
        first.performClick();
        Intent read = shadowOf(list).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(1002, read.getIntExtra("tag_book_id", 0));
    }

    @Test
    public void theListPagesOnToTheLastPageAndStops() {
        XiaoBianTuiJianActivity list = open(new Intent().putExtra("tag_tuijian_activity", 43).putExtra("tag_tuijian_name", "新书速递"), 7);
        ((MallPresenter2) list.presenter).pageSize = 3;
        list.showLoading();
        waitFor("page 1", () -> list.bookList.size() == 3 && list.canLoadMore);
        list.scrollListener.onLoadMore(2);
        waitInTime("page 2", () -> list.bookList.size() == 6);
        list.scrollListener.onLoadMore(3);
        waitInTime("page 3", () -> list.bookList.size() == 7 && !list.canLoadMore);
        list.scrollListener.onLoadMore(4);
        idle(2500);
        assertEquals(3, ((MallPresenter2) list.presenter).page);
    }

    @Test
    public void anUnknownSectionShowsTheServersRefusal() {
        XiaoBianTuiJianActivity list = Robolectric.buildActivity(XiaoBianTuiJianActivity.class,
                new Intent().putExtra("tag_tuijian_activity", 99).putExtra("tag_tuijian_name", "?")).setup().get();
        waitFor("the refusal", () -> "没有这个栏目".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, list.findViewById(ViewIds.ll_progress).getVisibility());
    }
}
