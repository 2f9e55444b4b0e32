/*
 * Shows a listening-book page with two lists: sorted column entries, one per column key with
 * optional banners, and a paged list of books that grows as the user scrolls. showLoading asks the
 * presenter for the columns, the first page and the banners. Answers come back through
 * showColumnItems, showColumnDetail, showBanners, finishView and hideLoading. The loading and
 * loadingMore flags stop repeated requests until an answer or error arrives, and needRefresh
 * carries an error forward until the next answer. Listener classes reach private members through
 * the companion's static bridges.
 */
package app.bookshelf.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.TrackCache
import app.ads.CacheStore
import app.mall.adapter.BrowseColumnAdapter
import app.mall.adapter.InputDialog
import app.mvp.base.BaseFragment
import app.mvp2.ShareView
import app.presenter.ColumnPresenter
import app.res.ColorRes
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import app.util.AppLogger
import app.view.ColumnBrowseView
import com.pelritec.readbook.bean.BrowseColumnBean
import com.pelritec.readbook.bean.BrowseColumnTypeBean
import com.pelritec.readbook.bean.MallTingBean
import com.pelritec.readbook.bean.SlideDataBean
import com.pelritec.readbook.view.activity.BookTingDetailActivity
import com.pelritec.readbook.view.activity.TingBooksMoreActivity
import com.pelritec.readbook.widget.CustomScrollView
import com.pelritec.readbook.widget.GifImageView
import com.pelritec.readbook.widget.MHanSeriFontTextView

class MallTingFragment : BaseFragment<ShareView>(), ColumnBrowseView {
    /**
     * Adapter over mallData, created on the first showColumnItems and only notified after that, so
     * it always holds the same list instance.
     */
    private var mallAdapter: InputDialog? = null
    /**
     * Adapter over tingBookData, built once in showColumnDetail with a
     * BrowseColumnItemClickListener attached.
     */
    private var tingAdapter: BrowseColumnAdapter? = null
    /**
     * Last page answer received; checkLoadMore reads its page counts and does nothing while this
     * is null.
     */
    private var browseColumn: BrowseColumnBean? = null
    /**
     * Set by showLoading and cleared by finishView or showColumnItems; while set, showLoading
     * neither shows progress nor asks the presenter again.
     */
    private var loading = false
    /**
     * Guards showLoadMoreProgress the same way for paged requests; cleared by showColumnDetail,
     * finishView and hideLoading.
     */
    private var loadingMore = false
    /**
     * Set when finishView shows the network error; the next successful answer turns it into the
     * two cache entries in notifyRefreshNeeded.
     */
    private var needRefresh = false
    /**
     * One entry per column key, re-sorted after every update; while it is empty, becoming visible
     * reloads the page.
     */
    private val mallData: MutableList<MallTingBean> = ArrayList()
    private val tingBookData: MutableList<BrowseColumnBean.ValuesBean> = ArrayList()
    /**
     * Keys already present in mallData, so a repeated key refills that entry instead of adding a
     * second one.
     */
    private val loadedKeys: MutableList<String> = ArrayList()
    /**
     * Kept so that an adapter built after the banners arrive still gets them.
     */
    private var banners: List<SlideDataBean.DataBean>? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(LayoutRes.fragment_ting, container, false)
    }

    /**
     * 完成视图
     *
     */
    override fun finishView() {
        try {
            loading = false
            loadingMore = false
            // When the progress view is missing from the layout, the flags are cleared but the
            // error view and needRefresh are left unchanged.
            if (requireView().findViewById<LinearLayout?>(ViewIds.ll_progress) == null) return
            requireView().findViewById<LinearLayout>(ViewIds.ll_progress).visibility = View.GONE
            needRefresh = true
            requireView().findViewById<LinearLayout>(ViewIds.ll_network_error_container).visibility =
                View.VISIBLE
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * 打开书籍详情
     *
     * @param bean 书籍bean
     */
    fun openBookDetail(bean: BrowseColumnBean.ValuesBean) {
        try {
            val bookId = bean.getId().toString()
            val intent = Intent(context, BookTingDetailActivity::class.java)
            intent.putExtra("book_id", bookId)
            intent.putExtra("cover_img", bean.getCover_url_large())
            val announcer = bean.getAnnouncer()
            intent.putExtra("author_name", announcer.getNickname())
            // Any exception while building or starting the intent is only logged, and no screen
            // opens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * 显示栏目列表
     *
     * @param key      栏目key
     * @param mList 栏目数据
     */
    override fun showColumnItems(key: String, mList: MutableList<BrowseColumnBean.ValuesBean>) {
        try {
            loading = false
            // Returns once the fragment is detached; loading is already cleared, so a later
            // showLoading can retry.
            if (context == null) return
            if (requireView().findViewById<LinearLayout?>(ViewIds.ll_progress) == null) return
            hideNetworkError()
            notifyRefreshNeeded()
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_mall_jingxuan)
                .setRefreshing(false)
            requireView().findViewById<LinearLayout>(ViewIds.ll_progress).visibility = View.GONE
            // A new key gets an entry whose type is its 1-based position in the cached column
            // list, e.g. the id of the third column gives type 3; a key not found there keeps
            // MallTingBean's default type, and an empty cache throws at the !! and is logged.
            if (!loadedKeys.contains(key)) {
                val mallBean = MallTingBean()
                mallBean.key = key
                //获取栏目信息
                val browseColumnType = TrackCache.getInstance(
                    context!!
                ).getBrowseColumnType()!!
                val columns: MutableList<BrowseColumnTypeBean.ColumnsBean> =
                    browseColumnType.getColumns()
                for (i in columns.indices) {
                    val columnsBean: BrowseColumnTypeBean.ColumnsBean = columns.get(i)
                    val columnsId = columnsBean.getId().toString()
                    if (columnsId.contentEquals(key)) {
                        mallBean.setType(i + 1)
                        break
                    }
                }
                mallBean.browseColumnBeans = mList
                mallData.add(mallBean)
                loadedKeys.add(key)
            } else {
                // For a known key, the entry's item list is refilled in place, so the existing
                // adapter shows the new items after notify.
                for (i in mallData.indices) {
                    val mallTingBean = mallData[i]
                    val mallKey = mallTingBean.key
                    if (mallKey.contentEquals(key)) {
                        mallTingBean.browseColumnBeans.clear()
                        mallTingBean.browseColumnBeans.addAll(mList)
                        break
                    }
                }
            }
            // Sorting uses MallTingBean's own ordering and reorders the very list the adapter
            // holds.
            mallData.sort()
            if (mallAdapter == null) {
                mallAdapter = InputDialog(
                    context!!,
                    mallData
                )
            } else {
                mallAdapter!!.notifyDataSetChanged()
            }

            // A new layout manager and the adapter are set on every call, not only when the
            // adapter is created.
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            requireView().findViewById<RecyclerView>(ViewIds.rcv_mall_list).adapter =
                mallAdapter
            requireView().findViewById<RecyclerView>(ViewIds.rcv_mall_list).layoutManager =
                linearLayoutManager

            //展示轮播图
            if (banners != null) {
                mallAdapter!!.setBanners(banners!!)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * 显示栏目详情
     *
     * @param key                栏目key
     * @param isAdd              是否为追加
     * @param browseColumnBean bean
     */
    override fun showColumnDetail(
        key: String,
        isAdd: Boolean,
        browseColumnBean: BrowseColumnBean
    ) {
        try {
            loadingMore = false
            if (context == null) return
            if (requireView().findViewById<LinearLayout?>(ViewIds.ll_progress) == null) return
            // Stored before the list update, so checkLoadMore compares the newest page numbers.
            browseColumn = browseColumnBean
            hideNetworkError()
            notifyRefreshNeeded()
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_mall_jingxuan)
                .setRefreshing(false)
            requireView().findViewById<LinearLayout>(ViewIds.ll_progress).visibility = View.GONE
            // Appending two pages of 20 gives 40 items; a non-append answer replaces the list and
            // leaves 20.
            if (isAdd) {
                tingBookData.addAll(browseColumnBean.values)
            } else {
                tingBookData.clear()
                tingBookData.addAll(browseColumnBean.values)
            }
            //设置到Adapter中
            if (tingAdapter == null) {
                tingAdapter = BrowseColumnAdapter(
                    context!!,
                    tingBookData
                )
                tingAdapter!!.setItemListener(BrowseColumnItemClickListener(this))
            } else {
                tingAdapter!!.notifyDataSetChanged()
            }

            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            requireView().findViewById<RecyclerView>(ViewIds.rcv_ting_book_list).adapter =
                tingAdapter
            requireView().findViewById<RecyclerView>(ViewIds.rcv_ting_book_list).layoutManager =
                linearLayoutManager


            //最后一本书书名
            showLastBookName()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun getContext(): Context? {
        return super.getContext()
    }

    /**
     * Saves the list even without an adapter, so showColumnItems can apply it later.
     */
    override fun showBanners(bannerList: List<SlideDataBean.DataBean>) {
        banners = bannerList
        if (mallAdapter != null) mallAdapter!!.setBanners(bannerList)
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()
        try {
            // Starts the first load before wiring the refresh, retry, scroll and more listeners.
            showLoading()
            //绑定事件
            bindListeners()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun createPresenter(): ShareView? {
        return ColumnPresenter()
    }

    /**
     * 检查是否到达底部,到达底部的话加载下一页
     */
    fun checkLoadMore() {
        try {
            val rect = Rect()
            // getLocalVisibleRect returns true only while part of the bottom row is on screen, so
            // scrolling anywhere else does nothing.
            val isVisibility =
                requireView().findViewById<LinearLayout>(ViewIds.ll_ting_list_bottom).getLocalVisibleRect(
                    rect
                )
            if (!isVisibility || browseColumn == null) return
            val currentPage = browseColumn!!.current_page
            val totalPage = browseColumn!!.total_page
            AppLogger
                .logDebug("currentPage " + currentPage + " ,totalPage " + totalPage)
            // For example, current_page 2 of total_page 5 requests the next page, while 5 of 5
            // shows the end text instead.
            if (currentPage < totalPage) showLoadMoreProgress()
            else showNoMoreData()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        try {
            if (visible) {
                // Becoming visible with no columns yet retries the full load, unless the presenter
                // is null or a load is already running.
                if (presenter != null && mallData.size == 0) showLoading()
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * 通知刷新
     */
    fun notifyRefreshNeeded() {
        try {
            // needRefresh is reset first, so the two flags are written at most once per error;
            // exceptions here are swallowed without logging.
            if (needRefresh) {
                needRefresh = false
                CacheStore.getInstance().put("needRefreshTask", true)
                CacheStore.getInstance().put("needRefreshSelf", true)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 隐藏网络错误
     */
    fun hideNetworkError() {
        try {
            val networkErrorContainer =
                requireView().findViewById<LinearLayout>(ViewIds.ll_network_error_container)
            networkErrorContainer.visibility = View.GONE
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * 展示Loading,如果此时在加载中,则不显示
     */
    fun showLoading() {
        try {
            if (loading) return
            loading = true
            // The presenter requests below are made even when the progress view is missing.
            if (requireView().findViewById<LinearLayout>(ViewIds.ll_progress) != null) {
                requireView().findViewById<LinearLayout>(ViewIds.ll_progress).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(ViewIds.ll_progress).setBackgroundColor(
                    resources.getColor(
                        ColorRes.white
                    )
                )
                requireView().findViewById<TextView>(ViewIds.tv_progress_des)
                    .setText(getString(StringRes.loading))
            }
            // The three requests are columns, the last column with false, and banners;
            // showLoadMoreProgress calls loadLastColumn with true.
            presenter.loadColumn()
            presenter.loadLastColumn(false)
            presenter.loadBanners()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * 绑定点击事件
     */
    fun bindListeners() {
        try {
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_mall_jingxuan)
                .setOnRefreshListener(MallRefreshListener(this))
            requireView().findViewById<TextView>(ViewIds.tv_network_error_refresh)
                .setOnClickListener(MallClickListener(this))
            requireView().findViewById<CustomScrollView>(ViewIds.nsv_ting_book)
                .setOnScrollChangeListener(ScrollBoundaryListener(this))
            requireView().findViewById<LinearLayout>(ViewIds.ll_mall_more)
                .setOnClickListener(LastBookNameClickListener(this))
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * 没有更多数据了
     */
    fun showNoMoreData() {
        // Hides the spinner and shows the end text; loadingMore is left as it is.
        try {
            requireView().findViewById<GifImageView>(ViewIds.ting_gif_progress).visibility =
                View.GONE
            requireView().findViewById<TextView>(ViewIds.tv_ting_next_load_data)
                .setText(getString(StringRes.not_load_data))
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun hideLoading() {
        // Clears only the paging guard; the full-page progress view is not touched here.
        loadingMore = false
    }

    /**
     * 显示下一页
     */
    fun showLoadMoreProgress() {
        try {
            if (loadingMore) return
            loadingMore = true
            requireView().findViewById<GifImageView>(ViewIds.ting_gif_progress).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.tv_ting_next_load_data)
                .setText(getString(StringRes.loading))
            // Each call asks for the next page. Repeated scroll events are ignored until the page
            // arrives.
            presenter.loadLastColumn(true)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * The title comes from the last column in the cached column list. A null cache leaves the text
     * unchanged, and an empty column list makes get fail at index -1, which is logged.
     */
    fun showLastBookName() {
        try {
            if (requireView().findViewById<TextView?>(ViewIds.tv_ting_last_book_name) == null) return
            val context = context
            context!!.let {
                val browseColumnType = TrackCache.getInstance(it).getBrowseColumnType()
                if (browseColumnType != null) {
                    val columnsBean =
                        browseColumnType.getColumns().get(browseColumnType.getColumns().size - 1)
                    val title = columnsBean.getTitle()
                    requireView().findViewById<MHanSeriFontTextView>(ViewIds.tv_ting_last_book_name)
                        .setText(title)
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Opens the more-books screen with the last cached column's id and the given title; unlike
     * showLastBookName, a missing column cache throws at the !! and is only logged.
     */
    fun openMoreBooks(title: String) {
        try {
            val context = context
            context!!.let {
                val browseColumnType = TrackCache.getInstance(it).getBrowseColumnType()!!
                val columnsBean =
                    browseColumnType.getColumns().get(browseColumnType.getColumns().size - 1)
                val id = columnsBean.getId()
                val intent = Intent(context, TingBooksMoreActivity::class.java)
                intent.putExtra("tag_tuijian_activity", id)
                intent.putExtra("tag_tuijian_name", title)
                startActivity(intent)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Static bridges that give listener classes access to private state and methods; each one
     * passes straight through to the given fragment.
     */
    companion object {
        @JvmStatic fun getView(fragment: MallTingFragment): View? = fragment.view
        @JvmStatic fun getPresenter(fragment: MallTingFragment): ShareView = fragment.presenter
        @JvmStatic fun getTingBookData(fragment: MallTingFragment): MutableList<BrowseColumnBean.ValuesBean> = fragment.tingBookData
        @JvmStatic fun bridgeOpenBookDetail(fragment: MallTingFragment, bean: BrowseColumnBean.ValuesBean) = fragment.openBookDetail(bean)
        @JvmStatic fun bridgeOpenMoreBooks(fragment: MallTingFragment, title: String) = fragment.openMoreBooks(title)
        @JvmStatic fun scrollLoadMore(fragment: MallTingFragment) = fragment.checkLoadMore()
        @JvmStatic fun hideNetworkErrorStatic(fragment: MallTingFragment) = fragment.hideNetworkError()
        @JvmStatic fun showLoadingStatic(fragment: MallTingFragment) = fragment.showLoading()
    }
}
