/*
 * Drives the bookshelf screen: the user's shelf books appear either in a three-column cover grid
 * or in a vertical list, under a header with a recommended book, sign-in and reward controls, and
 * above a "guess you like" list. Data arrives through the ShelfView overrides such as
 * showRecentBooks, showBooks, showBook and showUser. Each copies its results into mBookShelfList
 * or mGuessLoveList in place and then refreshes the adapter for the current style. Adapter taps
 * end in onReadStart or onReadStop, which open readers, detail pages, the store or a delete
 * dialog. onActivityResult writes imported files, reading progress and login results back into the
 * shelf. Two delayed Handler messages, flags kept in CacheStore and one companion flag decide when
 * a resume, a scroll or a new view triggers a reload or the progress overlay.
 */
package app.bookshelf.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.AdConfig
import app.ads.CacheStore
import app.ads.AdFreeManager.LoginManager
import app.analytics.Analytics
import app.view.ShelfView
import app.reader.exit.DeleteDialog
import app.listener.DialogListener
import app.listener.GridItemClickListener
import app.listener.ReadStateListener
import app.listener.SelectionListener
import app.mall.adapter.BookAdapter
import app.mall.adapter.GuessLoveAdapter
import app.mall.adapter.HistoryAdapter
import app.mvp.base.BaseFragment
import app.mvp2.BookGridView as BookSelectView
import app.presenter.BookShelfPresenter
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import app.util.AppLogger
import app.util.SharedPrefs
import app.widget.NetworkErrorDialog
import app.widget.ToastHook
import com.pelritec.readbook.bean.AdBean
import com.pelritec.readbook.bean.BookShelfBean
import com.pelritec.readbook.bean.ReadHistoryBean
import com.pelritec.readbook.bean.UserBean
import com.pelritec.readbook.view.activity.BookDetailActivity
import com.pelritec.readbook.view.activity.BookTingDetailActivity
import com.pelritec.readbook.view.activity.SelectFileActivity as FileSelectActivity
import com.pelritec.readbook.view.activity.LoginActivity
import com.pelritec.readbook.view.activity.MainActivity
import com.pelritec.readbook.view.activity.ReadBookActivity
import com.pelritec.readbook.view.activity.ReadBookPdfActivity
import com.pelritec.readbook.view.activity.SearchActivity as SearchBookActivity
import com.pelritec.readbook.view.activity.ReadHistoryActivity as SearchHistoryActivity
import com.pelritec.readbook.widget.VerticalScrollView

/**
 * Implements the listener interfaces so it can hand itself to the adapters and to the delete
 * dialog. Every view is looked up with requireView().findViewById at the moment it is needed
 * rather than kept in a field, so each method touches the UI only while a view exists. Failures
 * are caught and logged inside each method.
 */
class BookShelfFragment : BaseFragment<BookSelectView>(), ShelfView, ReadStateListener, SelectionListener, DialogListener {
    /**
     * Book id opened by the recommendation header; stays -1 until showBook receives a bean with a
     * non-null rec_msg.
     */
    private var recommend_book_id = -1
    /**
     * Kept in a field so showLayoutList can show the header text again after the view is rebuilt;
     * an empty value leaves the header as it is.
     */
    var recommend_msg = ""
    /**
     * Backing list given to whichever adapter is built. Entries are told apart by their tag string
     * (loc_book, loc_ser_book, loc_ting_book, loc_pdf_book, ads, zui_last, empty, recommend) in
     * onReadStart, onReadStop, onConfirm and checkAddBook.
     */
    private var mBookShelfList: MutableList<BookShelfBean> = mutableListOf()
    /**
     * Holds either "cover" or "list". initData restores it from the share_shelf_style preference,
     * and switchBookStyle flips it.
     */
    var mBookStyle = "cover"
    /**
     * Last entry opened for reading in onReadStart; onActivityResult writes the returned progress
     * into this same object.
     */
    private var bookShelfBean: BookShelfBean? = null
    /**
     * Receives the delayed mLoadDataState and mRefreshPagerState messages and calls back into this
     * fragment.
     */
    private var mHandler = ShelfHandler(this)
    private var mAdapter: HistoryAdapter? = null
    private var mCoverAdapter: BookAdapter? = null
    private var mItemClickListener = ItemClickHandler(this)
    /**
     * Position the delete dialog was opened for. onConfirm indexes mBookShelfList with it, so it
     * is set before showExplain runs.
     */
    private var mClickPosition = -1
    /**
     * Chooses what follows a login started with request code 7. True (set by the red-packet icon)
     * opens the welfare tab; false (set by the sign-in text) asks the presenter to clearSelection.
     */
    private var showSignDialog = false
    private var mIsFristSet = false
    /**
     * Set only when a loc_book or loc_ser_book entry is opened, so the next onResume skips the
     * delayed reload and clears it.
     */
    private var mIsResultFromRead = false
    /**
     * Set when a shelf book, a guess-you-like entry or the recommendation header opens another
     * screen; the next onResume then posts a refresh message and clears it.
     */
    private var mIsClickSelfBook = false
    /**
     * True when the last opened entry carried the recommend tag; onResume consumes it the same way
     * as mIsResultFromRead.
     */
    private var clickRecommend = false
    /**
     * Guards checkAddBookVisible so a burst of scroll events sends one load request;
     * showRecentBooks resets it when the data arrives.
     */
    private var mLoadingDataState = false
    /**
     * Records that a signed-in user tapped a sign-in control. showEmpty turns it into a
     * NetworkErrorDialog, and showAd clears it.
     */
    private var mRedPacketButtonClicked = false
    /**
     * Mirrors setUserVisibleHint; showProgress returns early while this is false.
     */
    private var mFragmentIsVisible = false
    /**
     * Message what codes for ShelfHandler: 10 re-runs checkAddBookVisible and 20 calls
     * showProgress. They only need to differ from each other.
     */
    private var mLoadDataState = 10
    private var mRefreshPagerState = 20

    /**
     * The JvmStatic helpers let Java callers reach this fragment's private methods on a given
     * instance. bookSelfPagerViewVisible is set true by showProgress and reset by onDestroyView.
     * While it is false, onResume schedules a refresh.
     */
    companion object {
        // 是否已经请求过书架数据
        var bookSelfPagerViewVisible = false

        @JvmStatic
        fun getRootView(fragment: BookShelfFragment): View = fragment.rootView

        @JvmStatic
        fun hideNetworkErrorOf(fragment: BookShelfFragment) = fragment.hideNetworkErrorView()

        @JvmStatic
        fun loadBookShelfDataOf(fragment: BookShelfFragment) = fragment.loadBookInfo()

        @JvmStatic
        fun showProgressOf(fragment: BookShelfFragment) = fragment.showProgress()

        @JvmStatic
        fun toggleShelfStyleOf(fragment: BookShelfFragment) = fragment.switchBookStyle()

        @JvmStatic
        fun openBookStoreOf(fragment: BookShelfFragment) = fragment.toStore()
    }

    // 猜你喜欢
    private var mGuessLoveAdapter: GuessLoveAdapter? = null
    /**
     * Backs the "guess you like" list, whose taps reach the listener set in showBooks.
     */
    private var mGuessLoveList: MutableList<BookShelfBean> = mutableListOf()
    /**
     * checkRefreshMall consumes this on the next successful shelf load and sets needRefreshMall
     * once for each failure.
     */
    private var mNetworkFailed = false // 网络请求失败，恢复后需要刷新书城

    override fun createView(
        inflater: LayoutInflater?, container: ViewGroup?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater!!.inflate(LayoutRes.fragment_bookself, container, false)
    }

    override fun initViews() {
        super.initViews()

        try {
            // Request code 1 pairs with result code 2 in onActivityResult, where the picked files
            // are read back from CacheStore.
            requireView().findViewById<TextView>(ViewIds.tv_local_select_file) // 选择本地文件
                .setOnClickListener { v: View? ->
                    try {
                        val intent = Intent(getViewContext(), FileSelectActivity::class.java)
                        startActivityForResult(intent, 1)
                    } catch (e: Exception) {
                    }
                }
            requireView().findViewById<LinearLayout>(ViewIds.ll_bookself_top_search).setOnClickListener { v: View? ->
                try {
                    val intent = Intent(getViewContext(), SearchBookActivity::class.java)
                    startActivity(intent)
                } catch (e: Exception) {
                }
            } // 搜索
            requireView().findViewById<LinearLayout>(ViewIds.ll_bookself_top_history).setOnClickListener { v: View? ->
                try {
                    startActivity(Intent(getViewContext(), SearchHistoryActivity::class.java))
                } catch (e: Exception) {
                }
            } // 历史
            // Setting mIsClickSelfBook makes the next onResume schedule a progress refresh once
            // the detail page closes.
            requireView().findViewById<LinearLayout>(ViewIds.ll_bookself_jinri_tuijian).setOnClickListener { v: View? ->
                mIsClickSelfBook = true
                openBookDetail(recommend_book_id)
            } // 头部推荐书籍
            // The sign-in text and the red-packet icon below both run onSignInClick. They differ
            // only in showSignDialog, which decides what happens if a login is needed first.
            requireView().findViewById<TextView>(ViewIds.tv_bookself_qiandao).setOnClickListener { v: View? ->
                showSignDialog = false
                onSignInClick()
            } // 签到
            requireView().findViewById<FrameLayout>(ViewIds.fl_shelf_more_fuli).setOnClickListener { v: View? ->
                openWelfare()
            } // 更多福利
            // Pull-to-refresh reuses loadBookInfo; the spinner stops in onRefreshDone or
            // showRecentBooks.
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_book_self).setOnRefreshListener { loadBookInfo() } // 下拉刷新
            requireView().findViewById<ImageView>(ViewIds.iv_bookself_top_hongbao).setOnClickListener { v: View? ->
                showSignDialog = true
                onSignInClick()
            }
            // Every scroll re-checks both the load-more trigger and which ad views are on screen;
            // the callback's boolean is not used.
            requireView().findViewById<VerticalScrollView>(ViewIds.scrollView_shelf)
                .setmListener { isBannerFinished: Boolean ->
                    checkAddBookVisible()
                    checkAdVisible()
                }

            requireView().findViewById<FrameLayout>(ViewIds.ll_bookself_add_book).setOnClickListener { v: View? ->
                toStore()
            }
            // 切换列表或表格
            requireView().findViewById<LinearLayout>(ViewIds.ll_bookself_top_style).setOnClickListener { v: View? ->
                switchBookStyle()
            }
            // The order is: hide the error, request the data, then show the overlay. showProgress
            // still does nothing unless the page is visible.
            requireView().findViewById<TextView>(ViewIds.tv_network_error_refresh).setOnClickListener { v: View? ->
                hideNetworkErrorView()
                loadBookInfo()
                showProgress()
            } // 网络请求错误， 点击刷新
            // Tapping the red-packet panel only hides it; showAd makes it visible again.
            requireView().findViewById<LinearLayout>(ViewIds.ll_read_packet_container).setOnClickListener { v: View? ->
                try {
                    requireView().findViewById<LinearLayout>(ViewIds.ll_read_packet_container)
                        .setVisibility(View.GONE)
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Flips mBookStyle, swaps which container is visible and changes the icon and label, then
     * stores the choice and rebuilds or refreshes the adapter for the new style. The label names
     * the style the next tap would switch to. Example: switching from cover shows the list
     * container, sets the label to shelf_style_cover, and on the first switch setListAdapter
     * builds the list adapter.
     */
    private fun switchBookStyle() {
        try {
            // 切换风格
            if (isCoverStyle()) {
                requireView().findViewById<VerticalScrollView>(ViewIds.scrollView_shelf).setMoved(true)
                mBookStyle = "list"
                requireView().findViewById<LinearLayout>(ViewIds.ll_bookshelf_style_list)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<LinearLayout>(ViewIds.ll_bookshelf_style_cover)
                    .setVisibility(View.GONE)
                requireView().findViewById<ImageView>(ViewIds.iv_bookself_top_style)
                    .setImageResource(DrawableRes.icon_bookself_top_style)
                requireView().findViewById<TextView>(ViewIds.tv_bookself_top_style_name)
                    .setText(getString(StringRes.shelf_style_cover))
                Analytics.getInstance(getViewContext()).logEvent("shelf_list_click")
            } else {
                requireView().findViewById<VerticalScrollView>(ViewIds.scrollView_shelf).setMoved(false)
                mBookStyle = "cover"
                requireView().findViewById<LinearLayout>(ViewIds.ll_bookshelf_style_list)
                    .setVisibility(View.GONE)
                requireView().findViewById<LinearLayout>(ViewIds.ll_bookshelf_style_cover)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<ImageView>(ViewIds.iv_bookself_top_style)
                    .setImageResource(DrawableRes.icon_bookself_top_style_list)
                requireView().findViewById<TextView>(ViewIds.tv_bookself_top_style_name)
                    .setText(getString(StringRes.shelf_style_list))
                Analytics.getInstance(getViewContext()).logEvent("shelf_cover_click")
            }
            // Saved under share_shelf_style so initData restores the same style next time.
            SharedPrefs.putString(
                getViewContext(),
                "share_shelf_style",
                mBookStyle
            )

            // 刷新列表
            mDeletePresenter!!.updateShelfBooks(mBookShelfList)
            // The presenter gets the current list before the adapter for the new style is built or
            // refreshed.
            setAdapter()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Opens MainActivity with pager_index 1; openWelfare opens the same activity with pager_index
     * 2.
     */
    private fun toStore() {
        try {

            val intent = Intent(getViewContext(), MainActivity::class.java)
            intent.putExtra("pager_index", 1)
            startActivity(intent)

            // 跳转到书城页面
            Analytics.getInstance(getViewContext()).logEvent("shelf_add_click")
        } catch (e: Exception) {
        }
    }

    private fun openWelfare() {
        try {

            val intent = Intent(getViewContext(), MainActivity::class.java)
            intent.putExtra("pager_index", 2)
            startActivity(intent)

            // 跳转到福利页面
        } catch (e: Exception) {
        }
    }

    /**
     * The id goes out as an Int extra under book_id; a -1 from an unset recommendation is passed
     * through unchanged.
     */
    private fun openBookDetail(bookId: Int) {
        try {
            val intent = Intent(getViewContext(), BookDetailActivity::class.java)
            intent.putExtra("book_id", bookId)
            startActivity(intent)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * When logged out, this opens the login screen with request code 7, which onActivityResult
     * handles when result 8 comes back. When logged in, it reads the UserBean cached under
     * userKey. If the user has already signed in and isVideo_ad is false, it sets
     * mRedPacketButtonClicked, asks the presenter to clearSelection and stops. Otherwise it opens
     * the welfare tab. If no user is cached, the cast throws and the exception is logged.
     */
    private fun onSignInClick() {
        try {
            // 未登录
            if (!LoginManager.getInstance(getViewContext()).isLoggedIn()) {
                startActivityForResult(
                    Intent(getViewContext(), LoginActivity::class.java),
                    7
                )
                // 已经登陆
            } else {
                val userBean = CacheStore.getInstance().get("userKey") as UserBean
                if (userBean.data.isSign_in && !userBean.data.isVideo_ad) {
                    mRedPacketButtonClicked = true
                    mDeletePresenter!!.clearSelection()
                    return
                }
                openWelfare()
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    private fun isCoverStyle(): Boolean {
        return mBookStyle.contentEquals("cover")
    }

    /**
     * Routes to the adapter builder for the current style. Each style's adapter is created once,
     * on first use, and refreshed after that.
     */
    private fun setAdapter() {
        try {
            // 显示列表格式还是表格格式
            if (isCoverStyle()) {
                setCoverAdapter()
            } else {
                setListAdapter()
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * The first call builds a BookAdapter over mBookShelfList with a three-column
     * GridLayoutManager and returns. Later calls only notifyDataSetChanged, so callers change
     * mBookShelfList in place rather than assigning a new list.
     */
    private fun setCoverAdapter() {
        try {
            if (mCoverAdapter == null) {
                // 获得adapter
                mCoverAdapter = BookAdapter(context!!, mBookShelfList)

                // Read-state events go to onReadStart and onReadStop. Item clicks go through
                // ItemClickHandler, which also ends in onReadStart.
                mCoverAdapter!!.setReadStateListener(this)
                // 背景点击监听
                mCoverAdapter!!.setItemClickListener(mItemClickListener)

                // 设置manager
                val manager = GridLayoutManager(getViewContext(), 3)

                // 写入adapter
                requireView().findViewById<RecyclerView>(ViewIds.rcv_bookself_cover).setAdapter(mCoverAdapter)
                requireView().findViewById<RecyclerView>(ViewIds.rcv_bookself_cover).setLayoutManager(manager)
                return
            }
            mCoverAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * List counterpart of setCoverAdapter. It also registers this fragment as the
     * SelectionListener, so onSelectionChanged comes only from the list adapter.
     */
    private fun setListAdapter() {
        try {
            if (mAdapter == null) {
                // 获得adapter
                mAdapter = HistoryAdapter(context!!, mBookShelfList)

                mAdapter!!.setReadStateListener(this)
                mAdapter!!.setSelectionListener(this)
                // 比列表多处理的一个监听
                mAdapter!!.setItemClickListener(mItemClickListener)

                // 设置manager
                val manager = LinearLayoutManager(context)
                manager.orientation = LinearLayoutManager.VERTICAL

                // 写入adapter
                requireView().findViewById<RecyclerView>(ViewIds.rcv_bookself).setAdapter(mAdapter)
                requireView().findViewById<RecyclerView>(ViewIds.rcv_bookself).setLayoutManager(manager)
                return
            }
            mAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Recycles the adapter that matches the current style and nulls both adapter fields, so they
     * are rebuilt against the next view. Resetting the companion flag makes the next onResume
     * schedule a refresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            requireView().findViewById<RecyclerView>(ViewIds.rcv_bookself)?.removeAllViews()
            if (isCoverStyle()) {
                mCoverAdapter?.recycle()
            } else {
                mAdapter?.recycle()
            }
            mAdapter = null

            requireView().findViewById<RecyclerView>(ViewIds.rcv_bookself_cover)?.removeAllViews()
            mCoverAdapter = null

            bookSelfPagerViewVisible = false
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Load-more trigger. It checks whether the add-book cell is partly on screen; in cover style
     * it checks the adapter's recommend view instead, when the adapter has one. Example: cover
     * style, recommend view visible and mLoadingDataState false, so the footer text reads loading
     * and the presenter gets setSelectMode(true, false). Further scroll events are ignored until
     * showRecentBooks resets the flag.
     */
    private fun checkAddBookVisible() {
        try {
            if (requireView().findViewById<FrameLayout>(ViewIds.ll_bookself_add_book) == null) return

            var isVisible = requireView().findViewById<FrameLayout>(ViewIds.ll_bookself_add_book)
                .getLocalVisibleRect(Rect())
            if (isCoverStyle() && mCoverAdapter != null) {
                if (mCoverAdapter!!.getRecommendView() != null) {
                    isVisible = mCoverAdapter!!.getRecommendView()!!.getLocalVisibleRect(Rect())
                }
            }
            if (isVisible && !mLoadingDataState) {
                mLoadingDataState = true
                requireView().findViewById<TextView>(ViewIds.tv_next_load_data).setText(getString(StringRes.loading))
                mDeletePresenter!!.setSelectMode(true, false)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Restores the saved style (cover by default) before anything loads, so the first adapter
     * built matches it.
     */
    override fun initData() {
        super.initData()
        try {
            // 从缓存中读取
            val save_style = SharedPrefs.getString(getViewContext(), "share_shelf_style", "cover")
            mBookStyle = save_style!!
            showLayoutList()
            loadBookInfo()
            // 更新数据
            try {
                updateSignInButton()
                checkStyleUpdate()
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
            // The presenter is told whether editing applies: true in cover style, false in list
            // style.
            mDeletePresenter!!.setEditable(isCoverStyle())

            // 判断是否需要显示H币广告
            updateAddHaidouVisible()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Visibility is stored first so the showProgress call below passes its check. Becoming visible
     * reloads only once the presenter exists.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            mFragmentIsVisible = isVisibleToUser
            if (mDeletePresenter != null && isVisibleToUser) {
                loadBookInfo()
                showProgress()
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Re-applies state that outlives the view: the list-style scroll setting and the stored
     * recommendation text from showBook.
     */
    private fun showLayoutList() {
        try {
            requireView().findViewById<VerticalScrollView>(ViewIds.scrollView_shelf).markBottomReached()

            if (!isCoverStyle()) {
                requireView().findViewById<VerticalScrollView>(ViewIds.scrollView_shelf).setMoved(true)
            }

            if (!TextUtils.isEmpty(recommend_msg)) {
                requireView().findViewById<LinearLayout>(ViewIds.ll_bookself_jinri_tuijian)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(ViewIds.tv_book_self_top).setText(recommend_msg)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Only switches the two containers; the icon and label are left to switchBookStyle.
     */
    private fun checkStyleUpdate() {
        try {
            if (isCoverStyle()) {
                requireView().findViewById<LinearLayout>(ViewIds.ll_bookshelf_style_list).setVisibility(View.GONE)
                requireView().findViewById<LinearLayout>(ViewIds.ll_bookshelf_style_cover).setVisibility(View.VISIBLE)
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.ll_bookshelf_style_list).setVisibility(View.VISIBLE)
                requireView().findViewById<LinearLayout>(ViewIds.ll_bookshelf_style_cover).setVisibility(View.GONE)
            }
        } catch (e: Exception) {
        }
    }

    override fun createPresenter(): BookSelectView {
        return BookShelfPresenter()
    }

    /**
     * mNetworkFailed lets the next successful showRecentBooks flag the store page for a refresh.
     */
    override fun showNetworkError() {
        try {
            requireView().findViewById<LinearLayout>(ViewIds.ll_progress).setVisibility(View.GONE)
            mNetworkFailed = true
            requireView().findViewById<LinearLayout>(ViewIds.ll_network_error_container).setVisibility(View.VISIBLE)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * hasMore chooses between the next_load_data and not_load_data strings.
     */
    override fun showLoading(hasMore: Boolean) {
        try {
            requireView().findViewById<TextView>(ViewIds.tv_next_load_data).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(ViewIds.tv_next_load_data)
                .setText(if (hasMore) getString(StringRes.next_load_data) else getString(StringRes.not_load_data))
        } catch (e: Exception) {
        }
    }

    /**
     * Only a non-null rec_msg updates the header. The id and text go into fields used later by
     * openBookDetail and showLayoutList.
     */
    override fun showBook(value: BookShelfBean) {
        try {
            // 推荐小说
            if (value.rec_msg != null) {
                recommend_msg = value.rec_msg
                requireView().findViewById<LinearLayout>(ViewIds.ll_bookself_jinri_tuijian).setVisibility(View.VISIBLE)
                recommend_book_id = value.bookId
                requireView().findViewById<TextView>(ViewIds.tv_book_self_top).setText(recommend_msg)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * An empty result changes nothing. Otherwise the guess list's contents are replaced in place,
     * the adapter is built once and only refreshed afterwards, and a new LinearLayoutManager and
     * the adapter are attached on every call.
     */
    override fun showBooks(value: MutableList<BookShelfBean>) {
        try {
            if (value.size > 0) {
                // 清空缓存数据
                if (mGuessLoveList.size > 0) {
                    mGuessLoveList.clear()
                }
                mGuessLoveList.addAll(value)

                requireView().findViewById<TextView>(ViewIds.tv_guess_love)
                    .setVisibility(View.VISIBLE)
                if (mGuessLoveAdapter == null) {
                    mGuessLoveAdapter = GuessLoveAdapter(getViewContext(), mGuessLoveList)
                    // The guess rows have a listener of their own, as the shelf's add cell
                    // reports its own position to onReadStart.
                    mGuessLoveAdapter!!.setItemListener(object : ReadStateListener {
                        override fun onReadStart(modPosition: Int) {
                            // 点击猜你喜欢中的书籍，进入详情页面
                            mIsClickSelfBook = true
                            openBookDetail(mGuessLoveList[modPosition].bookId)
                        }

                        override fun onReadStop(modPosition: Int) {}
                    })
                } else {
                    mGuessLoveAdapter!!.notifyDataSetChanged()
                }
                val manager = LinearLayoutManager(getViewContext())


                requireView().findViewById<RecyclerView>(ViewIds.rcv_bookself_guess_love).setLayoutManager(manager)
                val rcv_bookself_guess_love =
                    requireView().findViewById<RecyclerView>(ViewIds.rcv_bookself_guess_love)
                // Re-attaching the same adapter instance on every call keeps the RecyclerView
                // bound after showBooks runs again.
                rcv_bookself_guess_love.setAdapter(mGuessLoveAdapter!!)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Runs after a delete succeeds. It removes items from the adapter of the current style, sends
     * the list to the presenter again, then checks whether only the placeholder is left. The size
     * threshold is 3 in cover style and 1 in list style.
     */
    override fun refreshShelf() {
        try {
            ToastHook.showCenteredToast(getViewContext(), "书架书籍删除成功", Toast.LENGTH_SHORT)

            if (isCoverStyle()) {
                // 清除视图
                mCoverAdapter!!.removeItems()
                mDeletePresenter!!.updateShelfBooks(mBookShelfList)
                checkAddBook(3)
                return
            }
            // 清除视图
            mAdapter!!.removeItems()
            mDeletePresenter!!.updateShelfBooks(mBookShelfList)
            checkAddBook(1)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun onRefreshDone() {
        try {
            requireView().findViewById<LinearLayout>(ViewIds.ll_progress).setVisibility(View.GONE)
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_book_self).setRefreshing(false)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun getViewContext(): Context {
        return context!!
    }

    /**
     * A list-style selection opens the same delete dialog that onReadStop opens.
     */
    override fun onSelectionChanged(position: Int) {
        try {
            this.mClickPosition = position
            this.showExplain(position)
        } catch (e: Exception) {
        }
    }

    /**
     * Deletes the entry at mClickPosition. Local listening books go to removeGridItem and all
     * other entries go to selectShelfItem; both receive the book id.
     */
    override fun onConfirm() {
        val dataBean = mBookShelfList[mClickPosition]
        val bookId = dataBean.bookId
        if (dataBean.tag.contentEquals("loc_ting_book")) {
            // 删除本地听书
            mDeletePresenter!!.removeGridItem(bookId)
        } else {
            // 删除书籍
            mDeletePresenter!!.selectShelfItem(bookId)
        }
    }

    override fun onCancel() {
        mAdapter!!.cancelEdit()
    }

    /**
     * The dialog calls back onConfirm or onCancel on this fragment and is centered over
     * ll_bookself_container.
     */
    private fun showExplain(position: Int) {
        try {
            val dialog = DeleteDialog(getViewContext())
            dialog.setDialogListener(this)
            dialog.setDeleteDescription(mBookShelfList[position].bookTitle)
            dialog.showAtLocation(
                requireView().findViewById<FrameLayout>(ViewIds.ll_bookself_container),
                Gravity.CENTER,
                0,
                0
            )
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Dispatches on the entry in a fixed order, and the first match returns. loc_ting_book opens
     * the listening detail page. loc_pdf_book or bookType "2" opens the PDF reader. In cover
     * style, zui_last opens the store and empty does nothing. ads hands that position's ad view to
     * the presenter. Anything else opens the text reader with request code 3.
     */
    override fun onReadStart(position: Int) {
        try {
            // 播放听书
            if (mBookShelfList[position].tag.contentEquals("loc_ting_book")) {
                mIsClickSelfBook = true
                // 获得书籍信息
                val book = mBookShelfList[position]

                // 跳转详情页面
                val intent = Intent(getViewContext(), BookTingDetailActivity::class.java)
                // The listening page gets book_id as a String, while openBookDetail sends an Int.
                intent.putExtra("book_id", book.bookId.toString())
                intent.putExtra("cover_img", book.coverImg)
                intent.putExtra("author_name", book.bookAuthor)
                // Started through the context rather than startActivityForResult, so nothing comes
                // back to onActivityResult for this entry.
                getViewContext().startActivity(intent)
                return
            }

            //  打开pdf书籍
            if (mBookShelfList[position].tag.contentEquals("loc_pdf_book")
                || mBookShelfList[position].bookType.contentEquals("2")
            ) {
                mIsClickSelfBook = true
                // 获得书籍信息
                val book = mBookShelfList[position]

                // 跳转到阅读页面
                val intent = Intent(getViewContext(), ReadBookPdfActivity::class.java)
                intent.putExtra("tag_book_id", book.bookId)
                intent.putExtra("tag_book_url", book.durChapterName)
                intent.putExtra("tag_book_img", book.coverImg)
                intent.putExtra("tag_book_name", book.bookTitle)
                intent.putExtra("tag_book_author", book.bookAuthor)
                intent.putExtra("tag_book_des", book.abstract)
                intent.putExtra("tag_readbook_from", "shelf")
                getViewContext().startActivity(intent)
                return
            }

            // 如果是表格显示状态
            if (mBookStyle.contentEquals("cover")) {
                // 如果是最上添加按钮
                if (mBookShelfList[position].tag.contentEquals("zui_last")) {
                    toStore()
                    return
                }
                if (mBookShelfList[position].tag.contentEquals("empty")) {
                    return
                }
            }

            // The ad views map is keyed by list position. A missing entry gives null, so nothing
            // is sent, but the method still returns here.
            if (mBookShelfList[position].tag.contentEquals("ads")) {
                val adView = if (isCoverStyle()) {
                    mCoverAdapter!!.getAdViews()[position]
                } else {
                    mAdapter!!.getAdViews()[position]
                }
                if (adView != null) {
                    mDeletePresenter!!.updateGridItem(position, adView)
                    mDeletePresenter!!.bindGridItem(position, adView)
                }
                return
            }
            // 打开书籍
            bookShelfBean = mBookShelfList[position]

            clickRecommend = bookShelfBean!!.tag == "recommend"
            var readType = 2
            val intent: Intent
            // 本地书籍、已读书籍或推荐书籍，直接传入书籍对象
            if (bookShelfBean!!.tag == "loc_book" || bookShelfBean!!.tag == "loc_ser_book" ||
                clickRecommend
            ) {
                if (clickRecommend) {
                    mIsResultFromRead = false
                } else {
                    mIsResultFromRead = true
                    readType = 1
                }
                intent = Intent(context, ReadBookActivity::class.java)
                intent.putExtra("key_book", bookShelfBean!!)
                intent.putExtra("tag_readbook_from", "shelf")
            } else {
                mIsResultFromRead = false

                // 跳转到阅读页面
                intent = Intent(getViewContext(), ReadBookActivity::class.java)
                intent.putExtra("tag_book_id", bookShelfBean!!.bookId) // 小说id
                intent.putExtra("tag_book_img", bookShelfBean!!.coverImg) // 小说封面地址
                intent.putExtra("tag_book_name", bookShelfBean!!.bookTitle) // 小说名字
                intent.putExtra("tag_book_author", bookShelfBean!!.bookAuthor) // 小说作者
                intent.putExtra("tag_book_des", bookShelfBean!!.abstract) // 小说简介
                intent.putExtra("tag_readbook_from", "shelf")

                // The chapter id is sent only when it is positive, so a 0 opens the reader without
                // it.
                if (bookShelfBean!!.lastChapterID > 0)
                    intent.putExtra("tag_book_chapter_id", bookShelfBean!!.lastChapterID)
            }

            // Request code 3 pairs with result 4 in onActivityResult. After the launch, the
            // presenter gets readType, the book id and the position.
            startActivityForResult(intent, 3)
            mDeletePresenter!!.setGridColumns(readType, bookShelfBean!!.bookId, position)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Applies the same cover-style placeholder filtering as onReadStart, then opens the delete
     * dialog for that position.
     */
    override fun onReadStop(position: Int) {
        try {
            // 如果是表格显示状态
            if (mBookStyle.contentEquals("cover")) {
                // 如果是最上添加按钮
                if (mBookShelfList[position].tag.contentEquals("zui_last")) {
                    return
                }
                if (mBookShelfList[position].tag.contentEquals("empty")) {
                    return
                }
            }

            this.mClickPosition = position
            this.showExplain(position)
        } catch (e: Exception) {

        }
    }

    /**
     * Decides whether returning here reloads. A return from a local or served book, or from a
     * recommendation, sets needRefreshSelf false and skips the reload. Otherwise, if a book was
     * tapped or the shelf has not been shown since the view was created, message 20 is posted 1000
     * ms later to show the progress overlay.
     */
    override fun onResume() {
        super.onResume()
        try {
            // 从阅读页面返回，不重新加载
            if (mIsResultFromRead) {
                mIsResultFromRead = false
                // 加载完成，不再刷新
                CacheStore.getInstance().put("needRefreshSelf", false)
                return
            }
            // 如果是点击了推荐, 不再重新请求网络
            if (clickRecommend) {
                // 加载完成，不再刷新
                CacheStore.getInstance().put("needRefreshSelf", false)
                clickRecommend = false
                return
            }

            if (mIsClickSelfBook || !bookSelfPagerViewVisible) {
                // The delay defers showProgress by one second after resume; mIsClickSelfBook is
                // cleared at once so only one message is queued for each tap.
                mHandler.sendEmptyMessageDelayed(mRefreshPagerState, 1000)
                mIsClickSelfBook = false
            }

        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * For logged-in users deleteSelected runs first; openGridBook then always runs with the host
     * activity.
     */
    fun loadBookInfo() {
        try {
            if (LoginManager.getInstance(getViewContext()).isLoggedIn()) {
                mDeletePresenter!!.deleteSelected()
            }
            mDeletePresenter!!.openGridBook(activity as Activity)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Sets the header from the title string the presenter returns, compared with three string
     * resources. click_lingqu and click_login show the logged-out header. more_fuli shows the
     * more-welfare frame. Any other title shows the get-points frame. updateAddHaidouVisible runs
     * afterwards, so its hiding wins when the points switch is off.
     */
    private fun updateSignInButton() {
        try {
            val sigin_title = mDeletePresenter!!.getSelectedTitle()
            if (requireView().findViewById<TextView>(ViewIds.tv_bookself_qiandao) == null) {
                return
            }
            requireView().findViewById<TextView>(ViewIds.tv_bookself_qiandao).setText(sigin_title)
            if (sigin_title.contentEquals(getString(StringRes.click_lingqu))) {
                // 上面的视图
                requireView().findViewById<LinearLayout>(ViewIds.ll_shelf_unlogin).setVisibility(View.VISIBLE)
                requireView().findViewById<LinearLayout>(ViewIds.ll_shelf_login).setVisibility(View.GONE)

                requireView().findViewById<LinearLayout>(ViewIds.fl_shelf_get_haidou).setVisibility(View.VISIBLE)
                requireView().findViewById<ImageView>(ViewIds.iv_shelf_haidou).setVisibility(View.VISIBLE)
                requireView().findViewById<FrameLayout>(ViewIds.fl_shelf_more_fuli).setVisibility(View.GONE)
            } else if (sigin_title.contentEquals(getString(StringRes.click_login))) {
                // 上面的视图
                requireView().findViewById<LinearLayout>(ViewIds.ll_shelf_unlogin).setVisibility(View.VISIBLE)
                requireView().findViewById<LinearLayout>(ViewIds.ll_shelf_login).setVisibility(View.GONE)

                requireView().findViewById<LinearLayout>(ViewIds.fl_shelf_get_haidou).setVisibility(View.VISIBLE)
                if (!"flavora".contentEquals("flavorb")) {
                    requireView().findViewById<ImageView>(ViewIds.iv_shelf_haidou).setVisibility(View.GONE)
                }
                requireView().findViewById<FrameLayout>(ViewIds.fl_shelf_more_fuli).setVisibility(View.GONE)

            } else {
                // 上面的视图
                requireView().findViewById<LinearLayout>(ViewIds.ll_shelf_unlogin).setVisibility(View.GONE)
                requireView().findViewById<LinearLayout>(ViewIds.ll_shelf_login).setVisibility(View.VISIBLE)

                if (sigin_title.contentEquals(getString(StringRes.more_fuli))) {
                    requireView().findViewById<LinearLayout>(ViewIds.fl_shelf_get_haidou).setVisibility(View.GONE)
                    requireView().findViewById<FrameLayout>(ViewIds.fl_shelf_more_fuli).setVisibility(View.VISIBLE)
                } else {
                    requireView().findViewById<LinearLayout>(ViewIds.fl_shelf_get_haidou).setVisibility(View.VISIBLE)
                    requireView().findViewById<FrameLayout>(ViewIds.fl_shelf_more_fuli).setVisibility(View.GONE)
                }
            }

            updateAddHaidouVisible()

            // The read count is shown only when a UserBean is cached; read is converted with toInt
            // before display.
            val userBean = CacheStore.getInstance().get("userKey")
            if (userBean != null) {
                val user = userBean as UserBean
                requireView().findViewById<TextView>(ViewIds.tv_shelf_top_read_count)
                    .setText("${user.data.read.toInt()}")
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Forwards adapter item clicks to onReadStart, so grid cells and list rows share one dispatch
     * path.
     */
    private class ItemClickHandler(private val fragment: BookShelfFragment) : GridItemClickListener {
        override fun onClickListener(view: View, childView: View?, position: Int) {
            try {
                fragment.onReadStart(position)
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Handles three request/result pairs: 1/2 imports picked files, 3/4 returns reading progress
     * and 7/8 follows a login. Any other pair falls through untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == 2) {
            try {
                // The picker returns a CacheStore key as a Long, and 0 or less means nothing was
                // cached. The key is turned into a string both to read the list and to remove it.
                // An empty list leaves the cache entry where it is.
                val cache_id = data!!.getLongExtra("tag_select_file", 0)
                if (cache_id > 0) {
                    val scanBooks: MutableList<BookShelfBean> =
                        CacheStore.getInstance().get(cache_id.toString()) as MutableList<BookShelfBean>
                    if (!scanBooks.isEmpty()) {
                        mBookShelfList.addAll(scanBooks)
                        // 更新recycleView信息
                        mDeletePresenter!!.updateShelfBooks(mBookShelfList)
                        // 设置适配器
                        setAdapter()
                        // 清除扫描到的书籍
                        CacheStore.getInstance().remove("${cache_id}")
                    }
                }
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
        }
        // 从阅读页面返回，更新阅读进度
        if (requestCode == 3 && resultCode == 4) {
            try {
                // chapter_index is stored as durChapter and pager_index as durChapterPage; each
                // defaults to 0 when absent.
                val tag_pager_index = data!!.getIntExtra("chapter_index", 0)
                val tag_durChapterPage = data.getIntExtra("pager_index", 0)

                if (data.hasExtra("key_book")) {
                    val book: ReadHistoryBean? = data.getParcelableExtra("key_book")
                    // 修复源书籍阅读列表
                    if (bookShelfBean != null && book != null && bookShelfBean!!.bookInfoBean.chapterlist == null
                        || bookShelfBean!!.bookInfoBean.chapterlist.size == 0
                    ) {
                        bookShelfBean!!.bookInfoBean = book!!.bookInfoBean
                    }
                }

                // 本地更新阅读进度
                if (bookShelfBean != null) {
                    bookShelfBean!!.durChapter = tag_pager_index
                    bookShelfBean!!.durChapterPage = tag_durChapterPage
                    // finalDate is set to the current wall-clock time in milliseconds.
                    bookShelfBean!!.finalDate = System.currentTimeMillis()

                    // With this tag, a later tap on the same entry takes the key_book path in
                    // onReadStart with readType 1, and the following onResume skips the reload.
                    bookShelfBean!!.tag = "loc_ser_book" // 执行源书籍可以更新最后阅读时间
                }
                // 更新recycleView信息
                mDeletePresenter!!.updateShelfBooks(mBookShelfList)
                AppLogger.logDebug("mBookShelfList ${mBookShelfList.size}")
                // 设置适配器
                setAdapter()

                // deleteSelected runs here whether or not the user is logged in, unlike in
                // loadBookInfo.
                mDeletePresenter!!.deleteSelected()
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
        }

        // After a login, showSignDialog chooses between opening the welfare tab and
        // clearSelection, and needRefreshMy is set true in CacheStore.
        if (requestCode == 7 && resultCode == 8) {

            try {
                if (showSignDialog) {
                    openWelfare()
                } else {
                    mDeletePresenter!!.clearSelection()
                }

                // 登录后刷新
                CacheStore.getInstance().put("needRefreshMy", true)
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
        }
    }

    /**
     * Shows the NetworkErrorDialog only while mRedPacketButtonClicked is set, and clears the flag
     * first so the dialog appears once for each tap.
     */
    override fun showEmpty() {
        try {
            if (mRedPacketButtonClicked) {
                mRedPacketButtonClicked = false
                NetworkErrorDialog().show(getViewContext())
            }
        } catch (e: Exception) {
        }
    }

    override fun showMessage(msg: String) {
        ToastHook.showCenteredToast(getViewContext(), msg, Toast.LENGTH_SHORT)
    }

    /**
     * Shows the red-packet panel with the points from adBean.data, or 50 when data is null,
     * formatted through sigin_haidou.
     */
    override fun showAd(adBean: AdBean) {
        try {
            mRedPacketButtonClicked = false
            requireView().findViewById<LinearLayout>(ViewIds.ll_read_packet_container).setVisibility(View.VISIBLE)

            var haidou = "50"
            if (adBean.data != null) {
                haidou = adBean.data.points
            }
            requireView().findViewById<TextView>(ViewIds.tv_red_packet_video_haidou)
                .text = getString(StringRes.sigin_haidou, haidou)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * showUser and showUserUpdate do the same work: they rebuild the header from the presenter's
     * current state.
     */
    override fun showUser(userBean: UserBean) {
        try {
            mIsFristSet = true
            updateSignInButton()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun showUserUpdate(userBean: UserBean) {
        try {
            mIsFristSet = true
            updateSignInButton()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Runs on every scroll. It goes on only while the presenter reports isEditing and
     * hasSelection, and only in cover style. There, each ad view that is partly on screen is
     * passed to updateGridItem with its position key. In list style the map is set to null, so
     * nothing is reported.
     */
    private fun checkAdVisible() {
        try {
            if (!mDeletePresenter!!.isEditing()) return

            if (!mDeletePresenter!!.hasSelection()) return

            val map: Map<Int, ViewGroup?>? = if (mBookStyle.contentEquals("cover")) {
                if (mCoverAdapter == null) return

                mCoverAdapter!!.getAdViews()
            } else {
                if (mAdapter == null) return

                // 列表样式不检查广告是否可见
                mAdapter!!.getAdViews()
                null
            }

            if (map != null && !map.isEmpty()) {
                // 一共有几个广告
                AppLogger.logDebug("checkAdVisible ")
                for (key in map.keys) {
                    val adView = map[key]!!
                    if (adView.getLocalVisibleRect(Rect())) {
                        AppLogger.logDebug("AdVisible ")
                        mDeletePresenter!!.updateGridItem(key, adView)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    private fun hideNetworkErrorView() {
        try {
            requireView().findViewById<LinearLayout>(ViewIds.ll_network_error_container).setVisibility(View.GONE)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Turns a past network failure into a single needRefreshMall flag in CacheStore.
     */
    private fun checkRefreshMall() {
        try {
            if (mNetworkFailed) {
                mNetworkFailed = false
                CacheStore.getInstance().put("needRefreshMall", true)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Applies the points switch from AdConfig. When the switch is off, the red-packet icon and the
     * more-welfare frame are hidden, get-points is hidden only for logged-in users,
     * tv_login_yun_service is shown and iv_shelf_top_service is hidden. When it is on, the
     * description and those two views are set the other way.
     */
    private fun updateAddHaidouVisible() {
        try {
            // 兼容ui需求
            if ("flavora".contentEquals("flavorb")) {
                return
            }
            // H币任务开关
            if (!AdConfig.getInstance().isPointsOn()) {
                requireView().findViewById<ImageView>(ViewIds.iv_bookself_top_hongbao).setVisibility(View.GONE)
                requireView().findViewById<FrameLayout>(ViewIds.fl_shelf_more_fuli).setVisibility(View.GONE)
                if (LoginManager.getInstance(getViewContext()).isLoggedIn()) {
                    requireView().findViewById<LinearLayout>(ViewIds.fl_shelf_get_haidou).setVisibility(View.GONE)
                }
                requireView().findViewById<TextView>(ViewIds.tv_bookself_top_des).setText(getString(StringRes.not_login))
                requireView().findViewById<TextView>(ViewIds.tv_login_yun_service).setVisibility(View.VISIBLE)
                requireView().findViewById<ImageView>(ViewIds.iv_shelf_top_service).setVisibility(View.GONE)
            } else {
                requireView().findViewById<TextView>(ViewIds.tv_bookself_top_des).setText(getString(StringRes.new_people_zhuanxiang))
                requireView().findViewById<TextView>(ViewIds.tv_login_yun_service).setVisibility(View.GONE)
                requireView().findViewById<ImageView>(ViewIds.iv_shelf_top_service).setVisibility(View.VISIBLE)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Main shelf callback; a null ll_progress means no view, so it returns. On success it clears
     * the error view and the loading guard. A non-empty result replaces mBookShelfList in place,
     * refreshes the adapter and hides the guess list; an empty result keeps the old books. Message
     * 10 then re-runs checkAddBookVisible 1000 ms later.
     */
    override fun showRecentBooks(value: MutableList<BookShelfBean>) {
        try {
            if (requireView().findViewById<LinearLayout>(ViewIds.ll_progress) == null) return
            // 请求成功,隐藏提示
            hideNetworkErrorView()
            checkRefreshMall()
            mLoadingDataState = false
            requireView().findViewById<LinearLayout>(ViewIds.ll_progress).setVisibility(View.GONE)

            // 设置数据
            if (value.size > 0) {
                if (!mBookShelfList.isEmpty()) {
                    mBookShelfList.clear()
                }
                // The pull-to-refresh spinner is stopped only when books arrive; an empty result
                // leaves it to onRefreshDone.
                requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_book_self).setRefreshing(false)
                mBookShelfList.addAll(value)
                // 更新recycleView信息
                mDeletePresenter!!.updateShelfBooks(mBookShelfList)
                // 设置适配器
                setAdapter()
                // 清空猜你喜欢视图
                clearGuessLoveView()
            }
            // 更新登录状态
            updateSignInButton()
            // 设置定时器,防止卡顿.
            mHandler.sendEmptyMessageDelayed(mLoadDataState, 1000)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Returns early when the guess list is already empty. Otherwise it hides the guess title and
     * empties the list before refreshing its adapter.
     */
    private fun clearGuessLoveView() {
        try {
            if (mGuessLoveList.size <= 0) return

            requireView().findViewById<TextView>(ViewIds.tv_guess_love).setVisibility(View.GONE)
            mGuessLoveList.clear()
            if (mGuessLoveAdapter == null) return

            mGuessLoveAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }


    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * fragment, so messages run there. Message codes are compared with the fragment's fields
     * instead of constants.
     */
    private class ShelfHandler(private val fragment: BookShelfFragment) : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == fragment.mLoadDataState) {
                try {
                    fragment.checkAddBookVisible()
                } catch (e: Exception) {
                }
            } else if (msg.what == fragment.mRefreshPagerState) {
                // 显示提示视图
                fragment.showProgress()
            }
        }

    }

    /**
     * Detects a shelf reduced to its placeholder. When the size equals num and the first entry is
     * zui_last, the presenter gets setSelectMode(false, false). Example: in cover style, three
     * entries headed by zui_last match num 3, but four entries do not.
     */
    private fun checkAddBook(num: Int) {
        try {
            if (mBookShelfList.size == num) {
                // 如果没有书籍了
                if (mBookShelfList[0].tag.contentEquals("zui_last")) {
                    mDeletePresenter!!.setSelectMode(false, false)
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Does nothing without a view or while the page is hidden. Otherwise it shows the loading
     * overlay, resets select mode and sets needRefreshSelf false. It also sets
     * bookSelfPagerViewVisible, so later resumes skip the refresh unless a book was tapped.
     */
    private fun showProgress() {
        try {
            if (requireView().findViewById<LinearLayout>(ViewIds.ll_progress) == null) return

            if (!mFragmentIsVisible) return

            requireView().findViewById<LinearLayout>(ViewIds.ll_progress).setVisibility(View.VISIBLE)
            requireView().findViewById<TextView>(ViewIds.tv_progress_des).setText(getString(StringRes.loading))

            mDeletePresenter!!.setSelectMode(false, false)

            CacheStore.getInstance().put("needRefreshSelf", false)
            bookSelfPagerViewVisible = true
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

}
