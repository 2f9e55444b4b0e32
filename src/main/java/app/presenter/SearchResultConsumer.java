/*
 * Merges a page of search results and a page of recommendations into the SearchPresenter's lists
 * and updates the view. The append flag selects between a new search, which clears both lists
 * before adding, and a load-more, which adds to them. Each section that ends up non-empty sets the
 * presenter's current and last page; the recommendation section runs second, so its paging wins
 * when both have entries. The view's showLoading is then told whether the current page is below
 * the last page.
 */
package app.presenter;

import com.pelritec.readbook.bean.SearchResultBean;

import java.util.List;

import app.util.AppLogger;
import app.view.SearchView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
public final class SearchResultConsumer<T> implements Consumer<SearchResultBean> {
    public final SearchPresenter presenter;
    /**
     * True when this reply belongs to a further page of the same search rather than a new one.
     */
    public final boolean append;

    public SearchResultConsumer(SearchPresenter searchPresenter, boolean append) {
        this.presenter = searchPresenter;
        this.append = append;
    }

    @Override
    public final void accept(SearchResultBean searchResultBean) {
        Intrinsics.checkExpressionValueIsNotNull(searchResultBean, "it");
        // Code 0 means a failed search. The lists are left untouched, a load-more takes back its
        // page and only the empty state is shown.
        if (searchResultBean.getCode() == 0) {
            AppLogger.logDebug("搜索结果异常");
            if (this.append) {
                SearchPresenter.setCurrentPage(this.presenter, SearchPresenter.getCurrentPage(this.presenter) - 1);
            }
            SearchPresenter.getView(this.presenter).showEmptyState();
            return;
        }
        SearchResultBean.DataBeanX data = searchResultBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "it.data");
        List<SearchResultBean.DataBeanX.DataBean> tempData = data.getData();
        // A new search replaces earlier results. The size check only skips clearing a list that is
        // already empty.
        if (!this.append && SearchPresenter.getSearchResults(this.presenter).size() > 0) {
            SearchPresenter.getSearchResults(this.presenter).clear();
        }
        List searchResults = SearchPresenter.getSearchResults(this.presenter);
        Intrinsics.checkExpressionValueIsNotNull(tempData, "tempData");
        // A null data list fails the check above and throws after the clear, leaving the results
        // list empty.
        searchResults.addAll(tempData);
        // Page numbers are taken only when the merged list is non-empty, so an empty first page
        // keeps the previous paging values.
        if (SearchPresenter.getSearchResults(this.presenter).size() > 0) {
            SearchPresenter searchPresenter = this.presenter;
            SearchResultBean.DataBeanX pageData = searchResultBean.getData();
            Intrinsics.checkExpressionValueIsNotNull(pageData, "it.data");
            String current_page = pageData.getCurrent_page();
            Intrinsics.checkExpressionValueIsNotNull(current_page, "it.data.current_page");
            // current_page arrives as a string and is parsed; a non-numeric value throws
            // NumberFormatException.
            SearchPresenter.setCurrentPage(searchPresenter, Integer.parseInt(current_page));
            SearchPresenter lastPagePresenter = this.presenter;
            SearchResultBean.DataBeanX lastPageData = searchResultBean.getData();
            Intrinsics.checkExpressionValueIsNotNull(lastPageData, "it.data");
            SearchPresenter.setLastPage(lastPagePresenter, lastPageData.getLast_page());
        }
        // The whole accumulated list is sent each time, not just the newly received page.
        SearchPresenter.getView(this.presenter).showSearchResults(SearchPresenter.getSearchResults(this.presenter));
        SearchResultBean.RecommendBean recommend = searchResultBean.getRecommend();
        Intrinsics.checkExpressionValueIsNotNull(recommend, "it.recommend");
        List<SearchResultBean.RecommendBean.DataBeanXX> tempRecommendData = recommend.getData();
        // Recommendations follow the same clear-then-add rule as the results above.
        if (!this.append && SearchPresenter.getRecommendResults(this.presenter).size() > 0) {
            SearchPresenter.getRecommendResults(this.presenter).clear();
        }
        List recommendResults = SearchPresenter.getRecommendResults(this.presenter);
        Intrinsics.checkExpressionValueIsNotNull(tempRecommendData, "tempRecommendData");
        recommendResults.addAll(tempRecommendData);
        if (SearchPresenter.getRecommendResults(this.presenter).size() > 0) {
            SearchPresenter recommendPresenter = this.presenter;
            SearchResultBean.RecommendBean pageRecommend = searchResultBean.getRecommend();
            Intrinsics.checkExpressionValueIsNotNull(pageRecommend, "it.recommend");
            String recommendCurrentPage = pageRecommend.getCurrent_page();
            Intrinsics.checkExpressionValueIsNotNull(recommendCurrentPage, "it.recommend.current_page");
            // Overwrites the page numbers just taken from the results, so when both lists are
            // non-empty the recommendation paging decides hasMore.
            SearchPresenter.setCurrentPage(recommendPresenter, Integer.parseInt(recommendCurrentPage));
            SearchPresenter recommendLastPagePresenter = this.presenter;
            SearchResultBean.RecommendBean lastPageRecommend = searchResultBean.getRecommend();
            Intrinsics.checkExpressionValueIsNotNull(lastPageRecommend, "it.recommend");
            SearchPresenter.setLastPage(recommendLastPagePresenter, lastPageRecommend.getLast_page());
        }
        SearchPresenter.getView(this.presenter).showResultRecommend(SearchPresenter.getRecommendResults(this.presenter));
        SearchView view = SearchPresenter.getCurrentPage(this.presenter) < SearchPresenter.getLastPage(this.presenter) ? SearchPresenter.getView(this.presenter) : SearchPresenter.getView(this.presenter);
        boolean hasMore = false;
        // Example: current page 2 with last page 5 passes true; page 5 of 5 passes false.
        if (SearchPresenter.getCurrentPage(this.presenter) < SearchPresenter.getLastPage(this.presenter)) {
            hasMore = true;
        }
        view.showLoading(hasMore);
    }
}
