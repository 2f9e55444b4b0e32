package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.PopupWindow;

import app.JobTest;
import app.bookshelf.ui.BookMallFragmentTest;
import app.bookshelf.ui.EveryTaskFragmentTest;
import app.bookshelf.ui.MallJingxuanFragment;
import app.remote.api.BookShelfRemoteRepository;
import app.res.ViewIds;
import com.pelritec.readbook.bean.BookShelfBean;
import com.pelritec.readbook.widget.MyVideoPlayer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/** The book detail page, sharing a book from it, its video trailer. */
public class BookDetailActivityTest extends JobTest {

    static BookDetailActivity open(Intent intent) {
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        waitFor("the book's detail and chapters", () -> detail.bookInfo != null && detail.chapterList != null);
        return detail;
    }

    static BookDetailActivity open(int bookId) {
        return open(new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("book_id", bookId));
    }

    static List<Integer> serverShelf() {
        List<Integer> ids = new ArrayList<>();
        // without its cached page the shelf comes from the server; an empty shelf leaves the list unset
        RuntimeEnvironment.getApplication().deleteFile("book_shelf_.txt");
        List<BookShelfBean> shelf = new BookShelfRemoteRepository(RuntimeEnvironment.getApplication()).loadBookShelfList(1, 20)
                .blockingFirst().getShelfBeanList();
        for (BookShelfBean book : shelf == null ? List.<BookShelfBean>of() : shelf) {
            ids.add(book.getBookId());
        }
        return ids;
    }

    @Test
    public void aMallBookOpensItsDetailWhereItGoesOnTheShelfAndIsRead() {
        newDevice();
        MallJingxuanFragment feed = BookMallFragmentTest.openMall();
        feed.requireView().findViewById(ViewIds.ll_item_mall_1_book).performClick();
        BookDetailActivity detail = open(shadowOf(feed.requireActivity()).getNextStartedActivity());
        View page = detail.getWindow().getDecorView();
        assertEquals("星河剑歌", text(page, ViewIds.tv_book_detail_name));
        assertEquals("风起", text(page, ViewIds.tv_book_detail_author));
        assertEquals(3, detail.chapterList.size());

        page.findViewById(ViewIds.ll_book_detail_self).performClick();
        waitFor("the book on the shelf", () -> text(page, ViewIds.tv_book_detail_add_self).equals("已在书架"));
        assertEquals(List.of(1002), serverShelf());

        page.findViewById(ViewIds.ll_book_detail_readbook).performClick();
        Intent read = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(1002, read.getIntExtra("tag_book_id", 0));
        assertEquals(1, read.getIntExtra("detail_add_shelf", 0));
    }

    @Test
    public void removingTheBookAsksFirstThenTakesItOffTheShelf() {
        newDevice();
        BookDetailActivity detail = open(1001);
        View page = detail.getWindow().getDecorView();
        page.findViewById(ViewIds.ll_book_detail_self).performClick();
        waitFor("the book on the shelf", () -> detail.inShelf);
        page.findViewById(ViewIds.ll_book_detail_self).performClick();
        PopupWindow ask = popup();
        assertEquals("确定将本书移出书架吗？", text(ask.getContentView(), ViewIds.tv_dialog_des));
        ask.getContentView().findViewById(ViewIds.tv_dialog_delete).performClick();
        waitFor("the book off the shelf", () -> text(page, ViewIds.tv_book_detail_add_self).equals("加入书架"));
        assertTrue(serverShelf().isEmpty());
    }

    @Test
    public void theNewestChapterRowOpensTheReaderThere() {
        BookDetailActivity detail = open(1001);
        assertEquals("第三章 来信", text(detail.getWindow().getDecorView(), ViewIds.tv_book_detail_new_title));
        detail.findViewById(ViewIds.ll_bookdetail_update_time).performClick();
        assertEquals(3, shadowOf(detail).getNextStartedActivity().getIntExtra("tag_book_chapter_id", 0));
    }

    @Test
    public void aPdfBookOpensInThePdfReader() {
        // a PDF has no chapter list
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, new Intent().putExtra("book_id", 1007)).setup().get();
        waitFor("the book's detail", () -> detail.bookInfo != null);
        detail.findViewById(ViewIds.ll_book_detail_readbook).performClick();
        Intent read = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReadBookPdfActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(server.baseUrl() + "files/1007.pdf", read.getStringExtra("tag_book_url"));
    }

    @Test
    public void anUnknownBookShowsTheServersMessage() {
        Robolectric.buildActivity(BookDetailActivity.class, new Intent().putExtra("book_id", 999)).setup();
        waitFor("the refusal", () -> "书籍不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sharingCopiesTheBooksPageOnTheServer() throws Exception {
        BookDetailActivity detail = open(1001);
        detail.findViewById(ViewIds.ll_book_detail_share).performClick();
        View sheet = popup().getContentView();
        sheet.findViewById(ViewIds.ll_share_copy_url).performClick();
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        String link = detail.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(server.baseUrl() + "web/bookShare.html?id=1001", link);
        try (InputStream page = new URL(link).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("1001"));
        }
    }

    @Test
    public void sharingToQqWithoutQqIsRefusedAndCounted() {
        BookDetailActivity detail = open(1001);
        detail.findViewById(ViewIds.ll_book_detail_share).performClick();
        popup().getContentView()
                .findViewById(ViewIds.ll_share_qq).performClick();
        List<String> log = new ArrayList<>();
        ShadowLog.getLogs().forEach(item -> log.add(item.msg));
        assertTrue(log.contains("qq error QQ未安装"));
        assertTrue(log.stream().anyMatch(m -> m.startsWith("event detail_share_way") && m.contains("type=3") && m.contains("bookid=1001")));
    }

    static MyVideoPlayer trailer(BookDetailActivity detail) {
        return detail.findViewById(ViewIds.myVideoPlayer_detail);
    }

    @Test
    public void theTrailerDownloadsOnWifiAndPlaysOnATap() {
        EveryTaskFragmentTest.onWifi();
        String video = server.baseUrl() + "video/1005.mp4";
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(video, new HashMap<>()), 1,
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        MyVideoPlayer player = trailer(open(1005));
        assertEquals(View.VISIBLE, player.getVisibility());
        // the first frame comes apart from the download
        waitFor("the downloaded trailer and its first frame", () -> player.downFile != null && player.downFile.isDownloadFinish()
                && player.coverImage.getDrawable() != null);
        player.findViewById(ViewIds.iv_video_start).performClick();
        assertEquals(ShadowVideoView.START, shadowOf(player.videoView).getCurrentVideoState());
        assertEquals(player.downFile.getDownPath(), shadowOf(player.videoView).getVideoURIString());
        assertEquals(View.GONE, player.coverImage.getVisibility());
    }

    @Test
    public void offWifiTheTrailerAsksBeforeDownloading() {
        MyVideoPlayer player = trailer(open(1005));
        idle(500);
        assertEquals(null, player.downFile);
        player.findViewById(ViewIds.iv_video_start).performClick();
        PopupWindow ask = popup();
        ask.getContentView().findViewById(ViewIds.tv_dialog_delete).performClick();
        waitFor("the downloaded trailer", () -> player.downFile != null && player.downFile.isDownloadFinish());
    }
}
