/*
 * When a search result entry is chosen, puts its name into the search box and runs a search for
 * that name through the activity.
 */
package app.ui.listener;

import android.widget.EditText;

import app.res.ViewIds;
import com.pelritec.readbook.bean.SearchBean;
import com.pelritec.readbook.view.activity.SearchActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SearchBeanSelectListener implements app.listener.SearchResultListener {
    public final SearchActivity activity;

    public SearchBeanSelectListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchResult(SearchBean searchBean) {
        Intrinsics.checkParameterIsNotNull(searchBean, "searchBean");
        try {
            // A missing search box throws on setText, and a null name throws at the check below;
            // both are caught and dropped without logging, so the search just does not run.
            EditText editText = (EditText) this.activity.findCachedView(ViewIds.et_search_action);
            editText.setText(searchBean.getName());
            SearchActivity searchActivity = this.activity;
            String name = searchBean.getName();
            Intrinsics.checkExpressionValueIsNotNull(name, "searchBean.name");
            SearchActivity.performSearchStatic(searchActivity, name);
        } catch (Exception ignored) {
        }
    }
}
