/*
 * Holds the filter and paging state of a category result screen and turns it into paged requests.
 * openCacheIntent loads sub-categories from CacheStore, and clearCache builds the four filter
 * groups from them. The label mappers then turn chosen labels into request values. setCacheEnabled
 * sends a first-page or next-page query with those filters on an IO thread, and results come back
 * on the main thread to CategoryResultConsumer. Requests are tracked in a CompositeDisposable,
 * which destroy disposes.
 */
package app.presenter

import android.content.Intent
import com.pelritec.readbook.bean.BookCategoryInfo
import com.pelritec.readbook.bean.BookCategoryResultBean
import com.pelritec.readbook.bean.CategoryMingXiSelectBean
import app.ads.CacheStore
import app.mvp.base.BasePresenter
import app.mvp2.CacheView
import app.remote.api.BookCategoryRepository
import app.util.AppLogger
import app.view.CategoryResultView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CategoryPresenter : BasePresenter<CategoryResultView>(), CacheView {

    /**
     * Names of the sub-categories in childList, shown in the second filter group; rebuilt on each
     * openCacheIntent.
     */
    var childNames: MutableList<String> = ArrayList()
    var childList: MutableList<BookCategoryInfo.DataBean.SubsBeanX.SubsBean> = ArrayList()
    /**
     * Filter state: "all" and -1 are sentinels that keep the matching parameter out of the request
     * built in setCacheEnabled.
     */
    private var sortType = "all"
    private var cat2Id = -1
    private var serialStatus = "all"
    private var maxCount = -1
    private var minCount = -1
    /**
     * page is the last page requested and totalPages bounds load-more; only the companion setters
     * change totalPages in this class.
     */
    private var page = 1
    private var totalPages = 1
    private var pageSize = 20
    private val results: MutableList<BookCategoryResultBean.DataBeanX.DataBean> = ArrayList()
    private val disposables = CompositeDisposable()

    /**
     * Builds the filter groups of types 1 to 4: sort order, sub-category, serial status and word
     * count. Each list starts with 全部, which loadCacheKey, removeCacheKey and addCacheKey map to
     * no filter.
     */
    override fun clearCache() {
        try {

            val typeList2 = CategoryMingXiSelectBean()
            typeList2.setType(1)
            val arrTyep = ArrayList<String>()
            arrTyep.add("全部")
            arrTyep.add("按人气")
            arrTyep.add("按字数")
            arrTyep.add("按收藏")
            arrTyep.add("按更新")

            typeList2.setmList(arrTyep)


            val childType = CategoryMingXiSelectBean()
            childType.setType(2)
            val arrChild = ArrayList<String>()
            arrChild.add("全部")
            // This group depends on childNames, so unless openCacheIntent has filled them it holds
            // only 全部.
            arrChild.addAll(childNames)
            childType.setmList(arrChild)


            val typeList3 = CategoryMingXiSelectBean()
            typeList3.setType(3)
            val arrTyep3 = ArrayList<String>()
            arrTyep3.add("全部")
            arrTyep3.add("完结")
            arrTyep3.add("连载")

            typeList3.setmList(arrTyep3)


            val typeList4 = CategoryMingXiSelectBean()
            typeList4.setType(4)
            val arrTyep4 = ArrayList<String>()
            arrTyep4.add("全部")
            arrTyep4.add("20万以内")
            arrTyep4.add("20~30万")
            arrTyep4.add("30~50万")
            arrTyep4.add("50~100万")

            typeList4.setmList(arrTyep4)


            val showList = ArrayList<CategoryMingXiSelectBean>()
            showList.add(typeList2)
            showList.add(childType)
            showList.add(typeList3)
            showList.add(typeList4)

            view.showCategoryFilter(showList)
        } catch (e: Exception) {
        }
    }

    override fun destroy() {
        disposables.dispose()
    }


    override fun openCacheIntent(intent: Intent) {
        try {

            // Without network the screen is closed before the intent is read.
            if (!isNetworkAvailable(view.context)) {
                view.finishView()
                return
            }

            // getLongExtra gives 0 when the extra is absent, which skips loading sub-categories.
            val typeId = intent.getLongExtra("mingxi_type", 0)
            if (typeId > 0) {


                @Suppress("UNCHECKED_CAST")
                childList = CacheStore.getInstance().get(typeId.toString()) as MutableList<BookCategoryInfo.DataBean.SubsBeanX.SubsBean>

                //此处只要列表一刷新就叠加了  所以需要清空
                if (childNames.size > 0) {
                    childNames.clear()
                }

                for (i in 0 until childList.size) {
                    childNames.add(childList[i].cat_name)
                }

                // The entry is removed after use, so each key is read only once.
                CacheStore.getInstance().remove(typeId.toString())
            }

        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }


    override fun addCacheKey(count: String) {
        try {
            // Parses a word-count label. For 20万以内, 万 is at index 2, so the text before it is 20,
            // giving min 0 and max 20.
            val first = count.indexOf("万", 0)
            var subStr: String
            if (first > 0) {
                subStr = count.substring(0, first)
                if (!subStr.contains("~")) {
                    minCount = 0
                    maxCount = subStr.toInt()
                } else {
                    val countList = subStr.split("~")
                    // For 50~100万 the text before 万 is 50~100, so min becomes 50 and max 100.
                    minCount = countList[0].toInt()
                    maxCount = countList[1].toInt()
                }

            } else {
                // A label without 万, such as 全部, clears both bounds so neither is sent.
                maxCount = -1
                minCount = -1
            }
        } catch (e: Exception) {
        }
    }

    /**
     * isCache true requests the next page and false reloads page 1; the flag is passed on to
     * CategoryResultConsumer.
     */
    override fun setCacheEnabled(cat1Id: Int, isCache: Boolean) {
        try {

            if (!isNetworkAvailable(view.context)) {
                view.finishView()
                return
            }


            if (isCache) {
                // For example, at page 3 of 3 a load-more stops here and only calls
                // showLoading(false).
                if (page >= totalPages) {
                    view.showLoading(false)
                    AppLogger.logDebug("not more data")
                    return
                }
                page += 1
            } else {
                page = 1
            }


            // cat_l1_id, page and pagesize are always sent; each other filter is added only when
            // it differs from its sentinel.
            val map = HashMap<String, String>()
            map["cat_l1_id"] = cat1Id.toString()

            if (sortType != "all") {
                map["sort_type"] = sortType
            }
            if (cat2Id != -1)
                map["cat_l2_id"] = cat2Id.toString()
            if (serialStatus != "all") {
                map["serial_status"] = serialStatus
            }
            if (maxCount != -1)
                map["count_max"] = maxCount.toString()
            if (minCount != -1)
                map["CountMix"] = minCount.toString()
            map["page"] = page.toString() + ""
            map["pagesize"] = pageSize.toString() + ""

            //回调在主线程
            val disposable = BookCategoryRepository(view.context).getCategoryResults(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CategoryResultConsumer<Any>(this, isCache), Consumer<Throwable> { e ->
                        view.showLoading(false)
                        // On error the page already advanced above is kept as it is.
                        AppLogger.logDebug(e.toString())
                    })
            // Kept so destroy can dispose a request that is still pending.
            disposables.add(disposable)
        } catch (e: Exception) {
        }
    }

    /**
     * Maps the serial status label to its request value; any label without 完结 or 连载 becomes all.
     */
    override fun removeCacheKey(serialStatus: String) {
        try {
            this.serialStatus = when {
                serialStatus.contains("完结") -> "finish"
                serialStatus.contains("连载") -> "updating"
                else -> "all"
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Keywords are checked in this order, so the first one found sets the sort type.
     */
    override fun loadCacheKey(type: String) {
        try {
            sortType = when {
                type.contains("人气") -> "pop"
                type.contains("字数") -> "count"
                type.contains("收藏") -> "collection"
                type.contains("更新") -> "update"
                else -> "all"
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Takes the cat_id of the child whose name matches, and the last match wins. With no match, as
     * for 全部, cat2Id keeps its earlier value.
     */
    override fun saveCacheFile(cat2Name: String) {
        try {
            for (i in 0 until childList.size) {
                if (cat2Name == childList[i].cat_name)
                    cat2Id = childList[i].cat_id
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Static accessors give callers outside the class access to the private view, paging state and
     * result list.
     */
    companion object {
        @JvmStatic fun getView(presenter: CategoryPresenter): CategoryResultView = presenter.view
        @JvmStatic fun setPage(presenter: CategoryPresenter, page: Int) { presenter.page = page }
        @JvmStatic fun getPage(presenter: CategoryPresenter): Int = presenter.page
        @JvmStatic fun setTotalPages(presenter: CategoryPresenter, totalPages: Int) { presenter.totalPages = totalPages }
        @JvmStatic fun getTotalPages(presenter: CategoryPresenter): Int = presenter.totalPages
        @JvmStatic fun getResults(presenter: CategoryPresenter): MutableList<BookCategoryResultBean.DataBeanX.DataBean> = presenter.results
    }
}
