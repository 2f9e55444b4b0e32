/*
 * Handles the clear button on the search page. The query text is always cleared first. A visible
 * result list is then swapped back for the ll_search_reci, ll_search_tuijian and ll_search_history
 * sections. With no result shown, the page closes instead.
 */
package app.ui.listener;

import app.res.ViewIds;
import com.pelritec.readbook.view.activity.SearchActivity;

/**
 * 搜索页清除按钮点击 - 具体事务由 SearchActivity 实现
 */
public final class SearchClearClickListener implements android.view.View.OnClickListener {

    public final SearchActivity activity;

    public SearchClearClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        ((android.widget.EditText) activity.findCachedView(ViewIds.et_search_action)).getText().clear();
        // The showing flag is cleared together with the view swap, so a second click finishes the
        // page.
        if (SearchActivity.isShowingResult(activity)) {
            SearchActivity.setShowingResult(activity, false);
            ((android.widget.LinearLayout) activity.findCachedView(ViewIds.ll_search_result_container)).setVisibility(android.view.View.GONE);
            ((android.widget.LinearLayout) activity.findCachedView(ViewIds.ll_search_reci)).setVisibility(android.view.View.VISIBLE);
            ((android.widget.LinearLayout) activity.findCachedView(ViewIds.ll_search_tuijian)).setVisibility(android.view.View.VISIBLE);
            ((android.widget.LinearLayout) activity.findCachedView(ViewIds.ll_search_history)).setVisibility(android.view.View.VISIBLE);
        } else {
            // With no results shown, the click both clears the text and closes the page, whatever
            // the text was.
            activity.finish();
        }
    }
}
