/*
 * Handles the general share button on the web view page and mirrors the invite-share listener with
 * share mode B. A known share path is dispatched at once. Otherwise mode B is recorded, the
 * fl_share_haibao frame is shown and message 10 is posted to the shared handler.
 */
package app.ui.listener;

import android.text.TextUtils;

import com.pelritec.readbook.view.activity.WebViewActivity;

/**
 * WebView 通用分享按钮点击 - 具体事务由 WebViewActivity 实现
 */
public final class WebViewShareClickListener implements android.view.View.OnClickListener {

    public final WebViewActivity activity;

    public WebViewShareClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        if (!TextUtils.isEmpty(WebViewActivity.getSharePath(activity))) {
            WebViewActivity.dispatchShareStatic(activity,
                    WebViewActivity.getShareModeB(activity),
                    WebViewActivity.getSharePath(activity));
        } else {
            WebViewActivity.setShareTarget(activity, WebViewActivity.getShareModeB(activity));
            android.widget.FrameLayout frame = (android.widget.FrameLayout) activity.findCachedView(app.res.ViewIds.fl_share_haibao);
            ((android.widget.FrameLayout) frame).setVisibility(android.view.View.VISIBLE);
            android.os.Handler h = WebViewActivity.getShareHandler();
            h.sendEmptyMessage(10);
        }
        // Reports the click with value 4, under the same key that the invite button reports with
        // 3.
        WebViewActivity.getPresenter(activity).setReaderProgress("myfriend_invite_button_way", 4);
    }
}
