package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.JobTest;
import app.bookshelf.ui.BookMallFragment;
import app.res.ViewIds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Searching books from the mall's search icon. */
public class SearchActivityTest extends JobTest {

    static SearchActivity open(Intent intent) {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        waitFor("the hot words and picks", () -> search.hotBean != null && !search.jingpinList.isEmpty());
        return search;
    }

    static SearchActivity open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
    }

    /** Types the keyword (none: leaves the box empty) and presses the keyboard's search key; waits for the answer. */
    static void search(SearchActivity search, String keyword) {
        EditText box = search.findViewById(ViewIds.et_search_action);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the results", () -> search.findViewById(ViewIds.ll_search_result_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aKeywordFindsItsBookWhichOpensAndTheKeywordIsKept() {
        BookMallFragment mall = openTab(ViewIds.ll_bottom_bookmall, BookMallFragment.class);
        mall.requireView().findViewById(ViewIds.iv_book_mall_search).performClick();
        SearchActivity search = open(shadowOf(mall.requireActivity()).getNextStartedActivity());
        assertEquals(6, ((RecyclerView) search.findViewById(ViewIds.rcv_search_reci_list)).getAdapter().getItemCount());

        search(search, "守夜人");
        RecyclerView results = search.findViewById(ViewIds.rcv_search_result_list);
        assertEquals("北境守夜人", text(results.getChildAt(0), ViewIds.tv_search_result_book_title));
        results.getChildAt(0).findViewById(ViewIds.rl_search_result_item).performClick();
        assertEquals(1005, shadowOf(search).getNextStartedActivity().getIntExtra("book_id", 0));

        View history = open().findViewById(ViewIds.ll_search_history);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("守夜人", text(((RecyclerView) history.findViewById(ViewIds.rcv_search_history_list)).getChildAt(0),
                ViewIds.tv_item_search_history));
    }

    @Test
    public void anEmptyBoxSearchesTheHintedHotWord() {
        SearchActivity search = open();
        String hint = ((EditText) search.findViewById(ViewIds.et_search_action)).getHint().toString();
        search(search, "");
        assertEquals(hint, search.keyword);
        assertTrue(search.resultList.get(0).getBook_title().contains(hint));
    }

    @Test
    public void noBookFoundOffersPicksAndAWebSearch() {
        SearchActivity search = open();
        search(search, "无此书名");
        waitFor("the picks", () -> !search.recommendList.isEmpty());
        assertTrue(search.resultList.isEmpty());
        RecyclerView picks = search.findViewById(ViewIds.rcv_search_recommend_list);
        picks.getChildAt(0).findViewById(ViewIds.tv_not_data_click_network_result).performClick();
        Intent web = shadowOf(search).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.baidu.com/s?wd=%E6%97%A0%E6%AD%A4%E4%B9%A6%E5%90%8D", web.getStringExtra("web_url"));
    }

    @Test
    public void clearingTheHistoryAsksFirstAndEmptiesTheStore() {
        search(open(), "茶馆");
        SearchActivity search = open();
        search.findViewById(ViewIds.tv_search_history_clear_all).performClick();
        PopupWindow ask = popup();
        assertEquals("确定清空搜索历史吗？", text(ask.getContentView(), ViewIds.tv_dialog_des));
        ask.getContentView().findViewById(ViewIds.tv_dialog_delete).performClick();
        assertEquals(View.GONE, search.findViewById(ViewIds.ll_search_history).getVisibility());
        SearchActivity again = open();
        waitFor("the stored history", () -> again.historyList != null);
        assertTrue(again.historyList.isEmpty());
    }

    @Test
    public void changingThePicksTurnsThePageAndWrapsToTheFirst() {
        SearchActivity search = open();
        assertEquals(6, search.jingpinList.size());
        search.findViewById(ViewIds.ll_search_recommend_change).performClick();
        waitFor("page 2", () -> search.jingpinList.size() == 1);
        search.findViewById(ViewIds.ll_search_recommend_change).performClick();
        waitFor("page 1 again", () -> search.jingpinList.size() == 6);
    }
}
