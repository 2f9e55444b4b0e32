/*
 * Handles one category-page response. A code of 0 closes the view. Any other code records the page
 * numbers on the CategoryPresenter, puts the page's books into its shared result list, shows the
 * list again and sets the loading footer.
 */
package app.presenter;

import com.pelritec.readbook.bean.BookCategoryResultBean;

import java.util.List;

public final class CategoryResultConsumer<T> implements io.reactivex.functions.Consumer<BookCategoryResultBean> {
    public final CategoryPresenter presenter;
    /**
     * True when this response is a further page to append; false when it replaces the list.
     */
    public final boolean loadMore;

    public CategoryResultConsumer(CategoryPresenter presenter, boolean loadMore) {
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override
    final public void accept(BookCategoryResultBean it) {
        if (it.getCode() == 0) {
            CategoryPresenter.getView(presenter).finishView();
        } else {
            // current_page arrives as a string and is parsed here; a non-numeric value throws out
            // of accept, since nothing in this method catches it.
            CategoryPresenter.setPage(presenter, Integer.parseInt(it.getData().getCurrent_page()));
            CategoryPresenter.setTotalPages(presenter, it.getData().getLast_page());
            List<BookCategoryResultBean.DataBeanX.DataBean> tempData = it.getData().getData();
            // A fresh load clears the earlier results so the list holds only this page; with
            // loadMore the page is appended after the pages already shown.
            if (!loadMore && CategoryPresenter.getResults(presenter).size() > 0) {
                CategoryPresenter.getResults(presenter).clear();
            }
            CategoryPresenter.getResults(presenter).addAll(tempData);
            CategoryPresenter.getView(presenter).showCategoryBooks(CategoryPresenter.getResults(presenter));
            // The footer stays on only while pages remain, e.g. page 2 of 5 shows it and page 5 of
            // 5 hides it.
            CategoryPresenter.getView(presenter).showLoading(CategoryPresenter.getPage(presenter) < CategoryPresenter.getTotalPages(presenter) ? CategoryPresenter.getPage(presenter) < CategoryPresenter.getTotalPages(presenter) : false);
        }
    }
}
