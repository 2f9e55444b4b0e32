/*
 * Drives a bookshelf screen. It loads shelf pages from a remote repository on an IO thread,
 * delivers the results on the main thread through consumer objects, mixes native ad entries and
 * empty grid cells into the book list, sends analytics events and runs a rewarded video ad. Ad
 * state lives in the companion object, so every presenter instance shares it, and static accessors
 * expose it along with each instance's view, list and paging fields. Subscriptions collect in
 * disposables3 until destroy. openGridBook must run first, because clearSelection, hasSelection
 * and loadAds dereference activityRef with !!.
 */
package app.presenter

import app.mvp.base.BasePresenter
import android.app.Activity
import android.text.TextUtils
import android.view.View
import app.analytics.Analytics
import app.ads.AdConfig
import app.ads.AdFreeManager
import app.ads.CacheStore
import app.ads.ReaderVideoAd
import ads.hd.banner.AdLoader
import app.core.ad.model.AdItem
import app.db.BookShelfStore
import app.mvp2.BookGridView
import app.remote.api.BookShelfRemoteRepository
import app.res.StringRes
import app.util.AppLogger
import app.util.SharedPrefs
import app.view.ShelfView
import com.pelritec.readbook.bean.BookShelfBean
import com.pelritec.readbook.bean.UserBean
import java.lang.ref.WeakReference
import java.util.Collections

class BookShelfPresenter : UserPresenter<ShelfView>(), BookGridView {

    /**
     * Created on the first clearSelection call that finds a live activity, then reused for every
     * later call.
     */
    private var shareHelper: ReaderVideoAd? = null
    /**
     * Holds the subscriptions from selectShelfItem and requestBookList so that destroy can cancel
     * them together.
     */
    private val disposables3: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Held weakly so the presenter does not keep the Activity alive, which means get() can return
     * null once it is gone.
     */
    private var activityRef: WeakReference<Activity>? = null
    private val pageSize = 20
    private var currentPage = 1
    /**
     * currentPage is 1-based. With both values at 1, a load-more request stops at once until
     * setMaxPage raises maxPage.
     */
    private var maxPage = 1
    private var bookList = mutableListOf<BookShelfBean>()
    private val adLoadListener = ShelfNativeAdListener()
    private val shareListener = AdCallback3(this)

    /**
     * The getters return the live mutable collections typed as read-only, so callers see later
     * changes and no copy is made.
     */
    companion object {
        private var adList = mutableListOf<AdItem>()
        // Keys are list positions. updateShelfBooks reads keys 0 and 4.
        private var adMap = mutableMapOf<Int, AdItem>()
        private var selectedAdIds = mutableListOf<Int>()

        @JvmStatic
        fun getAdList(): List<AdItem> {
            return adList
        }

        @JvmStatic
        fun getSelectedAdIds(): List<Int> {
            return selectedAdIds
        }

        @JvmStatic
        fun getAdMap(): Map<Int, AdItem> {
            return adMap
        }

        @JvmStatic
        fun viewOf(presenter: BookShelfPresenter): ShelfView = presenter.view

        @JvmStatic
        fun getView(presenter: BookShelfPresenter): ShelfView = presenter.view

        @JvmStatic
        fun bookListOf(presenter: BookShelfPresenter): MutableList<BookShelfBean> = presenter.bookList

        @JvmStatic
        fun currentPageOf(presenter: BookShelfPresenter): Int = presenter.currentPage

        @JvmStatic
        fun maxPageOf(presenter: BookShelfPresenter): Int = presenter.maxPage

        // These setters let code outside the class, such as the list consumer, move the paging
        // state.
        @JvmStatic
        fun setCurrentPage(presenter: BookShelfPresenter, page: Int) {
            presenter.currentPage = page
        }

        @JvmStatic
        fun setMaxPage(presenter: BookShelfPresenter, page: Int) {
            presenter.maxPage = page
        }

    }



    /**
     * Sends shelf_show with type "1" and the list-style name, or with type "2" and the cover-style
     * name when isSelectMode is true.
     */
    override fun setEditable(isSelectMode: Boolean) {
        try {
            var type = 1
            var name = view.getContext().getString(StringRes.shelf_style_list)
            if (isSelectMode) {
                type = 2
                name = view.getContext().getString(StringRes.shelf_style_cover)
            }
            val shelfMap = HashMap<String, Any>()
            shelfMap["type"] = type.toString()
            shelfMap["name"] = name
            Analytics.getInstance(view.getContext()).trackPoint("shelf_show", shelfMap)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

    }

    override fun isEditing(): Boolean {
        // True whenever at least one native ad is held, whatever the shelf's actual edit state is.
        return adMap.isNotEmpty()
    }

    /**
     * Sends setBookTop for index, and ServerStatusConsumer4 handles the reply on the main thread.
     * Any exception while building the request is swallowed without logging.
     */
    override fun selectShelfItem(index: Int) {
        try {
            val bookShelfRemoteRepository = BookShelfRemoteRepository(view.getContext())
            val resBook = bookShelfRemoteRepository.setBookTop(index).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(ServerStatusConsumer4<Any>(this, index))
                
            disposables3.add(resBook)
        } catch (e: Exception) {
        }

    }

    /**
     * Sends shelf_book_click. Type 2 uses the recommended-book name and any other type uses the
     * own-added name, with position sent as bookid and layoutId as sort.
     */
    override fun setGridColumns(type: Int, position: Int, layoutId: Int) {
        try {
            var name = view.getContext().getString(StringRes.own_add_book)
            if (type == 2) {
                name = view.getContext().getString(StringRes.recommend_book)
            }
            val clickMap = HashMap<String, Any>()
            clickMap["type"] = type.toString()
            clickMap["name"] = name
            clickMap["bookid"] = position
            clickMap["sort"] = layoutId

            Analytics.getInstance(view.getContext()).trackPoint("shelf_book_click", clickMap)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

    }

    override fun bindGridItem(index: Int, view: View) {
        try {
            // Positions without an ad are left untouched.
            if (!adMap.containsKey(index)) {
                return
            }
            adMap[index]!!.bindView(view)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun updateGridItem(index: Int, view: View) {
        try {
            if (!adMap.containsKey(index)) {
                return
            }
            adMap[index]!!.updateView(view)
            // On a MutableList<Int>, Kotlin's remove takes an element, so this removes the id
            // equal to index, not the entry at that position.
            selectedAdIds.remove(index)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

    }

    override fun openGridBook(activity: Activity) {
        // This only records the activity. The ad methods below read it later.
        activityRef = WeakReference(activity)
    }

    override fun clearSelection() {
        try {
            // If the activity has been collected, nothing happens. If openGridBook never ran, the
            // !! throws and the catch logs it.
            if (activityRef!!.get() == null) return

            if (shareHelper == null) {
                shareHelper = activityRef?.get()?.let { ReaderVideoAd(it) }
                shareHelper!!.setAdListener(shareListener)
                shareHelper!!.setAdType(ReaderVideoAd.getDefaultAdType())
                shareHelper!!.loadVideo("YOUR_VIDEO_AD_SLOT_ID")
            }

            // The video is shown when it is already loaded. Otherwise the loader is started again.
            if (shareHelper!!.isAdReady()) {
                shareHelper!!.showLoadedAd()
            } else {
                shareHelper!!.initLoader()
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

    }

    override fun setSelectMode(isManagerRefresh: Boolean, isDataRefresh: Boolean) {
        try {
            // Ads are requested before the book list. Any exception from either step is swallowed
            // without logging.
            loadAds(isDataRefresh)
            requestBookList(isManagerRefresh)
        } catch (e: Exception) {
        }



    }

    override fun hasSelection(): Boolean {
        try {
            if (activityRef!!.get() == null) return false
            // An unset preference counts as "cover".
            val style = SharedPrefs.getString(activityRef!!.get()!!, "share_shelf_style", "cover")!!
            if (style == "cover") {
                // Cover style needs exactly two entries, so one entry gives false. Any other
                // style, or a caught exception, only needs at least one.
                return selectedAdIds.size == 2
            }

        } catch (e: Exception) {

            AppLogger.logException(e)
        }

        return selectedAdIds.size > 0
    }

    /**
     * Builds a call-to-action label that starts as click_lingqu, or click_login when points are
     * off. With an ad-free key set and a cached user, it becomes the sign-in or video reward text.
     * For example, sign-in points "10" give the qiandao text followed by "+10", and empty points
     * drop the "+". An empty string is returned when there is no activity.
     */
    override fun getSelectedTitle(): String {
        if (activityRef == null || activityRef?.get() == null) return ""
        var ads = ""
        var points  = ""
        try {
            ads = activityRef!!.get()!!.getText(StringRes.click_lingqu).toString()
            if (!AdConfig.getInstance().isPointsOn()) {
                ads = activityRef!!.get()!!.getText(StringRes.click_login).toString()
            }
            if ("mainbrand" == "partnerbrand") {
                ads = activityRef!!.get()!!.getText(StringRes.click_login).toString()
            }
            // A cached value that is not a UserBean makes the cast throw, and the catch returns
            // the label built so far.
            val o = CacheStore.getInstance().get("userKey")
            if (AdFreeManager.getInstance(view.getContext()).isAdFreeKeySet() && o != null) {
                var mUserBean = o as UserBean
                var mUserData = mUserBean.getData()
                if (!mUserData.isSign_in()) {
                    points = mUserData.getSign_in_points() ?: ""
                    if (TextUtils.isEmpty(points) || points == null) {
                        points = ""
                        ads = view.getContext().getText(StringRes.qiandao).toString() + points
                    } else {
                        ads = view.getContext().getText(StringRes.qiandao).toString() + "+" + points
                    }
                } else if (!mUserData.isVideo_ad()) {
                    points  = mUserData.getVideo_points() ?: ""
                    if (TextUtils.isEmpty(points) || points == null) {
                        points = ""
                        ads = view.getContext().getText(StringRes.book_fuli).toString() + points
                    } else {
                        ads = view.getContext().getText(StringRes.book_fuli).toString() + "+" + points
                    }
                } else {
                    ads = view.getContext().getText(StringRes.more_fuli).toString()
                }
                return ads
            } else {
                return ads
            }
        } catch (e: Exception) {
        }
        return ads

    }

    /**
     * Runs without a try, so store or view exceptions reach the caller.
     */
    override fun removeGridItem(index: Int) {
        BookShelfStore.getInstance(view.getContext()).removeBookShelf(index)
        view.refreshShelf()
    }

    /**
     * Reorders and edits itemList in place. Earlier "ads" and "empty" entries are removed first,
     * so repeated calls do not pile them up.
     */
    override fun updateShelfBooks(itemList: MutableList<BookShelfBean>) {
        try {
            // Sorts by sort descending, with ties broken by bookId descending. For example, sorts
            // 5 and 3 put 5 first.
            Collections.sort(itemList) { o1, o2 -> if (o2.getSort() - o1.getSort() != 0) o2.getSort() - o1.getSort() else o2.getBookId() - o1.getBookId() }
            val iterator = itemList.iterator()
            while (iterator.hasNext()) {
                val data = iterator.next()
                if (data.getTag() == "ads" || data.getTag() == "empty") {
                    iterator.remove()
                }
            }
            // Ad-free mode clears adMap but leaves selectedAdIds alone, unlike loadAds.
            if (AdFreeManager.getInstance(view.getContext()).isAdFree()) {
                if (!adMap.isEmpty()) {
                    adMap.clear()
                }
            } else {
                // Needs an ad under key 0. If that key is missing, the !! throws and the catch
                // leaves the list as far as it got.
                if (itemList.size > 1 && !adMap.isEmpty()) {
                    val bookBean = BookShelfBean()
                    bookBean.setCoverImg(adMap[0]!!.getImageUrl())
                    bookBean.setBookTitle(adMap[0]!!.getTitle())
                    bookBean.setAbstract(adMap[0]!!.getDescription())
                    bookBean.setBookAuthor("省广畅思")
                    bookBean.setTag("ads")
                    itemList.add(0, bookBean)
                }
            }
            val style = SharedPrefs.getString(
                view.getContext(),
                "share_shelf_style",
                "cover"
            )!!
            // This check runs after the index-0 insert. Four books plus that ad make five items,
            // so a second ad goes in at index 4 in list style.
            if (itemList.size > 4 && !adMap.isEmpty() && style == "list") {
                val bookBean = BookShelfBean()
                bookBean.setCoverImg(adMap[4]!!.getImageUrl())
                bookBean.setBookTitle(adMap[4]!!.getTitle())
                bookBean.setAbstract(adMap[4]!!.getDescription())
                bookBean.setBookAuthor("省广畅思")
                bookBean.setTag("ads")
                itemList.add(4, bookBean)
            }
            if (style == "cover") {
                // pad the last row of the three-column grid with empty cells
                val size = itemList.size
                // For example, 7 items leave a remainder of 1, so two empty cells are added at
                // indices 7 and 8, giving 9.
                val remainder = size % 3
                if (remainder > 0) {
                    val numOfEmpty = 3 - remainder
                    for (i in 0 until numOfEmpty) {
                        val bookBean = BookShelfBean()
                        bookBean.setTag("empty")
                        itemList.add(size + i, bookBean)
                    }
                }
            }
        } catch (e: Exception) {
        }

    }

    fun prepareAd() {
        // refreshes the user after a rewarded video, as the sign-in label depends on it
        deleteSelected()
    }

    override fun destroy() {
        // After disposal, pending results are no longer delivered to the consumers.
        disposables3.dispose()
    }



    /**
     * A load-more call advances one page unless currentPage has reached maxPage, and a refresh
     * resets to page 1. For example, currentPage 2 with maxPage 3 requests page 3, while 3 and 3
     * hides the loading indicator and stops. When both values are 1, it stops without hiding the
     * indicator.
     */
    private fun requestBookList(isManagerRefresh: Boolean) {
        try {
            if (isManagerRefresh) {
                if (currentPage >= maxPage) {
                    if (currentPage != 1 && maxPage != 1) {
                        view.showLoading(false)
                    }
                    AppLogger.logDebug("not more data")
                    return
                }
                currentPage++
            } else {
                currentPage = 1
            }
            val resBox = BookShelfRemoteRepository(view.getContext()).loadBookShelfList(currentPage, pageSize)
            val res  = resBox.subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(BookShelfListConsumer<Any>(this, isManagerRefresh))
            disposables3.add(res)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

    }

    /**
     * Ad-free mode empties both ad collections and loads nothing. Otherwise a native ad is
     * requested when isClearSelected is true or none is held, and the result arrives in
     * adLoadListener.
     */
    private fun loadAds(isClearSelected: Boolean) {
        try {
            if (AdFreeManager.getInstance(activityRef!!.get()!!).isAdFree()) {
                if (!adMap.isEmpty()) {
                    adMap.clear()
                    selectedAdIds.clear()
                }
                return
            }
            if (isClearSelected || adMap.isEmpty()) {
                val adLoader = AdLoader(view.getContext())
                adLoader.setAdSlotId("YOUR_NATIVE_AD_SLOT_ID")
                adLoader.setListener(adLoadListener)
                adLoader.load()
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

    }
}
