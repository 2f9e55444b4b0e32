/*
 * On a click, swaps the invite share dialog for the web view share layout. ll_invite_share_dialog
 * is set to GONE, which also frees its space, and ll_webview_share is made visible.
 */
package app.ui.listener;

import android.view.View;
import android.widget.LinearLayout;

import com.pelritec.readbook.view.activity.WebViewActivity;

import app.res.ViewIds;

public final class WebViewShareDialogListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public WebViewShareDialogListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LinearLayout shareDialog = (LinearLayout) activity.findViewCached(ViewIds.ll_invite_share_dialog);
        shareDialog.setVisibility(View.GONE);
        LinearLayout webShareLayout = (LinearLayout) activity.findViewCached(ViewIds.ll_webview_share);
        webShareLayout.setVisibility(View.VISIBLE);
    }
}
