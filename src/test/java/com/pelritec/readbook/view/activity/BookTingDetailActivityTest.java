package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.JobTest;
import app.ads.TrackCache;
import app.download.manager.DownloadManager;
import app.res.ViewIds;

import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

public class BookTingDetailActivityTest extends JobTest {
    /** Opens an album's player screen as the mall's album click does, and waits for its tracks. */
    static BookTingDetailActivity open(String albumId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookTingDetailActivity.class)
                .putExtra("book_id", albumId).putExtra("cover_img", "").putExtra("author_name", "晚风");
        BookTingDetailActivity a = Robolectric.buildActivity(BookTingDetailActivity.class, intent).setup().get();
        waitFor("the track list", () -> BookTingDetailActivity.isTrackListLoaded(a));
        return a;
    }

    @Test
    public void playPauseNextSeekAndTimer() {
        BookTingDetailActivity a = open("5001");
        assertEquals("青石镇的灯（有声版）", text(a, ViewIds.tv_ting_detail_name));
        XmPlayerManager player = XmPlayerManager.getInstance(a);
        a.findViewById(ViewIds.iv_ting_detail_play).performClick();
        waitFor("playing", player::isPlaying);
        a.findViewById(ViewIds.iv_ting_detail_play_right).performClick();
        waitFor("the next track", () -> player.getCurrentIndex() == 1 && player.isPlaying());
        assertEquals("第二集 守灯人", text(a, ViewIds.tv_ting_detail_chapter_name));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(45000, ((com.pelritec.readbook.widget.MHorProgressBar) a.findViewById(ViewIds.mpb_ting_detail)).getMaxProgress());
        View bar = a.findViewById(ViewIds.mpb_ting_detail);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 1, 0));
        assertEquals(22500, player.getPlayCurrPositon(), 1000);
        a.findViewById(ViewIds.iv_ting_detail_play).performClick();
        assertTrue(!player.isPlaying());

        a.findViewById(ViewIds.ll_ting_detail_timer).performClick();
        PopupWindow popup = popup();
        RecyclerView options = popup.getContentView().findViewById(ViewIds.rcv_timer_data_list);
        options.measure(0, 0);
        options.layout(0, 0, 480, 800);
        options.getChildAt(1).performClick();
        waitFor("playing again", player::isPlaying);
        // fifteen minutes, counting down from the moment it was picked
        assertTrue(text(a, ViewIds.tv_ting_detail_timer_name).matches("15:00|14:[0-5][0-9]"));
        a.findViewById(ViewIds.ll_ting_detail_timer).performClick();
        options = popup().getContentView().findViewById(ViewIds.rcv_timer_data_list);
        options.measure(0, 0);
        options.layout(0, 0, 480, 800);
        options.getChildAt(0).performClick();
        assertEquals("定时", text(a, ViewIds.tv_ting_detail_timer_name));
        assertEquals(0, TrackCache.Companion.getInstance(a).getLastUpdateTime());
    }

    @Test
    public void trackListReturnsTheChosenTrackAndTracksDownload() {
        BookTingDetailActivity a = open("5001");
        a.findViewById(ViewIds.ll_ting_detail_catalog).performClick();
        Intent list = shadowOf(a).getNextStartedActivityForResult().intent;
        ChapterTingBookListActivity chapters = Robolectric.buildActivity(ChapterTingBookListActivity.class, list).setup().get();
        assertEquals("青石镇的灯（有声版）", text(chapters, ViewIds.tv_chapter_book_name));
        ListView rows = chapters.findViewById(ViewIds.list_ting_chapter);
        assertEquals(3, rows.getAdapter().getCount());
        rows.performItemClick(null, 2, 2);
        assertEquals(12, shadowOf(chapters).getResultCode());
        shadowOf(a).receiveResult(list, 12, shadowOf(chapters).getResultIntent());
        XmPlayerManager player = XmPlayerManager.getInstance(a);
        waitFor("the chosen track", () -> player.isPlaying() && player.getCurrentIndex() == 2);
        assertEquals("第三集 来信", text(a, ViewIds.tv_ting_detail_chapter_name));
        // the first row is a choice too
        a.findViewById(ViewIds.ll_ting_detail_catalog).performClick();
        list = shadowOf(a).getNextStartedActivityForResult().intent;
        chapters = Robolectric.buildActivity(ChapterTingBookListActivity.class, list).setup().get();
        ((ListView) chapters.findViewById(ViewIds.list_ting_chapter)).performItemClick(null, 0, 0);
        shadowOf(a).receiveResult(list, 12, shadowOf(chapters).getResultIntent());
        waitFor("the first track", () -> player.isPlaying() && player.getCurrentIndex() == 0);

        a.findViewById(ViewIds.ll_ting_detail_download).performClick();
        assertEquals("下载中", text(a, ViewIds.tv_ting_detail_down_des));
        waitFor("the files", () -> DownloadManager.getInstance().getFile(50013).exists());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("下载完成", text(a, ViewIds.tv_ting_detail_down_des));
        assertTrue(DownloadManager.getInstance().getFile(50011).length() > 0);
    }

    @Test
    public void aShelvedAlbumResumesAtItsSavedTrack() {
        BookTingDetailActivity a = open("5001");
        XmPlayerManager player = XmPlayerManager.getInstance(a);
        a.findViewById(ViewIds.iv_ting_detail_play_right).performClick();
        waitFor("the second track", () -> player.isPlaying() && player.getCurrentIndex() == 1);
        a.findViewById(ViewIds.ll_ting_detail_addshelf).performClick();
        waitFor("added to the shelf", () -> BookTingDetailActivity.isAddedToShelf(a));
        assertEquals("已在书架", text(a, ViewIds.tv_add_shelf_name));
        XmPlayerManager.release();

        BookTingDetailActivity again = open("5001");
        assertEquals("第二集 守灯人", text(again, ViewIds.tv_ting_detail_chapter_name));
        again.findViewById(ViewIds.iv_ting_detail_play).performClick();
        XmPlayerManager resumed = XmPlayerManager.getInstance(again);
        waitFor("playing", resumed::isPlaying);
        assertEquals(1, resumed.getCurrentIndex());
    }

    @Test
    public void anUnknownAlbumShowsTheNetworkError() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookTingDetailActivity.class).putExtra("book_id", "9999");
        BookTingDetailActivity a = Robolectric.buildActivity(BookTingDetailActivity.class, intent).setup().get();
        View error = a.findViewById(ViewIds.ll_network_error_container);
        waitFor("the error", () -> error.getVisibility() == View.VISIBLE);
        assertFalse(BookTingDetailActivity.isTrackListLoaded(a));
        assertFalse(BookTingDetailActivity.isProgressShowing(a));
    }
}
