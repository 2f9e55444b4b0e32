/*
 * Controls navigation and error handling for the web view page. Invite and lottery schemes go to
 * the activity, and intent URLs launch as browsable intents or fall back to their fallback URL.
 * Two app schemes open through a VIEW intent, and all other URLs load in the same web view. A
 * main-frame load error can trigger one reload of the activity's page URL, guarded by
 * errorReloaded, which each new navigation resets.
 */
package app.ui.listener;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.util.AppLogger;
import com.pelritec.readbook.view.activity.WebViewActivity;

/**
 * WebView 客户端 - 具体事务由 WebViewActivity 实现
 */
public final class WebViewActivityClient extends android.webkit.WebViewClient {

    public final WebViewActivity activity;

    /**
     * True once an error reload has happened; blocks further reloads until
     * shouldOverrideUrlLoading clears it.
     */
    private boolean errorReloaded;

    public WebViewActivityClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(android.webkit.WebView view,
                                android.webkit.WebResourceRequest request,
                                android.webkit.WebResourceError error) {
        super.onReceivedError(view, request, error);
        try {
            int errorCode = error.getErrorCode();
            // Only error codes -2, -6 and -8 on the main frame trigger a single reload of the page
            // URL after a blank page. Any other error leaves the error page in place.
            if (request.isForMainFrame() && !errorReloaded
                    && (errorCode == -2 || errorCode == -6 || errorCode == -8)) {
                errorReloaded = true;
                // Loading about:blank first replaces the error page before the page URL is loaded
                // again.
                WebViewActivity.getWebView(activity).loadUrl("about:blank");
                WebViewActivity.getWebView(activity).loadUrl(
                        WebViewActivity.getWebUrl(activity));
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view,
                                            String url) {
        // Reset on each navigation so that a new page can again get one error reload.
        errorReloaded = false;
        try {
            AppLogger.logDebug("url:" + url);
            if (url.startsWith("invitepage://")) {
                WebViewActivity.handleInviteStatic(activity, url);
                return true;
            }
            if (url.startsWith("lotterypage://")) {
                WebViewActivity.handleLotteryStatic(activity, url);
                return true;
            }
            if (url.startsWith("intent://")) {
                Intent intent = null;
                try {
                    android.content.Context ctx = view.getContext();
                    intent = Intent.parseUri(url, 1);
                    if (intent != null) {
                        view.stopLoading();
                        // 只允许可浏览的 Intent，不指定组件和选择器
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        PackageManager pm = ctx.getPackageManager();
                        // Only an activity that resolves with MATCH_DEFAULT_ONLY is started;
                        // otherwise the browser_fallback_url extra is loaded in the web view.
                        ResolveInfo info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (info != null) {
                            ctx.startActivity(intent);
                        } else {
                            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                            view.loadUrl(fallbackUrl);
                        }
                        return true;
                    }
                } catch (Exception e) {
                    AppLogger.logDebug("Can't resolve intent://");
                }
            }
            WebViewActivity.updateTitleStatic(activity, url);
            if (url.startsWith("baiduboxapp://")
                    || url.startsWith("baiduboxlite://")) {
                Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(url));
                activity.startActivity(intent);
            } else {
                // Loading here and returning true keeps each ordinary navigation inside this web
                // view instead of letting the system pick a handler.
                WebViewActivity.getWebView(activity).loadUrl(url);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        // True is returned even after an exception, so the web view never loads the URL on its
        // own.
        return true;
    }

    @Override
    public void onReceivedSslError(android.webkit.WebView view,
                                   android.webkit.SslErrorHandler handler,
                                   android.net.http.SslError error) {
        try {
            // Cancelling aborts the load of any page with a certificate error; this method has no
            // path that proceeds.
            handler.cancel();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
