package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.JobTest;
import app.res.ViewIds;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The books of a tag, from a tag chip of the category screen. */
public class TagBooksActivityTest extends JobTest {

    @Test
    public void aTagChipListsItsBooksWhichOpenInTheReader() {
        BookCategoryActivity categories = BookCategoryActivityTest.open();
        BookCategoryActivityTest.pickTop(categories, 2);
        RecyclerView chips = ((RecyclerView) categories.findViewById(ViewIds.rcv_categry_tag_data)).getChildAt(0)
                .findViewById(ViewIds.rcv_category_tag);
        chips.getChildAt(0).findViewById(ViewIds.ll_tag_item_bg).performClick();
        TagBooksActivity tag = Robolectric.buildActivity(TagBooksActivity.class, shadowOf(categories).getNextStartedActivity()).setup().get();
        assertEquals("热血", text(tag.getWindow().getDecorView(), ViewIds.tv_tuijian_name));
        RecyclerView books = tag.findViewById(ViewIds.rcv_tuijian_book_list);
        waitFor("the tag's books", () -> books.getChildCount() > 2);
        assertEquals(List.of("星河剑歌", "北境守夜人"), List.of(text(books.getChildAt(0), ViewIds.tv_item_lijian_book_name),
                text(books.getChildAt(1), ViewIds.tv_item_lijian_book_name)));
        books.getChildAt(1).performClick();
        Intent read = shadowOf(tag).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(1005, read.getIntExtra("tag_book_id", 0));
    }

    @Test
    public void anUnknownTagShowsTheServersMessage() {
        Robolectric.buildActivity(TagBooksActivity.class, new Intent().putExtra("tag_tuijian_activity", 99)
                .putExtra("tag_tuijian_name", "无")).setup();
        waitFor("the refusal", () -> "没有这个标签".equals(ShadowToast.getTextOfLatestToast()));
    }
}
