/*
 * Handles the search submit button. Its only action is calling hideSearchLoading on the page's
 * presenter; it reads no query and starts no search itself.
 */
package app.ui.listener;

import com.pelritec.readbook.view.activity.SearchActivity;

/**
 * 搜索提交按钮点击 - 具体事务由 SearchActivity 实现
 */
public final class SearchSubmitClickListener implements android.view.View.OnClickListener {

    public final SearchActivity activity;

    public SearchSubmitClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        SearchActivity.getPresenter(activity).hideSearchLoading();
    }
}
