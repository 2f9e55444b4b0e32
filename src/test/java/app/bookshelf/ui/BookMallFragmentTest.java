package app.bookshelf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.JobTest;
import app.presenter.MallPresenter;
import app.res.ViewIds;
import com.google.android.material.tabs.TabLayout;
import com.pelritec.readbook.bean.BookMallInfo;
import com.pelritec.readbook.widget.MyVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Mall tabs and a channel's feed, from the main screen's mall tab. */
public class BookMallFragmentTest extends JobTest {

    /** The main screen with its mall tab open; waits for the first channel's feed (sections, then pulled books). */
    public static MallJingxuanFragment openMall() {
        FragmentActivity main = openTab(ViewIds.ll_bottom_bookmall, BookMallFragment.class).requireActivity();
        waitFor("the first channel's feed", () -> channel(main, 0) != null && sectionNames(channel(main, 0)).contains("猜你喜欢"));
        return channel(main, 0);
    }

    static BookMallFragment mall(FragmentActivity main) {
        return (BookMallFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + ViewIds.viewpager + ":1");
    }

    static MallJingxuanFragment channel(FragmentActivity main, int tab) {
        BookMallFragment mall = mall(main);
        return mall == null ? null : (MallJingxuanFragment) mall.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + ViewIds.viewpager_book_mall + ":" + tab);
    }

    static List<String> sectionNames(MallJingxuanFragment feed) {
        List<String> names = new ArrayList<>();
        for (BookMallInfo.DataBean section : feed.mallItems) {
            names.add(section.getMall_name());
        }
        return names;
    }

    @Test
    public void mallTabsListTheChannelsAndSwitchBetweenThem() {
        FragmentActivity main = openMall().requireActivity();
        TabLayout tabs = mall(main).requireView().findViewById(ViewIds.tab_book_mall);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        // no publishing tab without SDK support; the audio tab while albums are on
        assertEquals(List.of("精选", "男频", "女频", "听书"), titles);
        tabs.getTabAt(2).select();
        assertEquals(2, ((ViewPager) mall(main).requireView().findViewById(ViewIds.viewpager_book_mall)).getCurrentItem());
        assertTrue(tabText(tabs, 2).getTextSize() > tabText(tabs, 0).getTextSize());
        waitFor("the female channel's feed", () -> !channel(main, 2).mallItems.isEmpty());
        assertEquals("云上书院", channel(main, 2).mallItems.get(0).getBooks().get(0).getBook_title());
    }

    static TextView tabText(TabLayout tabs, int i) {
        return tabs.getTabAt(i).getCustomView().findViewById(ViewIds.tab_item_textview);
    }

    @Test
    public void channelFeedShowsBannersSectionsAndPulledBooksAndOpensABook() {
        MallJingxuanFragment feed = openMall();
        assertEquals(List.of("主编推荐", "排行榜", "新书速递", "视频看书", "猜你喜欢"), sectionNames(feed));
        assertEquals(3, com.pelritec.readbook.widget.LunBoView.getDataList(feed.requireView().findViewById(ViewIds.lbv_jingxuan_bo)).size());
        View firstPick = feed.requireView().findViewById(ViewIds.ll_item_mall_1_book);
        assertEquals("星河剑歌", text(firstPick, ViewIds.tv_item_mall_1_book_name));
        firstPick.performClick();
        Intent detail = shadowOf(feed.requireActivity()).getNextStartedActivity();
        assertEquals("BookDetailActivity", detail.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(1002, detail.getIntExtra("book_id", 0));
    }

    /** In the feed: the video section's trailer is fetched on WiFi, and a tap on it opens its book. */
    @Test
    public void theVideoSectionFetchesItsTrailerAndATapOpensTheBook() {
        EveryTaskFragmentTest.onWifi();
        MallJingxuanFragment feed = openMall();
        RecyclerView list = feed.requireView().findViewById(ViewIds.rcv_mall_list);
        list.scrollToPosition(4);
        idle(300);
        MyVideoPlayer player = feed.requireView().findViewById(ViewIds.myVideoPlayer_jingxuan);
        assertEquals("北境守夜人", text(feed.requireView(), ViewIds.tv_jingxuan_video_book_name));
        waitFor("the downloaded trailer", () -> player.downFile != null && player.downFile.isDownloadFinish());
        player.findViewById(ViewIds.videoview_video).performClick();
        Intent detail = shadowOf(feed.requireActivity()).getNextStartedActivity();
        assertEquals(1005, detail.getIntExtra("book_id", 0));
        assertTrue(detail.getBooleanExtra("is_book_detail_video", false));
    }

    @Test
    public void channelIsServedFromTheCacheForHalfAnHour() {
        MallJingxuanFragment feed = openMall();
        MallPresenter.bookCache.get(4).getData().get(0).setMall_name("缓存");
        feed.startLoading();
        waitFor("the cached feed", () -> sectionNames(feed).get(0).equals("缓存"));
        MallPresenter.lastRequestTime -= 31 * 60 * 1000;
        feed.startLoading();
        waitFor("the fetched feed", () -> sectionNames(feed).get(0).equals("主编推荐"));
    }

    @Test
    public void pulledBooksPageOnUntilTheLastPage() {
        MallJingxuanFragment feed = openMall();
        MallPresenter presenter = (MallPresenter) feed.presenter;
        presenter.pageSize = 3;
        feed.mallItems.clear();
        presenter.setHistoryChecked(4, false);
        waitFor("page 1", () -> feed.mallItems.size() == 1 && feed.hasMore);
        feed.scrollListener.onLoadMore(2);
        waitInTime("page 2", () -> feed.mallItems.size() == 2);
        feed.scrollListener.onLoadMore(3);
        waitInTime("page 3", () -> feed.mallItems.size() == 3 && !feed.hasMore);
        feed.scrollListener.onLoadMore(4);
        assertEquals(List.of(3, 3, 1), List.of(feed.mallItems.get(0).getBooks().size(),
                feed.mallItems.get(1).getBooks().size(), feed.mallItems.get(2).getBooks().size()));
        assertEquals(3, presenter.currentPage);
    }

    @Test
    public void unknownChannelShowsAnEmptyFeed() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MallJingxuanFragment feed = new MallJingxuanFragment();
        Bundle args = new Bundle();
        args.putInt("tag_mall_id", 9);
        feed.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        waitFor("the empty feed", () -> feed.requireView().findViewById(ViewIds.ll_progress).getVisibility() == View.GONE);
        assertTrue(feed.mallItems.isEmpty());
    }
}
