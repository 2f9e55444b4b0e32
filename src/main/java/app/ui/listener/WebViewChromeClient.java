/*
 * Reports page-loading progress for the web view page and retries pages whose title shows an
 * error. Progress below 100 shows and updates the pb_browser bar. At 100 the bar is hidden, the
 * video state is passed to the page's videoLoadBack script, and any pending error-check message is
 * removed from the shared handler.
 */
package app.ui.listener;

import com.pelritec.readbook.view.activity.WebViewActivity;

/**
 * WebView Chrome 客户端 - 具体事务由 WebViewActivity 实现
 */
public final class WebViewChromeClient extends android.webkit.WebChromeClient {

    public final WebViewActivity activity;

    public WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        // Any exception during the update is swallowed without logging.
        try {
            super.onProgressChanged(view, newProgress);
            if (newProgress != 100) {
                android.widget.ProgressBar pb = (android.widget.ProgressBar) activity.findCachedView(app.res.ViewIds.pb_browser);
                pb.setVisibility(android.view.View.VISIBLE);
                pb.setProgress(newProgress);
            } else {
                android.webkit.WebView wv = WebViewActivity.getWebView(activity);
                // The video state is placed in single quotes as the script argument; for example,
                // a state of 1 gives videoLoadBack('1').
                wv.loadUrl("javascript:videoLoadBack('"
                        + WebViewActivity.getVideoState(activity) + "')");
                android.widget.ProgressBar pb = (android.widget.ProgressBar) activity.findCachedView(app.res.ViewIds.pb_browser);
                pb.setVisibility(android.view.View.GONE);
                if (WebViewActivity.getShareHandler() != null) {
                    android.os.Handler h = WebViewActivity.getShareHandler();
                    h.removeMessages(WebViewActivity.getErrorCheckMessage());
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        super.onReceivedTitle(view, title);
        try {
            // The title is checked only below API 23. A title containing 404, 500 or Error reloads
            // the page URL after about:blank.
            if (android.os.Build.VERSION.SDK_INT < 23
                    && (title.contains("404")
                    || title.contains("500")
                    || title.contains("Error"))) {
                WebViewActivity.getWebView(activity).loadUrl("about:blank");
                WebViewActivity.getWebView(activity).loadUrl(
                        WebViewActivity.getWebUrl(activity));
            }
        } catch (Exception e) {
            app.util.AppLogger.logException(e);
        }
    }
}
