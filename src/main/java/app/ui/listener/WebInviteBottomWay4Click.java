/*
 * Share handler for bottom invite option 4 on the web screen: with a known share path it
 * dispatches straight to the way-4 target; otherwise it stores that target, shows the
 * fl_share_haibao frame and posts message 10 to the static share handler. Either way it then
 * reports 4 under "myfriend_invite_bottom_way".
 */
package app.ui.listener;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.res.ViewIds;
import com.pelritec.readbook.view.activity.WebViewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WebInviteBottomWay4Click implements View.OnClickListener {
    public final WebViewActivity activity;

    public WebInviteBottomWay4Click(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // TextUtils.isEmpty treats null and "" alike, so either one sends the click down the
        // second path.
        if (!TextUtils.isEmpty(WebViewActivity.getSharePath(this.activity))) {
            WebViewActivity.dispatchShareStatic(this.activity, WebViewActivity.getWay4ShareTarget(this.activity), WebViewActivity.getSharePath(this.activity));
        } else {
            // The target is stored before message 10 is queued, so it is set by the time the
            // message can be handled.
            WebViewActivity.setShareTarget(this.activity, WebViewActivity.getWay4ShareTarget(this.activity));
            FrameLayout fl_share_haibao = (FrameLayout) this.activity.findCachedView(ViewIds.fl_share_haibao);
            Intrinsics.checkExpressionValueIsNotNull(fl_share_haibao, "fl_share_haibao");
            fl_share_haibao.setVisibility(View.VISIBLE);
            Handler handler = WebViewActivity.getShareHandler();
            if (handler == null) {
                Intrinsics.throwNpe();
            }
            // A null handler throws here, after the frame is already visible, and the progress
            // report below is then skipped.
            handler.sendEmptyMessage(10);
        }
        WebViewActivity.getPresenter(this.activity).setReaderProgress("myfriend_invite_bottom_way", 4);
    }
}
