/*
 * Shows the search history on the SearchPresenter's view, capped at the first 20 entries. A list
 * of 25 passes a subList of entries 0 to 19, backed by the original list. Lists of 20 or fewer
 * pass through as they are.
 */
package app.presenter;

import com.pelritec.readbook.bean.SearchBean;

import java.util.List;

import io.reactivex.functions.Consumer;
public final class SearchResultsConsumer<T> implements Consumer<List<SearchBean>> {
    public final SearchPresenter presenter;

    public SearchResultsConsumer(SearchPresenter searchPresenter) {
        this.presenter = searchPresenter;
    }

    @Override
    public final void accept(List<SearchBean> list) {
        if (list.size() > 20) {
            SearchPresenter.getView(presenter).showSearchHistory(list.subList(0, 20));
        } else {
            SearchPresenter.getView(presenter).showSearchHistory(list);
        }
    }
}
