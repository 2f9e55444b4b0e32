/*
 * Forwards a chosen search recommendation to the search activity's openRecommendBook. Throws
 * before forwarding if the recommendation is null, and adds no error handling of its own.
 */
package app.ui.listener;

import com.pelritec.readbook.bean.SearchRecommend;
import com.pelritec.readbook.view.activity.SearchActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SearchRecommendSelectListener implements app.listener.SearchRecommendListener {
    public final SearchActivity activity;

    public SearchRecommendSelectListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecommendSelected(SearchRecommend.DataBeanX.DataBean searchBean) {
        Intrinsics.checkParameterIsNotNull(searchBean, "searchBean");
        SearchActivity.openRecommendBook(this.activity, searchBean);
    }
}
