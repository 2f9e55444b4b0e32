/*
 * On a click, closes the web view screen through WebViewActivity.closeFromActivity.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.WebViewActivity;

public final class WebViewClickListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public WebViewClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.closeFromActivity(activity);
    }
}
