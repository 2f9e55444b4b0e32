/*
 * Handles the close button on the search page by finishing the activity, with no state change,
 * event or check before it.
 */
package app.ui.listener;

import com.pelritec.readbook.view.activity.SearchActivity;

/**
 * 搜索页关闭按钮点击 - 具体事务由 SearchActivity 实现
 */
public final class SearchCloseClickListener implements android.view.View.OnClickListener {

    public final SearchActivity activity;

    public SearchCloseClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.finish();
    }
}
