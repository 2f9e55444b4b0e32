package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import app.JobTest;
import app.ads.CacheStore;
import app.res.ViewIds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class WebViewActivityTest extends JobTest {
    /** J44: settings, about, privacy policy: the page opens under its title. */
    @Test
    public void aboutOpensThePrivacyPolicy() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class, new Intent().putExtra("islogin", false)).setup().get();
        set.findViewById(ViewIds.ll_set_about_pelritec).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        about.findViewById(ViewIds.ll_about_privacy).performClick();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        assertEquals("隐私政策", ((TextView) web.findViewById(ViewIds.tv_webview_name)).getText().toString());
        assertTrue(shadowOf(web.getWebView()).getLastLoadedUrl().endsWith("/web/privacy.html"));
    }

    /** A page's invitepage:// links: a toast shows its message; login opens the login screen and its result reloads the page. */
    @Test
    public void pageSchemesToastAndLogin() {
        Intent open = new Intent().putExtra("web_url", "https://api.reader.example/web/ruleHaidou.html");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        assertEquals("嗨豆规则", ((TextView) web.findViewById(ViewIds.tv_webview_name)).getText().toString());
        WebView view = web.getWebView();
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "invitepage://toast?msg=%E5%B7%B2%E9%A2%86%E5%8F%96");
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "invitepage://login");
        ShadowActivity.IntentForResult login = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        view.loadUrl("about:blank");
        shadowOf(web).receiveResult(login.intent, 8, new Intent().putExtra("cookie", "PHPSESSID=abc"));
        assertEquals(open.getStringExtra("web_url"), shadowOf(view).getLastLoadedUrl());
        assertEquals(true, CacheStore.getInstance().get("needRefreshMy"));
    }
}
