/*
 * Retry click on the web view screen: calls hideNetworkStatic first, then loadPageStatic to load
 * the page again.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.WebViewActivity;

public final class WebViewRefreshListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public WebViewRefreshListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.hideNetworkStatic(activity);
        WebViewActivity.loadPageStatic(activity);
    }
}
