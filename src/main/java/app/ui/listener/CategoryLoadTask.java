/*
 * Hook for endless scrolling on the category list. When more items are wanted, it sets the
 * adapter's label to the loading string and sends message 10 to the activity's static handler 2000
 * ms later.
 */
package app.ui.listener;

import android.os.Handler;

import app.mall.adapter.CategorySelectAdapter;
import app.res.StringRes;
import app.util.AppLogger;
import app.widget.EndlessScrollListener;
import com.pelritec.readbook.view.activity.CategoryMingXiActivity;

public final class CategoryLoadTask extends EndlessScrollListener {
    public final CategoryMingXiActivity activity;
    @Override
    public void onLoadMore(int page) {
        try {
            // When the activity reports no more pages, it returns before touching the adapter, so
            // the loading label is never set.
            if (!CategoryMingXiActivity.getHasMore(activity)) return;
            CategorySelectAdapter adapter = CategoryMingXiActivity.getAdapter(activity);
            adapter.setFilterValue(activity.getString(StringRes.loading));
            CategoryMingXiActivity.Companion.ActivityHandler mHandler = CategoryMingXiActivity.getHandler();
            // The handler comes from a static getter and can be null; then no message is sent, but
            // the loading label set above stays.
            if (mHandler == null) return;
            Handler handler = CategoryMingXiActivity.getHandler();
            handler.sendEmptyMessageDelayed(10, 2000);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
    public CategoryLoadTask(CategoryMingXiActivity activity){
        this.activity = activity;
    }
}
