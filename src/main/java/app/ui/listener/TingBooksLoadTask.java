/*
 * Hook for endless scrolling on the listening-books list. When more items are wanted, it sets the
 * adapter's status text to the loading string and sends message 10 to the activity's static
 * handler 2000 ms later.
 */
package app.ui.listener;

import android.os.Handler;

import app.mall.adapter.BrowseColumnAdapter2;
import app.res.StringRes;
import app.util.AppLogger;
import app.widget.EndlessScrollListener;
import com.pelritec.readbook.view.activity.TingBooksMoreActivity;

public final class TingBooksLoadTask extends EndlessScrollListener {

    public final TingBooksMoreActivity activity;

    public TingBooksLoadTask(TingBooksMoreActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page) {
        try {
            // When the activity reports no more data, it returns before touching the adapter, so
            // the loading text is never set.
            if (!TingBooksMoreActivity.hasMoreData(activity)) return;
            BrowseColumnAdapter2 adapter = TingBooksMoreActivity.getAdapter(activity);
            adapter.setStatusText(activity.getString(StringRes.loading));
            TingBooksMoreActivity.Companion.LoadHandler mHandler = TingBooksMoreActivity.getLoadHandler();
            // The static handler can be null; then no message is sent, but the loading status text
            // set above stays.
            if(mHandler == null) return;
            Handler handler = TingBooksMoreActivity.getLoadHandler();
            handler.sendEmptyMessageDelayed(10,2000);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
