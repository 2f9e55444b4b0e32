package com.pelritec.readbook.view.activity;

import static app.bookshelf.ui.EveryTaskFragmentTest.onWifi;
import static app.bookshelf.ui.EveryTaskFragmentTest.openWelfareTab;
import static app.bookshelf.ui.EveryTaskFragmentTest.playToEnd;
import static app.bookshelf.ui.EveryTaskFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import app.JobTest;
import app.ads.CacheStore;
import app.ads.ReaderVideoAd;
import app.bookshelf.ui.EveryTaskFragment;
import app.presenter.WheelVideoPresenter;
import app.res.ViewIds;
import app.util.SharedPrefs;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** About and policy pages, the lottery wheel and the invite poster: web pages. */
public class WebViewActivityTest extends JobTest {

    static WebViewActivity openFromTab(EveryTaskFragment tab, int id, String page) {
        tab.getView().findViewById(id).performClick();
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("web_url").endsWith(page));
        return Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
    }

    static String lastUrl(WebViewActivity web) {
        return shadowOf(web.getWebView()).getLastLoadedUrl();
    }

    @Test
    public void aSpinPlaysTheVideoAndTellsThePageItsResult() throws Exception {
        onWifi();
        login("13800470001");
        EveryTaskFragment tab = openWelfareTab();
        WebViewActivity web = openFromTab(tab, ViewIds.iv_task_lottery_page, "web/rotate.html");
        waitFor("a ready video", () -> "javascript:videoLoadBack('success')".equals(lastUrl(web)));

        WebView view = web.getWebView();
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "lotterypage://startPlay");
        WheelVideoPresenter presenter = (WheelVideoPresenter) WebViewActivity.getPresenter(web);
        waitFor("the video", () -> ReaderVideoAd.access$getAdLoader$p(presenter.rewardVideoAd).videoAd.logic.mVideoView != null);
        playToEnd(ReaderVideoAd.access$getAdLoader$p(presenter.rewardVideoAd).videoAd.logic);
        assertEquals("javascript:playBack('success')", lastUrl(web));
    }

    @Test
    public void theInvitePageShowsTheQrCodeAndSharesAPoster() {
        login("13800550001");
        EveryTaskFragment tab = openWelfareTab();
        RecyclerView daily = tab.getView().findViewById(ViewIds.rv_every_day_task_list);
        View[] invite = new View[1];
        waitFor("the invite task", () -> (invite[0] = row(daily, "邀请好友")) != null);
        invite[0].findViewById(ViewIds.tv_item_finish_status).performClick();
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertTrue(next.getStringExtra("web_url").endsWith("web/inviteFriends.html"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertTrue(((ImageView) web.findViewById(ViewIds.iv_share_code)).getDrawable() instanceof BitmapDrawable);

        web.findViewById(ViewIds.ll_share_qq_invite).performClick();
        waitFor("the poster", () -> web.findViewById(ViewIds.fl_share_haibao).getVisibility() == View.GONE);
        assertTrue(new File(SharedPrefs.getString(web, "share_img_path", "")).length() > 0);
        assertEquals(WebViewActivity.getSharePath(web), SharedPrefs.getString(web, "share_img_path", ""));
    }

    /** Settings, about, privacy policy: the page opens under its title. */
    @Test
    public void aboutOpensThePrivacyPolicy() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class, new Intent().putExtra("islogin", false)).setup().get();
        set.findViewById(ViewIds.ll_set_about_pelritec).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        about.findViewById(ViewIds.ll_about_privacy).performClick();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        assertEquals("隐私政策", text(web, ViewIds.tv_webview_name));
        assertTrue(shadowOf(web.getWebView()).getLastLoadedUrl().endsWith("/web/privacy.html"));
    }

    /** A page's invitepage:// links: a toast shows its message; login opens the login screen and its result reloads the page. */
    @Test
    public void pageSchemesToastAndLogin() {
        Intent open = new Intent().putExtra("web_url", "https://api.reader.example/web/ruleHaidou.html");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        assertEquals("嗨豆规则", text(web, ViewIds.tv_webview_name));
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
