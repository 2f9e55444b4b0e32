/*
 * Loads books for a tag page by page through BookCategoryRepository, running the request on an IO
 * thread and handing results to TagBooksConsumer on the main thread. The static accessors give
 * that consumer access to page, totalPage, the books list and the view. previewFontSize only logs
 * a list-show analytics event, and destroy disposes every pending request.
 */
package app.presenter;

import app.mvp2.FontSizeView;
import app.remote.api.BookCategoryRepository;
import app.view.TagBooksView;
import app.util.AppLogger;
import app.mvp.base.BasePresenter;
import app.analytics.Analytics;
import com.pelritec.readbook.bean.TagBooksBean;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TagBooksPresenter extends BasePresenter<TagBooksView> implements FontSizeView {
    /**
     * page is advanced before a load-more is sent and rolled back if that request fails. totalPage
     * starts at 1, so a load-more sent before any response finds no more data.
     */
    public int page = 1;
    public int totalPage = 1;
    public int pageSize = 20;
    public List<TagBooksBean.DataBeanX.DataBean> books = new ArrayList<>();
    public CompositeDisposable disposables = new CompositeDisposable();

    public static final int getPage(TagBooksPresenter presenter) {
        return presenter.page;
    }

    public static final void setPage(TagBooksPresenter presenter, int page) {
        presenter.page = page;
    }

    public static final int getTotalPage(TagBooksPresenter presenter) {
        return presenter.totalPage;
    }

    public static final void setTotalPage(TagBooksPresenter presenter, int totalPage) {
        presenter.totalPage = totalPage;
    }

    public static final List getBooks(TagBooksPresenter presenter) {
        return presenter.books;
    }

    public static final TagBooksView getView(TagBooksPresenter presenter) {
        return presenter.mView;
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void applyFontSize(int tag_id, final boolean isMore) {
        try {
            if(!isNetworkAvailable(mView.getContext())){
                mView.finishView();
                return;
            }
            // E.g. page 2 with totalPage 5 and isMore sends page 3. If page has reached totalPage,
            // the loading indicator is turned off and nothing is sent. A refresh always restarts
            // at page 1.
            if(isMore){
                if(page>=totalPage){
                    mView.showLoading(false);
                    AppLogger.logDebug("not more data");
                    return;
                }else
                    page++;
            }else
                page=1;

            // This request takes integer parameters, with pagesize taken from the pageSize field.
            Map<String,Integer> params=new HashMap<>();
            params.put("tag_id",tag_id);
            params.put("page",page);
            params.put("pagesize",pageSize);
            Observable<TagBooksBean> responseObservable=new BookCategoryRepository(mView.getContext()).getTagBooks(params);
            TagBooksConsumer consumer=new TagBooksConsumer<>(this, isMore);

            Disposable dispose=responseObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(consumer, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Undoes the earlier increment so the next load-more retries the same
                            // page; e.g. a failed request for page 3 leaves page at 2. This runs
                            // on the main thread, like the consumer.
                            if(isMore)
                                page--;
                            mView.hideLoading();
                            AppLogger.logDebug(String.valueOf(throwable));
                        }
                    });
            disposables.add(dispose);
        }catch (Exception e){
            AppLogger.logException(e);
        }
    }

    @Override
    public void previewFontSize(int list_id) {
        try {
            Map<String,String> params=new HashMap<>();
            params.put("listid",String.valueOf(list_id));
            // Only the list id is sent with the event, and failures are logged rather than
            // rethrown.
            Analytics.Companion.getInstance(mView.getContext()).onEventWithParams("labellist_show", params);
        }catch (Exception e){
            AppLogger.logException(e);
        }
    }
}
