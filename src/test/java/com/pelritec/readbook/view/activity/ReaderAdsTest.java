package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.JobTest;
import app.ads.AdController;
import app.presenter.ReaderPresenter;
import app.res.ViewIds;

import com.ralnevio.ads.AdActivity;
import com.ralnevio.ads.internal.PBWebView;
import com.ralnevio.v4.config.ConfigLoader;
import com.ralnevio.v4.download.DownloadStrings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.bookshelf.ui.BookShelfFragmentTest;

import stub.server.AdRoutes;

/** The banner under the reader's page, and the H5 ad page a tap on it opens. */
@Config(shadows = ReaderAdsTest.LoadingWebView.class)
public class ReaderAdsTest extends JobTest {

    /** The WebView as a device's: a page of HTML given to it finishes loading. */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        @RealObject
        WebView self;

        @Implementation
        protected int getProgress() {
            return 100;
        }

        @Override
        @Implementation
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            new Handler(Looper.getMainLooper()).post(() -> getWebViewClient().onPageFinished(self, baseUrl));
        }
    }

    @Before
    public void clear() {
        AdRoutes.RECEIVED.clear();
    }

    @After
    public void plainAd() {
        AdRoutes.apk = false;
    }

    static ReadBookActivity read(int bookId) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReadBookActivity.class).putExtra("tag_book_id", bookId)
                .putExtra("tag_book_name", "").putExtra("tag_book_author", "").putExtra("tag_book_img", "").putExtra("tag_book_des", "");
        return Robolectric.buildActivity(ReadBookActivity.class, open).setup().get();
    }

    /** The reader opened on the book, its cover closed: the first page is up. */
    static ReadBookActivity firstPage(int bookId) {
        return ReadBookActivityTest.read(new Intent(RuntimeEnvironment.getApplication(), ReadBookActivity.class).putExtra("tag_book_id", bookId));
    }

    static PBWebView page(View v) {
        if (v instanceof PBWebView) {
            return (PBWebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            PBWebView found = page(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The user taps the banner's ad: its page hands the link to the SDK's bridge, as a WebView does. */
    static void tapTheBanner(ReadBookActivity reader) {
        ViewGroup banner = reader.findViewById(ViewIds.ll_book_banner_ad);
        waitInTime("the banner", () -> page(banner) != null);
        PBWebView ad = page(banner);
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(shadowOf(ad).getLastLoadDataWithBaseURL().data);
        assertTrue(link.find());
        assertTrue(shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, link.group(1)));
    }

    static boolean received(String... parts) {
        return List.copyOf(AdRoutes.RECEIVED).stream().anyMatch(r -> Stream.of(parts).allMatch(r::contains));
    }

    @Test
    public void theReaderShowsABannerAndATapOpensTheAdPage() {
        tapTheBanner(read(1001));
        assertTrue(AdRoutes.RECEIVED.toString(), received("/ad/core/url?", "adtype=1&", "evt=1&"));
        waitFor("the click report", () -> received("evt=10", "placeid=BANNER_AD_POSITION_ID"));

        Intent h5 = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), h5.getComponent().getClassName());
        AdActivity page = Robolectric.buildActivity(AdActivity.class, h5).setup().get();
        assertEquals(server.baseUrl() + "ad/click?adid=1", shadowOf(page.viewer.mWebView).getLastLoadedUrl());
    }

    /** Ads closed (a watched video buys a while without them) and opened again: a new banner is asked for and shown. */
    @Test
    public void adsOpenedAgainLoadANewBanner() {
        ReadBookActivity reader = read(1001);
        ViewGroup banner = reader.findViewById(ViewIds.ll_book_banner_ad);
        waitInTime("the banner", () -> page(banner) != null);
        ReaderPresenter presenter = ReadBookActivity.getPresenter(reader);
        ReaderPresenter.callCloseAllAds(presenter);
        assertEquals(0, banner.getChildCount());
        AdRoutes.RECEIVED.clear();
        presenter.openAllAds();
        waitInTime("the new banner", () -> page(banner) != null);
        assertTrue(received("placeid=BANNER_AD_POSITION_ID", "evt=1&"));
    }

    /** The ad SDK's config update starts with the first ad and starts again an hour later. */
    @Test
    public void theAdConfigUpdateStartsAgainAnHourLater() {
        ConfigLoader.setStarted(false);
        read(1001);
        waitFor("the config update", ConfigLoader::isStarted);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertTrue(ConfigLoader.isStarted());
    }

    @Test
    public void theReadersFeedAdsAreAskedForAtMostOnceInTenMinutes() {
        read(1001).finish();
        waitFor("the feed ads", () -> received("placeid=YOUR_INSIDE_AD_ID", "evt=1&") && received("placeid=YOUR_END_AD_ID", "evt=1&"));
        AdRoutes.RECEIVED.clear();
        ViewGroup banner = read(1001).findViewById(ViewIds.ll_book_banner_ad);
        waitInTime("the second banner", () -> page(banner) != null);
        idle(1000);
        assertFalse(received("placeid=YOUR_INSIDE_AD_ID", "evt=1&") || received("placeid=YOUR_END_AD_ID", "evt=1&"));
    }

    @Test
    public void aTapOnAnAppAdStartsTheAppsDownload() {
        AdRoutes.apk = true;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tapTheBanner(read(1001));
        waitFor("the download report", () -> received("evt=2304", "placeid=BANNER_AD_POSITION_ID"));
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(download.getDataString(), download.getDataString().startsWith(server.baseUrl() + "ad/app/1.apk"));
    }

    @Test
    public void withoutStorageTheDownloadIsRefusedAndReported() {
        AdRoutes.apk = true;
        ReadBookActivity reader = read(1001);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        tapTheBanner(reader);
        waitFor("the refusal report", () -> received("evt=2205", "placeid=BANNER_AD_POSITION_ID"));
        assertEquals(DownloadStrings.sdcardUnavailableMessage, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** On a short screen a chapter's second page of text is an ad page, with the in-chapter ad under its lines. */
    @Test
    @Config(qualifiers = "w320dp-h172dp")
    public void theInChapterAndChapterEndAdsShowAndATapOpensTheirPage() {
        ReadBookActivity reader = firstPage(1001);
        waitFor("the feed ads", () -> AdController.getInstance().getInsideAds() != null && AdController.getInstance().getEndAds() != null);
        View middle = reader.findViewById(ViewIds.ll_book_content_middle_ad);
        View end = reader.findViewById(ViewIds.ll_readbook_end_ad);
        assertEquals(View.GONE, middle.getVisibility());

        ReadBookActivityTest.turn(reader);
        assertTrue(ReadBookActivityTest.page(reader), reader.contentView().adPage);
        assertEquals(View.VISIBLE, middle.getVisibility());
        assertEquals("广告", text(reader, ViewIds.tv_ad_book_content));
        waitFor("the in-chapter ad's display report", () -> received("evt=4", "placeid=YOUR_INSIDE_AD_ID"));
        middle.performClick();
        waitFor("its click report", () -> received("evt=10", "placeid=YOUR_INSIDE_AD_ID"));
        assertEquals(server.baseUrl() + "ad/click?adid=1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        for (int i = 0; i < 3 && !reader.contentView().isEndPage(); i++) {
            ReadBookActivityTest.turn(reader);
        }
        assertEquals(View.GONE, middle.getVisibility());
        assertEquals(View.VISIBLE, end.getVisibility());
        assertEquals("广告", text(reader, ViewIds.tv_readbook_end_click_des));
        end.performClick();
        waitFor("the chapter-end ad's click report", () -> received("evt=10", "placeid=YOUR_END_AD_ID"));
        assertTrue(received("evt=4", "placeid=YOUR_END_AD_ID"));
    }

    /** The app's config turns the reader's in-chapter slot off: no feed ad is asked for it and the chapter has no ad or end page. */
    @Test
    public void aSlotTheConfigTurnsOffIsNeitherAskedForNorShown() {
        byte[] config = ("{\"code\":1,\"positions\":{\"reader\":{\"Bottom\":[{\"type\":\"banner\",\"reader_bottom_status\":\"on\"}],"
                + "\"Middle\":[{\"type\":\"feeds\",\"reader_bottom_status\":\"off\"}],\"End\":[{\"type\":\"feeds\",\"reader_bottom_status\":\"on\"}]}}}")
                .getBytes(StandardCharsets.UTF_8);
        server.route("/api/config", ex -> {
            ex.sendResponseHeaders(200, config.length);
            ex.getResponseBody().write(config);
            ex.close();
        });
        try {
            BookShelfFragmentTest.openShelf();
            waitFor("the config", () -> new File(RuntimeEnvironment.getApplication().getFilesDir(), "ad_pos_l.txt").exists());
            ReadBookActivity reader = firstPage(1001);
            assertTrue(ReadBookActivityTest.page(reader), ReadBookActivityTest.page(reader).startsWith("第一章 回镇 1/1"));
            waitFor("the banner and the chapter-end ads", () -> received("placeid=BANNER_AD_POSITION_ID", "evt=1&") && received("placeid=YOUR_END_AD_ID", "evt=1&"));
            assertFalse(received("placeid=YOUR_INSIDE_AD_ID"));
        } finally {
            server.route("/api/config", null);
        }
    }

    @Test
    public void withoutAnAdTheReaderGoesOnWithAnEmptyBanner() {
        server.route("/ad/core/", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        try {
            ReadBookActivity reader = firstPage(1001);
            idle(3000);
            assertEquals(0, ((ViewGroup) reader.findViewById(ViewIds.ll_book_banner_ad)).getChildCount());
            assertTrue(ReadBookActivityTest.page(reader), ReadBookActivityTest.page(reader).startsWith("第一章 回镇 1/2"));
            ReadBookActivityTest.turn(reader);
            assertTrue(reader.contentView().isEndPage());
            assertEquals(View.GONE, reader.findViewById(ViewIds.ll_readbook_end_ad).getVisibility());
        } finally {
            server.route("/ad/core/", null);
        }
    }
}
