/*
 * Drives the search screen. It keeps a capped search history, runs paged searches, loads hot
 * searches and pages through recommendations. Each request builds a SearchRepo, runs on the io
 * scheduler and delivers on the main thread to a consumer holding this presenter. Every Disposable
 * goes into disposables, which destroy disposes. The consumers write pages, page counts and
 * results back through the companion accessors.
 */
package app.presenter

import app.mvp.base.BasePresenter
import app.mvp2.SearchResultView
import app.remote.api.SearchRepo
import app.util.AppLogger
import app.view.SearchView
import com.pelritec.readbook.bean.SearchBean
import com.pelritec.readbook.bean.SearchRecommend
import com.pelritec.readbook.bean.SearchResultBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * search presenter
 */
class SearchPresenter : BasePresenter<SearchView>(), SearchResultView {

    /**
     * page is the last requested search page, and pageCount the last page, which consumers set
     * through setLastPage.
     */
    private var page = 1;
    private val pageSize = 20;
    private var pageCount = 1;

    private var searchResults = mutableListOf<SearchResultBean.DataBeanX.DataBean>()
    private var recommendResults = mutableListOf<SearchResultBean.RecommendBean.DataBeanXX>()

    /**
     * The last recommendation reply; it stays null until one arrives and then picks the next page
     * to ask for.
     */
    private var recommendData: SearchRecommend.DataBeanX? = null;

    /**
     * Once destroy has disposed it, RxJava disposes any Disposable added later straight away.
     */
    private var disposables = CompositeDisposable()

    override fun destroy() {
        disposables.dispose();
    }

    /**
     * An existing entry with the same name only gets a new searchTime. Otherwise a new entry with
     * tag 1 is appended, and at 20 entries the last one is removed first. For example, with 20
     * entries the 20th is dropped and the new one takes index 19.
     */
    override fun showSearchResults(name: String, mList: MutableList<SearchBean>) {
        try {
            var isExists = false;
            val size = mList.size
            for (index in 0..<size) {
                val item = mList[index]
                if (item.name == name) {
                    item.searchTime = (System.currentTimeMillis())
                    isExists = true;
                    break
                }
            }
            if (!isExists) {
                if (mList.size == 20)
                    mList.removeAt(mList.size - 1)
                val bean = SearchBean()
                bean.name = name;
                bean.tag = 1;
                bean.searchTime = (System.currentTimeMillis())
                mList.add(bean)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Load-more stops and hides loading once page reaches pageCount; otherwise page is raised
     * before the request. For example, page 2 of 3 asks for 3, and the next call stops. A new
     * search resets page to 1. Exceptions here are swallowed without logging.
     */
    override fun updateSearchHistory(name: String, isLoadMore: Boolean) {
        try {
            if (isLoadMore) {
                if (page >= pageCount) {
                    view.showLoading(false)
                    AppLogger.logDebug("not more data")
                    return;
                }
                page++;
            } else page = 1;
            val res = SearchRepo(view.getContext()).search(name, page, pageSize)
            val d = res
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchResultConsumer<Any>(this, isLoadMore), Consumer<Throwable> { e ->
                    AppLogger.logDebug(e.toString())
                })
            disposables.add(d);
        } catch (e: Exception) {
        }
    }

    override fun showSearchEmpty() {
        val d = SearchRepo(view.getContext()).clearHistory()
            .subscribeOn(Schedulers.io())
            .observeOn((AndroidSchedulers.mainThread()))
            .subscribe(Consumer { result: Int -> })
        disposables.add(d);
    }

    /**
     * Loads the stored search list into SearchResultsConsumer.
     */
    override fun clearSearchInput() {
        try {
            val d = SearchRepo(view.getContext()).getSearchList()
                .subscribeOn(Schedulers.io())
                .observeOn((AndroidSchedulers.mainThread()))
                .subscribe(SearchResultsConsumer<Any>(this))
            disposables.add(d);
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun showSearchLoading() {
        try {
            // Without network the view is closed instead of requesting.
            if (!isNetworkAvailable(view.getContext())) {
                view.finishView()
                return
            }
            val d = SearchRepo(view.getContext()).getHotSearch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SearchHotConsumer<Any>(this),
                    Consumer<Throwable> { e -> AppLogger.logDebug(e.toString()) }
                )
            disposables.add(d);
        } catch (e: Exception) {
        }
    }

    override fun hideSearchLoading() {
        try {
            if (!isNetworkAvailable(view.getContext())) {
                view.finishView()
                return
            }
            // This local page shadows the search field. The next recommendation page is
            // current_page + 1 while below last_page, and otherwise wraps to 1. For example,
            // current 3 of 3 asks for page 1, six items per page.
            var page = 1;
            if (recommendData != null) {
                if (recommendData!!.current_page < recommendData!!.last_page)
                    page = recommendData!!.current_page + 1;
            }
            val d = SearchRepo(view.getContext()).getRecommend(page, 6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchRecommendConsumer<Any>(this), Consumer<Throwable> { e -> AppLogger.logDebug(e.toString()) })
            disposables.add(d)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    companion object {
        @JvmStatic fun getView(p: SearchPresenter): SearchView = p.view
        @JvmStatic fun getSearchResults(p: SearchPresenter): MutableList<SearchResultBean.DataBeanX.DataBean> = p.searchResults
        @JvmStatic fun getRecommendResults(p: SearchPresenter): MutableList<SearchResultBean.RecommendBean.DataBeanXX> = p.recommendResults
        @JvmStatic fun getCurrentPage(p: SearchPresenter): Int = p.page
        @JvmStatic fun setCurrentPage(p: SearchPresenter, page: Int) { p.page = page }
        @JvmStatic fun getLastPage(p: SearchPresenter): Int = p.pageCount
        @JvmStatic fun setLastPage(p: SearchPresenter, last: Int) { p.pageCount = last }
        @JvmStatic fun setRecommendData(p: SearchPresenter, data: SearchRecommend.DataBeanX?) { p.recommendData = data }
    }
}
