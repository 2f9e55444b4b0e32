/*
 * Sends the back key into the web view's own history: a back key-down, when the web view can go
 * back, steps back one page and consumes the event.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.pelritec.readbook.view.activity.WebViewActivity;

public final class WebViewBackKeyListener implements View.OnKeyListener {
    public final WebViewActivity activity;

    public WebViewBackKeyListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        try {
            // Only ACTION_DOWN is acted on, so one press goes back a single page rather than
            // twice. In every other case the key is left unconsumed: no event, another key, a null
            // web view, an empty history or an exception.
            if (event == null || 
                event.getAction() != KeyEvent.ACTION_DOWN || 
                keyCode != KeyEvent.KEYCODE_BACK || 
                WebViewActivity.getWebView(activity) == null) {
                return false;
            }
            WebView webView = WebViewActivity.getWebView(activity);
            if (!webView.canGoBack()) {
                return false;
            }
            WebView webViewForBack = WebViewActivity.getWebView(activity);
            webViewForBack.goBack();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
