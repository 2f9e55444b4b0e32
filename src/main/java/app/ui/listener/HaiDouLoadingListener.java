/*
 * Load-more callback for the HaiDou screen: when the activity reports another page, it sets the
 * adapter footer to the loading text and posts message 10 to a handler two seconds later. Errors
 * are logged, not thrown.
 */
package app.ui.listener;

import android.os.Handler;

import app.res.StringRes;
import app.mall.adapter.HaiDouDetailAdapter;
import app.widget.EndlessScrollListener;
import app.util.AppLogger;
import com.pelritec.readbook.view.activity.HaiDouActivity;
import kotlin.jvm.internal.Intrinsics;

public final class HaiDouLoadingListener extends EndlessScrollListener {
    public final HaiDouActivity activity;

    public HaiDouLoadingListener(HaiDouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page) {
        try {
            // With no further page the call does nothing, and the footer text is left unchanged.
            if (HaiDouActivity.hasNextPageOf(this.activity)) {
                HaiDouDetailAdapter adapter = HaiDouActivity.adapterOf(this.activity);
                if (adapter != null) {
                    String string = this.activity.getString(StringRes.loading);
                    Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.loading)");
                    adapter.setFooterText(string);
                    // The handler comes from a static getter on HaiDouActivity, not from the
                    // activity instance; if it is null, throwNpe raises and the catch logs it.
                    if (HaiDouActivity.getHandler() == null) {
                        Intrinsics.throwNpe();
                    }
                    Handler handler = HaiDouActivity.getHandler();
                    if (handler == null) {
                        Intrinsics.throwNpe();
                    }
                    // The delay is in milliseconds: 2000 means the message arrives about two
                    // seconds after the footer text changes.
                    handler.sendEmptyMessageDelayed(10, 2000);
                } else {
                    // A null adapter also ends in a logged exception instead of a crash.
                    Intrinsics.throwNpe();
                }
            }
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }
}
