/*
 * Shows the user's reading history as a list, reopens a book from it, and clears it on
 * confirmation. initView shows a loading panel, asks the presenter to refresh and binds the click
 * listeners. The ReadHistoryView callbacks showReadHistory, showEmptyView and finishView then pick
 * the list, empty or network-error state. Tapping an item reaches onReadStart, which records
 * clickedBean and starts a reader with request code 5. A result code of 6 then updates that same
 * bean in place and re-sorts the shared historyList, so onReadStart must run before
 * onActivityResult.
 */
package com.pelritec.readbook.view.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Analytics
import app.mall.adapter.ReadHistoryAdapter
import app.listener.DialogListener
import app.listener.ReadStateListener
import app.mvp2.BookDetailView
import app.presenter.ReadHistoryPresenter
import app.view.ReadHistoryView
import app.ui.listener.ReadHistoryBackListener
import app.ui.listener.ReadHistoryClearListener
import app.ui.listener.ReadHistoryMainClickListener
import app.ui.listener.ReadHistoryRefreshListener
import app.res.R
import app.util.AppLogger
import com.pelritec.basemvp.impl.BaseActivity
import com.pelritec.readbook.bean.ReadHistoryBean
import com.pelritec.readbook.receiver.ReadReceiver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds

class ReadHistoryActivity : BaseActivity<BookDetailView>(), ReadHistoryView, ReadStateListener,
    DialogListener {


    /**
     * Stays null until the first non-empty list arrives, and is rebuilt on each such call. The
     * non-null assertions in onActivityResult and onConfirm rely on a non-empty historyList
     * implying it is set.
     */
    private var adapter: ReadHistoryAdapter? = null
    /**
     * The single list instance given to the adapter. It is cleared and refilled rather than
     * replaced, so notifyDataSetChanged reflects edits. sort() orders it by ReadHistoryBean's own
     * comparison.
     */
    private val historyList = mutableListOf<ReadHistoryBean>()
    /**
     * Registered lazily, at most once, on the first non-PDF open, and unregistered in onDestroy.
     */
    private var receiver: ReadReceiver? = null
    /**
     * The item last opened from the list. onActivityResult mutates this object, which is the list
     * element itself.
     */
    private var clickedBean: ReadHistoryBean? = null

    // The views of activity_readbook_history, looked up by id.
    private val ll_progress: LinearLayout get() = findViewById(ViewIds.ll_progress)
    /**
     * Each of these getters runs findViewById on every access, so they only work after
     * setContentView in initParams.
     */
    private val tv_progress_des: TextView get() = findViewById(ViewIds.tv_progress_des)
    private val rcv_read_history_list: RecyclerView get() = findViewById(ViewIds.rcv_read_history_list)
    private val ll_read_history_null: LinearLayout get() = findViewById(ViewIds.ll_read_history_null)
    private val tv_read_history_clean: TextView get() = findViewById(ViewIds.tv_read_history_clean)
    private val tv_read_history_go_mail: TextView get() = findViewById(ViewIds.tv_read_history_go_mail)
    private val ll_read_history_back: LinearLayout get() = findViewById(ViewIds.ll_read_history_back)
    private val tv_network_error_refresh: TextView get() = findViewById(ViewIds.tv_network_error_refresh)
    private val ll_network_error_container: LinearLayout get() = findViewById(ViewIds.ll_network_error_container)
    private val tv_read_history_name: TextView get() = findViewById(ViewIds.tv_read_history_name)

    override fun getContext(): Context {
        return this
    }

    /**
     * Delegates straight to findViewById on every call and keeps nothing.
     */
    fun findViewCached(id: Int): View? {
        return findViewById(id)
    }

    companion object {
        @JvmStatic
        fun getPresenter(activity: ReadHistoryActivity): ReadHistoryPresenter {
            // The cast assumes the presenter came from createPresenter. Any other type throws
            // ClassCastException.
            return activity.presenter as ReadHistoryPresenter
        }
    }


    override fun initParams() {
        try {
            // Must run before any view getter is used, since they all read from this layout.
            setContentView(R.layout.activity_readbook_history)
            statusBarColor = R.color.white
            lightStatusBar = true
            Analytics.EventTracker.getInstance(getContext()).logEvent("readHistory_show")
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun initView() {
        try {
            ll_progress.visibility = View.VISIBLE
            ll_progress.setBackgroundColor(resources.getColor(R.color.white))
            tv_progress_des.text = getString(R.string.loading)

            // The refresh is requested before the listeners are bound. An exception in either is
            // only logged.
            presenter.refreshDetail()
            bindListeners()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun createPresenter(): BookDetailView? {
        return ReadHistoryPresenter()
    }

    /**
     * Hides the loading panel, then switches to the empty state.
     */
    override fun showEmptyView() {
        try {
            ll_progress.visibility = View.GONE
            showEmptyView2()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }


    /**
     * Besides hiding the list, greys out the clear button and makes it unclickable, so an empty
     * history cannot be cleared.
     */
    private fun showEmptyView2() {
        try {
            rcv_read_history_list.visibility = View.GONE
            ll_read_history_null.visibility = View.VISIBLE
            tv_read_history_clean.setTextColor(resources.getColor(R.color.read_history_clean_not))
            tv_read_history_clean.isClickable = false
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    private fun bindListeners() {
        try {
            tv_read_history_go_mail.setOnClickListener(ReadHistoryMainClickListener(this))
            ll_read_history_back.setOnClickListener(ReadHistoryBackListener(this))

            //clear read history
            tv_read_history_clean.setOnClickListener(ReadHistoryClearListener(this))
            //retry after a network error
            tv_network_error_refresh.setOnClickListener(ReadHistoryRefreshListener(this))
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    private fun showHistoryList() {
        try {
            rcv_read_history_list.visibility = View.VISIBLE
            ll_read_history_null.visibility = View.GONE
            tv_read_history_clean.setTextColor(resources.getColor(R.color.read_history_clean_ok))
            tv_read_history_clean.isClickable = true
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }


    /**
     * For example, a list of three beans hides the progress and error panels, sets the title,
     * replaces and sorts historyList, and builds a fresh adapter. An empty list only hides the
     * progress and shows the empty state, leaving the error panel and title as they were.
     */
    override fun showReadHistory(mList: List<ReadHistoryBean>) {
        try {
            //Show the history data
            if (ll_progress != null) ll_progress.visibility = View.GONE
            if (mList.size <= 0) {
                showEmptyView2()
                return
            }
            ll_network_error_container.visibility = View.GONE
            tv_read_history_name.text = getString(R.string.read_history)
            if (historyList.size > 0) {
                historyList.clear()
            }
            historyList.addAll(mList)
            historyList.sort()

            showHistoryList()
            // Registering this activity as the item listener is what routes taps to onReadStart.
            adapter = ReadHistoryAdapter(getContext(), historyList)
            adapter!!.setItemListener(this@ReadHistoryActivity)

            val manager = LinearLayoutManager(getContext())
            manager.orientation = LinearLayoutManager.VERTICAL
            rcv_read_history_list.setLayoutManager(manager)
            rcv_read_history_list.setAdapter(adapter)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 5 matches both launches in onReadStart. Only result code 6 is handled, and
        // other codes leave the list unchanged.
        if (requestCode == 5) {
            if (resultCode == 6) {
                try {
                    // A null data throws inside the try and is only logged, so nothing is updated.
                    if (data!!.hasExtra("key_history_book")) {
                        var bean = data.getParcelableExtra<ReadHistoryBean>("key_history_book")
                        if (bean != null) {
                            //clickedBean 是列表中的同一个对象，所以列表也会改变
                            clickedBean!!.finalDate = System.currentTimeMillis() //最新的阅读时间更新
                            clickedBean!!.durChapter = bean.durChapter
                            clickedBean!!.durChapterPage = bean.durChapterPage
                            clickedBean!!.chapterName = bean.chapterName
                            //排序
                            historyList.sort()
                            adapter!!.notifyDataSetChanged() // 更新下UI
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.logException(e)
                }
            }
        }
    }


    /**
     * 书籍的开始阅读
     */
    override fun onReadStart(position: Int) {
        try {
            if (historyList.size <= 0) return
            // The position indexes the current historyList. An out-of-range value throws inside
            // the try, so it is logged and nothing is launched.
            clickedBean = historyList[position]
            // An item is treated as a PDF if its tag is "loc_pdf_book" or its bookType is 2.
            if (clickedBean!!.tag.contentEquals("loc_pdf_book") || clickedBean!!.bookType == 2 ) { // pdf
                val intent = Intent(this, ReadBookPdfActivity::class.java)
                // noteUrl is parsed as an Int here. A non-numeric value throws
                // NumberFormatException, which is logged, and no activity starts.
                intent.putExtra("tag_book_id", clickedBean!!.noteUrl.toInt())
                intent.putExtra("tag_book_url", clickedBean!!.chapterName)
                intent.putExtra("tag_book_img", clickedBean!!.coverImg)
                intent.putExtra("tag_book_name", clickedBean!!.bookName)
                intent.putExtra("tag_book_author", clickedBean!!.author)
                intent.putExtra("tag_book_position", clickedBean!!.durChapterPage)
                intent.putExtra("tag_readbook_from", "history")
                startActivityForResult(intent, 5)
            } else {
                val intent = Intent(this, ReadBookActivity::class.java)

                // For a "loc_ser_book" item that has a shelf bean, the history noteUrl is copied
                // into that shelf bean, which is sent as key_book. Every other item sends the
                // history bean itself as key_history_book.
                if (clickedBean!!.bookShelfBean != null && !TextUtils.isEmpty(clickedBean!!.tag) &&
                    clickedBean!!.tag.contentEquals("loc_ser_book")
                ) {

                    clickedBean!!.bookShelfBean?.noteUrl = clickedBean!!.noteUrl
                    intent.putExtra("key_book", clickedBean!!.bookShelfBean)
                } else {
                    intent.putExtra("key_history_book", clickedBean!!)
                }
                intent.putExtra("tag_readbook_from", "history")
                startActivityForResult(intent, 5)
                // Registration happens only on the non-PDF path. The null check keeps repeated
                // opens from registering a second receiver.
                if (receiver == null) {
                    receiver = ReadReceiver()
                    getContext().registerReceiver(receiver,
                        IntentFilter(ReadReceiver.historyAction))
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

    }

    override fun onReadStop(position: Int) {

    }

    override fun onDestroy() {
        super.onDestroy()
        //UnRegister the broding receiver
        try {
            // Does nothing if no book was ever opened in the non-PDF reader, because the receiver
            // is still null then.
            receiver?.let {
                getContext().unregisterReceiver(it)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    //清理阅读历史

    override fun onConfirm() {
        try {
            // With nothing to clear, success is reported at once and the adapter, which may still
            // be null, is never touched.
            if (historyList.size <= 0) {
                presenter.setFavorite("record_success", true)
                return
            }
            // The sequence clears the shared list, refreshes the adapter, shows the empty state,
            // dismisses the dialog, tells the presenter the history is empty, and finally reports
            // success.
            historyList.clear()
            adapter!!.notifyDataSetChanged()

            showEmptyView2()
            presenter.dismissDialog()

            presenter.showEmptyState()
            presenter.setFavorite("record_success", true)

        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun onCancel() {
        // A cancelled clear reports false under the same key that onConfirm sets to true.
        presenter.setFavorite("record_success", false)
    }

    override fun finishView() {
        try {
            // network error
            ll_network_error_container.visibility = View.VISIBLE
            tv_read_history_name.text = getString(R.string.not_network)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

}
