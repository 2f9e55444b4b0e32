/*
 * Handles search recommendations for a SearchPresenter. Code 1 stores the whole data block on the
 * presenter and then shows its inner list. Code 2 shows the empty state. Any other code does
 * nothing.
 */
package app.presenter;

import com.pelritec.readbook.bean.SearchRecommend;

import java.util.List;

import app.view.SearchView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
public final class SearchRecommendConsumer<T> implements Consumer<SearchRecommend> {
    public final SearchPresenter presenter;

    public SearchRecommendConsumer(SearchPresenter searchPresenter) {
        this.presenter = searchPresenter;
    }

    @Override
    public final void accept(SearchRecommend searchRecommend) {
        Intrinsics.checkExpressionValueIsNotNull(searchRecommend, "it");
        if (searchRecommend.getCode() == 1) {
            // The outer data block is stored, not just the inner list passed to showRecommend
            // below.
            SearchPresenter.setRecommendData(this.presenter, searchRecommend.getData());
            SearchView view = SearchPresenter.getView(this.presenter);
            SearchRecommend.DataBeanX data = searchRecommend.getData();
            Intrinsics.checkExpressionValueIsNotNull(data, "it.data");
            List<SearchRecommend.DataBeanX.DataBean> recommendList = data.getData();
            Intrinsics.checkExpressionValueIsNotNull(recommendList, "it.data.data");
            view.showRecommend(recommendList);
        } else if (searchRecommend.getCode() == 2) {
            SearchPresenter.getView(this.presenter).showEmptyState();
        }
    }
}
