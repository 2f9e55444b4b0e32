/*
 * Handles one page of a category's pull list. Code 0 hides the loading indicator. Code 1 stores
 * the server's paging on the MallPresenter, converts the page's books into one BookMallInfo
 * section of type last, and hands that section to the view. Code 2 steps the page back and retries
 * through setHistoryChecked, up to maxTryCount times. All state is reached through MallPresenter's
 * static accessors, and any exception is logged.
 */
package app.presenter;

import app.util.AppLogger;
import com.pelritec.readbook.bean.BookMallInfo;
import com.pelritec.readbook.bean.MallPullListBean;

import java.util.ArrayList;
import java.util.List;

public final class MallPullListConsumer<T> implements io.reactivex.functions.Consumer<MallPullListBean> {
    public final MallPresenter presenter;
    public final int catId;
    /**
     * Kept so that a retry repeats the original request with the same catId and the same mode.
     */
    public final boolean loadMore;

    public MallPullListConsumer(MallPresenter mallPresenter, int i, boolean loadMore) {
        this.presenter = mallPresenter;
        this.catId = i;
        this.loadMore = loadMore;
    }

    @Override
    final public void accept(MallPullListBean it) {
        try {
            int code = it.getCode();
            switch (code) {
                case 0:
                    MallPresenter.getView(presenter).showLoading(false);
                    break;
                case 1:
                    // A total of zero or less means there is nothing to add: the indicator is
                    // hidden and paging is left unchanged.
                    if (it.getData().getTotal() <= 0) {
                        MallPresenter.getView(presenter).showLoading(false);
                        return;
                    }
                    // The server's page numbers replace the ones setHistoryChecked advanced before
                    // the request.
                    MallPresenter.setCurrentPage(presenter, it.getData().getCurrent_page());
                    MallPresenter.setLastPage(presenter, it.getData().getLast_page());
                    // 转化数据
                    List<MallPullListBean.DataBeanX.DataBean> tempData = it.getData().getData();
                    BookMallInfo.DataBean dataBean = new BookMallInfo.DataBean();
                    dataBean.setMall_type("last");
                    dataBean.setMall_name(it.getMall_name());
                    // The section's sort value is the page number, so page 3 becomes sort 3.
                    dataBean.setSort(MallPresenter.getCurrentPage(presenter));
                    List<BookMallInfo.DataBean.BooksBean> mutableListOf = new ArrayList<BookMallInfo.DataBean.BooksBean>();
                    // Each item is copied field by field into a mall BooksBean. Author and
                    // category get new holders with only their name set. An item with a null
                    // author or category throws, and the whole page goes to the catch.
                    int size = tempData.size();
                    for (int i = 0; i < size; i++) {
                        BookMallInfo.DataBean.BooksBean bookBean = new BookMallInfo.DataBean.BooksBean();
                        bookBean.setBook_id(tempData.get(i).getBook_id());
                        bookBean.setBook_title(tempData.get(i).getBook_title());
                        bookBean.setCover_img(tempData.get(i).getCover_img());
                        bookBean.setBk_abstract(tempData.get(i).getBk_abstract());
                        bookBean.setCount(tempData.get(i).getCount());
                        bookBean.setScore(tempData.get(i).getScore());
                        bookBean.setAuthor(new BookMallInfo.DataBean.BooksBean.AuthorBean());
                        bookBean.getAuthor().setAuthor_name(tempData.get(i).getAuthor().getAuthor_name());
                        bookBean.setCategory(new BookMallInfo.DataBean.BooksBean.CategoryBean());
                        bookBean.getCategory().setCat_l2_name(tempData.get(i).getCategory().getCat_l2_name());
                        mutableListOf.add(bookBean);
                    }
                    dataBean.setBooks(mutableListOf);
                    MallPresenter.getView(presenter).showMallInfo(dataBean);
                    // The indicator stays on only while currentPage < lastPage, e.g. page 2 of 4
                    // keeps it on and page 4 of 4 turns it off.
                    if (MallPresenter.getCurrentPage(presenter) < MallPresenter.getLastPage(presenter)) {
                        MallPresenter.getView(presenter).showLoading(MallPresenter.getCurrentPage(presenter) >= MallPresenter.getLastPage(presenter) ? false : true);
                    } else {
                        MallPresenter.getView(presenter).showLoading(false);
                    }
                    // A success clears the failure count, so a later failure gets the full set of
                    // retries again.
                    if (MallPresenter.getTryCount(presenter) > 0) {
                        MallPresenter.setTryCount(presenter, 0);
                    }
                    break;
                case 2:
                    MallPresenter.setTryCount(presenter, MallPresenter.getTryCount(presenter) + 1);
                    // The page is stepped back because a retry with loadMore moves it forward
                    // again: a failed page 3 becomes 2, and the retry asks for 3 once more. A
                    // fresh-load retry resets the page to 1 anyway.
                    if (MallPresenter.getCurrentPage(presenter) > 0)
                        MallPresenter.setCurrentPage(presenter, MallPresenter.getCurrentPage(presenter) - 1);
                    AppLogger.logDebug("last type load error, currentPage " + MallPresenter.getCurrentPage(presenter) + ",tryCount " + MallPresenter.getTryCount(presenter));
                    // With maxTryCount 3, failures 1 to 3 each start a retry and the fourth stops,
                    // so one page is requested at most four times.
                    if (MallPresenter.getTryCount(presenter) <= MallPresenter.getMaxTryCount(presenter)) {
                        presenter.setHistoryChecked(catId, loadMore);
                    }
                    break;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
