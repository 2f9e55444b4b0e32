/*
 * Handles the share button on the invite page. With a share path already known, it dispatches the
 * share at once. Otherwise it records the target, shows the fl_share_haibao frame and posts
 * message 10 to the shared handler. Either way it reports value 3 to the presenter.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.pelritec.readbook.view.activity.WebViewActivity;

/**
 * 邀请页分享按钮点击 - 具体事务由 WebViewActivity 实现
 */
public final class InviteShareClickListener implements View.OnClickListener {

    public final WebViewActivity activity;

    public InviteShareClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(WebViewActivity.getSharePath(activity))) {
            WebViewActivity.dispatchShareStatic(activity,
                    WebViewActivity.getShareModeA(activity),
                    WebViewActivity.getSharePath(activity));
        } else {
            // Mode A is recorded for later use. WebViewShareClickListener does the same with mode
            // B and reports 4.
            WebViewActivity.setShareTarget(activity, WebViewActivity.getShareModeA(activity));
            FrameLayout frame = (FrameLayout) activity.findCachedView(app.res.ViewIds.fl_share_haibao);
            ((FrameLayout) frame).setVisibility(android.view.View.VISIBLE);
            android.os.Handler h = WebViewActivity.getShareHandler();
            // The handler is used without a null check here, unlike in the chrome client.
            h.sendEmptyMessage(10);
        }
        WebViewActivity.getPresenter(activity).setReaderProgress("myfriend_invite_button_way", 3);
    }
}
