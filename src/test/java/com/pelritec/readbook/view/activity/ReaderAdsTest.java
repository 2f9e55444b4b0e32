package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.JobTest;
import app.res.ViewIds;

import com.ralnevio.ads.AdActivity;
import com.ralnevio.ads.internal.PBWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import stub.server.AdRoutes;

/** J58: the banner under the reader's page, and the H5 ad page a tap on it opens. */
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

    static ReadBookActivity read(int bookId) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReadBookActivity.class).putExtra("tag_book_id", bookId)
                .putExtra("tag_book_name", "").putExtra("tag_book_author", "").putExtra("tag_book_img", "").putExtra("tag_book_des", "");
        return Robolectric.buildActivity(ReadBookActivity.class, open).setup().get();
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

    @Test
    public void theReaderShowsABannerAndATapOpensTheAdPage() {
        ReadBookActivity reader = read(1001);
        ViewGroup banner = reader.findViewById(ViewIds.ll_book_banner_ad);
        waitInTime("the banner", () -> page(banner) != null);
        assertTrue(AdRoutes.RECEIVED.toString(), AdRoutes.RECEIVED.stream().anyMatch(r -> r.contains("/ad/core/url?") && r.contains("adtype=1&")));

        // the user taps the ad's link: the page hands it to the SDK's bridge as a WebView does
        PBWebView ad = page(banner);
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(shadowOf(ad).getLastLoadDataWithBaseURL().data);
        assertTrue(link.find());
        assertTrue(shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, link.group(1)));
        waitFor("the click report", () -> AdRoutes.RECEIVED.stream().anyMatch(r -> r.contains("evt=10") && r.contains("placeid=BANNER_AD_POSITION_ID")));

        Intent h5 = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), h5.getComponent().getClassName());
        AdActivity page = Robolectric.buildActivity(AdActivity.class, h5).setup().get();
        assertEquals(server.baseUrl() + "ad/click?adid=1", shadowOf(page.viewer.mWebView).getLastLoadedUrl());
    }
}
