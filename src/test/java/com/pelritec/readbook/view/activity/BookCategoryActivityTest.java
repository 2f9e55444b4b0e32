package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.JobTest;
import app.ads.CacheStore;
import app.bookshelf.ui.BookMallFragmentTest;
import app.bookshelf.ui.MallJingxuanFragment;
import app.res.ViewIds;
import com.pelritec.readbook.bean.BookCategoryInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The category tree, from the mall's category entry. */
public class BookCategoryActivityTest extends JobTest {

    static BookCategoryActivity open(Intent intent) {
        BookCategoryActivity categories = Robolectric.buildActivity(BookCategoryActivity.class, intent).setup().get();
        waitFor("the categories", () -> ((RecyclerView) categories.findViewById(ViewIds.rcv_book_category_content)).getChildCount() > 0);
        return categories;
    }

    static BookCategoryActivity open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), BookCategoryActivity.class));
    }

    static List<String> names(RecyclerView list, int textId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), textId));
        }
        return names;
    }

    /** Taps the top-level entry at this position (男生, 女生, 标签). */
    static void pickTop(BookCategoryActivity categories, int position) {
        ((RecyclerView) categories.findViewById(ViewIds.rcv_book_category_name)).getChildAt(position)
                .findViewById(ViewIds.tv_item_category_name).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the category named so on the right and returns the list screen it starts. */
    static Intent pickCategory(BookCategoryActivity categories, String name) {
        RecyclerView content = categories.findViewById(ViewIds.rcv_book_category_content);
        content.getChildAt(names(content, ViewIds.tv_child_category_name).indexOf(name)).performClick();
        return shadowOf(categories).getNextStartedActivity();
    }

    @Test
    public void theMallsCategoriesListEachChannelsCategoriesAndOpenOne() {
        MallJingxuanFragment feed = BookMallFragmentTest.openMall();
        feed.requireView().findViewById(ViewIds.ll_mall_category).performClick();
        BookCategoryActivity categories = open(shadowOf(feed.requireActivity()).getNextStartedActivity());
        assertEquals(List.of("男生", "女生", "标签"),
                names(categories.findViewById(ViewIds.rcv_book_category_name), ViewIds.tv_item_category_name));
        RecyclerView content = categories.findViewById(ViewIds.rcv_book_category_content);
        assertEquals(List.of("玄幻", "都市"), names(content, ViewIds.tv_child_category_name));

        pickTop(categories, 1);
        assertEquals(List.of("古言", "现言"), names(content, ViewIds.tv_child_category_name));
        Intent list = pickCategory(categories, "古言");
        assertEquals(CategoryMingXiActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(21, list.getIntExtra("mingxi_id", 0));
        // the list screen takes the category's sub-categories from the shared cache
        List<String> subs = new ArrayList<>();
        for (Object sub : (List<?>) CacheStore.getInstance().get(String.valueOf(list.getLongExtra("mingxi_type", 0)))) {
            subs.add(((BookCategoryInfo.DataBean.SubsBeanX.SubsBean) sub).getCat_name());
        }
        assertEquals(List.of("宫廷", "古风成长"), subs);
    }

    @Test
    public void theTagEntryShowsTheTagsOfEachCategory() {
        BookCategoryActivity categories = open();
        pickTop(categories, 2);
        assertEquals(View.GONE, categories.findViewById(ViewIds.rcv_book_category_content).getVisibility());
        RecyclerView rows = categories.findViewById(ViewIds.rcv_categry_tag_data);
        assertEquals("玄幻", text(rows.getChildAt(0), ViewIds.iv_tag_name));
        assertEquals(List.of("热血", "冒险"), names(rows.getChildAt(0).findViewById(ViewIds.rcv_category_tag), ViewIds.tv_tag_item_name));
    }
}
