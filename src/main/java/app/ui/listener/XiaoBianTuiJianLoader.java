/*
 * Handles endless-scroll load requests for the editor recommendation list. When more can be
 * loaded, it sets the adapter's loading text to the loading string. It then posts message 10 to
 * the activity's shared handler after 2000 ms. The page number is not used. A null adapter or
 * handler throws inside the try and is only logged.
 */
package app.ui.listener;

import android.os.Handler;

import app.mall.adapter.BookMallAdapter2;
import app.res.StringRes;
import app.util.AppLogger;
import app.widget.EndlessScrollListener;
import com.pelritec.readbook.view.activity.XiaoBianTuiJianActivity;
import kotlin.jvm.internal.Intrinsics;
/**
 * 书城-编辑推荐-无限滑动加载更多
 */

public final class XiaoBianTuiJianLoader extends EndlessScrollListener {
    public final XiaoBianTuiJianActivity activity;

    public XiaoBianTuiJianLoader(final XiaoBianTuiJianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page) {
        try {
            // When canLoadMore is false, it returns here, so scrolling at the end of the list
            // posts nothing.
            if (!XiaoBianTuiJianActivity.getCanLoadMore(activity)) {
                return;
            }
            BookMallAdapter2 adapter = XiaoBianTuiJianActivity.getAdapter(activity);
            if (adapter != null) {
                String string = activity.getString(StringRes.loading);
                Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.loading)");
                adapter.setLoadingText(string);
                XiaoBianTuiJianActivity.Companion.ActivityHandler activityHandler = XiaoBianTuiJianActivity.getHandler();
                if (activityHandler != null) {

                    if (activityHandler != null) {
                        Handler handler = XiaoBianTuiJianActivity.getHandler();
                        if (handler != null) {
                            // The load is deferred instead of run here: the handler receives
                            // what=10 two seconds later, on its own looper thread.
                            handler.sendEmptyMessageDelayed(10, 2000);
                            return;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }


    }

}
