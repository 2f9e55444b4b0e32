package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import app.JobTest;
import app.bookshelf.ui.BookMallFragmentTest;
import app.bookshelf.ui.MallJingxuanFragment;
import app.res.ViewIds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The partner bookstore and recharge pages in the app's web screen (the WebView fetches nothing here). */
public class WebViewPartnerTest extends JobTest {

    @Test
    public void theMallsPayLinkHandsThePartnerStoreToTheWebView() {
        MallJingxuanFragment feed = BookMallFragmentTest.openMall();
        feed.requireView().findViewById(ViewIds.ll_mall_member).performClick();
        Intent open = shadowOf(feed.requireActivity()).getNextStartedActivity();
        assertEquals("", open.getStringExtra("cookie"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        assertEquals("https://www.books.example/?fr=partnerwap", shadowOf(web.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void theRechargePageLoadsTheAddressTheServerGives() {
        Intent open = new Intent().putExtra("web_url", "http://www.xmkanshu.com/?fr=weixiangwapgzh").putExtra("cookie", "").putExtra("enkey", "");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        assertEquals("充值", text(web.getWindow().getDecorView(), ViewIds.tv_webview_name));
        waitFor("the server's page", () -> shadowOf(web.getWebView()).getLastLoadedUrl() != null);
        assertEquals(server.baseUrl() + "web/xmkanshu.html", shadowOf(web.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void offlineTheRechargePageShowsTheErrorPanelAndAsksNothing() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Intent open = new Intent().putExtra("web_url", "http://www.xmkanshu.com/?fr=weixiangwapgzh").putExtra("cookie", "").putExtra("enkey", "");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, web.findViewById(ViewIds.ll_network_error_container).getVisibility());
        idle(500);
        assertNull(shadowOf(web.getWebView()).getLastLoadedUrl());
    }
}
