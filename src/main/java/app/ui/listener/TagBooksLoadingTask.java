/*
 * Handles endless-scroll load requests for TagBooksActivity. When the activity reports a next
 * page, the adapter's footer text is set to the loading string and a delayed message is posted to
 * the activity's shared handler.
 */
package app.ui.listener;

import app.mall.adapter.RecommendAdapter;
import app.res.StringRes;
import app.util.AppLogger;
import app.widget.EndlessScrollListener;
import com.pelritec.readbook.view.activity.TagBooksActivity;

public final class TagBooksLoadingTask extends EndlessScrollListener {
    public final TagBooksActivity activity;

    public TagBooksLoadingTask(TagBooksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page) {
        try {
            // With no next page, nothing is posted and the footer text is left unchanged.
            if (!TagBooksActivity.hasNextPageOf(activity)) {
                return;
            }
            RecommendAdapter adapter = TagBooksActivity.adapterOf(activity);
            adapter.setLoadingText(activity.getString(StringRes.loading));
            TagBooksActivity.Companion.WeakActivityHandler handler = TagBooksActivity.getHandler();
            //延迟2s发送msg
            handler.sendEmptyMessageDelayed(10, 2000L);

        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
