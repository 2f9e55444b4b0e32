package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.JobTest;
import app.res.ViewIds;
import com.pelritec.readbook.bean.BookCategoryResultBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** One category's books with its filters, from the category screen. */
public class CategoryMingXiActivityTest extends JobTest {

    static CategoryMingXiActivity open(String category) {
        BookCategoryActivity categories = BookCategoryActivityTest.open();
        CategoryMingXiActivity list = Robolectric.buildActivity(CategoryMingXiActivity.class,
                BookCategoryActivityTest.pickCategory(categories, category)).setup().get();
        waitFor("the books", () -> list.findViewById(ViewIds.ll_progress).getVisibility() == View.GONE);
        return list;
    }

    static List<String> titles(CategoryMingXiActivity list) {
        List<String> titles = new ArrayList<>();
        for (BookCategoryResultBean.DataBeanX.DataBean book : list.showingBooks) {
            titles.add(book.getBook_title());
        }
        return titles;
    }

    /** Taps the filter label at this position of the filter row with this id and waits for the new list. */
    static void filter(CategoryMingXiActivity list, int row, int position) {
        RecyclerView labels = list.findViewById(row);
        labels.getChildAt(position).findViewById(ViewIds.tv_item_category_mingxi_name).performClick();
        waitFor("the filtered books", () -> list.findViewById(ViewIds.ll_progress).getVisibility() == View.GONE);
    }

    @Test
    public void aCategoryListsItsBooksAndTheFinishedFilterNarrowsThem() {
        CategoryMingXiActivity list = open("玄幻");
        assertEquals("玄幻", text(list.getWindow().getDecorView(), ViewIds.tv_category_mingxi_name));
        assertEquals(List.of("星河剑歌", "北境守夜人"), titles(list));
        filter(list, ViewIds.rcv_category_mingxi_wanjie, 1);
        assertEquals(List.of("北境守夜人"), titles(list));
        RecyclerView rows = list.findViewById(ViewIds.rcv_category_mingxi_select_list);
        rows.getChildAt(1).performClick();
        assertEquals(1005, shadowOf(list).getNextStartedActivity().getIntExtra("book_id", 0));
    }

    @Test
    public void aSubCategoryFilterKeepsItsBooks() {
        CategoryMingXiActivity list = open("玄幻");
        assertEquals("异世大陆", text(((RecyclerView) list.findViewById(ViewIds.rcv_category_mingxi_child)).getChildAt(2),
                ViewIds.tv_item_category_mingxi_name));
        filter(list, ViewIds.rcv_category_mingxi_child, 2);
        assertEquals(List.of("北境守夜人"), titles(list));
    }

    @Test
    public void anUnknownCategoryShowsTheErrorPanel() {
        CategoryMingXiActivity list = Robolectric.buildActivity(CategoryMingXiActivity.class,
                new android.content.Intent().putExtra("mingxi_id", 99).putExtra("mingxi_name", "无")).setup().get();
        waitFor("the error panel", () -> list.findViewById(ViewIds.ll_network_error_container).getVisibility() == View.VISIBLE);
        assertEquals(list.getString(app.res.StringRes.not_network), text(list.getWindow().getDecorView(), ViewIds.tv_category_mingxi_name));
    }
}
