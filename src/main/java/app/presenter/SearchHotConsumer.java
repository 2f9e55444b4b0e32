/*
 * Hands every hot-words reply to the SearchPresenter's view through showHotWords without checking
 * its code, so an unsuccessful reply is shown as it is. A null reply throws before showHotWords is
 * called.
 */
package app.presenter;

import com.pelritec.readbook.bean.SearchHotBean;

import app.view.SearchView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
public final class SearchHotConsumer<T> implements Consumer<SearchHotBean> {
    public final SearchPresenter presenter;

    public SearchHotConsumer(SearchPresenter searchPresenter) {
        this.presenter = searchPresenter;
    }

    @Override
    public final void accept(SearchHotBean searchHotBean) {
        SearchView view = SearchPresenter.getView(this.presenter);
        Intrinsics.checkExpressionValueIsNotNull(searchHotBean, "it");
        view.showHotWords(searchHotBean);
    }
}
