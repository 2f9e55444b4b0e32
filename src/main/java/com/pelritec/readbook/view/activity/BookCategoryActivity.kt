/*
 * Drives a two-pane category browser with a list of top-level categories and a content area for
 * the selected one. The presenter delivers data to showCategories, which copies it into
 * categoryList, builds the left list with this activity as item listener and makes an initial
 * selection. A selection goes through selectCategory, which refills the shared subCategoryList and
 * then either shows a sub-category grid (type "category" or null) or a tag panel (type "tag"). The
 * content and tag adapters are created once, wrap that same list instance and are only notified
 * afterwards. Intent extras "tag_cat_id" and "tag_book_id" preselect a tag category and scroll its
 * data to a matching entry. finishView shows a network-error state, which hideNetworkError
 * reverses.
 */
package com.pelritec.readbook.view.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.R
import app.mall.adapter.CategoryAdapter2
import app.mall.adapter.CategoryTagAdapter
import app.mall.adapter.SubCategoryAdapter
import app.mall.adapter.TagListAdapter2
import app.listener.ReadStateListener
import app.mvp2.DownloadView
import app.presenter.CategoryPresenter2
import app.view.CategoryView
import app.ui.listener.BookCategoryItemListener
import app.ui.listener.CategoryRefreshClick
import app.ui.listener.CategoryTagScrollListener
import app.ui.listener.CloseCategoryClick
import app.ui.listener.OpenSearchClick
import app.util.AppLogger
import com.pelritec.basemvp.impl.BaseActivity
import com.pelritec.readbook.bean.BookCategoryInfo
import com.pelritec.readbook.widget.MHanSeriFontTextView

class BookCategoryActivity : BaseActivity<DownloadView>(), CategoryView, ReadStateListener {
    /**
     * Created on the first tag-type selection and reused afterwards; it reads subCategoryList
     * directly, so notifying it is enough after a refill.
     */
    var tagAdapter: CategoryTagAdapter? = null
    /**
     * Read from the intent; 0 means no preselection, so showCategories falls back to index 0.
     */
    var tagCatId = 0
    /**
     * Compared against each sub entry's type_id to choose the scroll target in the tag panel.
     */
    var tagBookId = 0
    /**
     * Same create-once pattern for the sub-category grid; clearData sets it back to null.
     */
    var contentAdapter: SubCategoryAdapter? = null
    var categoryList: MutableList<BookCategoryInfo.DataBean> = ArrayList()
    /**
     * Shared by contentAdapter and tagAdapter and refilled in place on each selection, so
     * reassigning it would cut both adapters off from later data.
     */
    var subCategoryList: MutableList<BookCategoryInfo.DataBean.SubsBeanX> = ArrayList()
    /**
     * Stays -1 and empty until onReadStart records a selection; the companion getters expose these
     * values.
     */
    var selectedCatId = -1
    var selectedCatName = ""
    var tagClickListener: CategoryTagScrollListener = CategoryTagScrollListener(this)
    var contentClickListener: BookCategoryItemListener = BookCategoryItemListener(this)

    override fun createPresenter(): DownloadView {
        return CategoryPresenter2()
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Shows the error container and divider and swaps the title to the no-network text.
     */
    override fun finishView() {
        try {
            findViewById<LinearLayout>(R.id.ll_network_error_container).visibility = View.VISIBLE
            findViewById<View>(R.id.view_record_split).visibility = View.VISIBLE
            findViewById<MHanSeriFontTextView>(R.id.tv_book_category_name).text = getString(R.string.not_network)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun initParams() {
        try {
            setContentView(R.layout.fragment_bookcategry)
            statusBarColor = R.color.white
            lightStatusBar = true
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun initView() {
        try {
            // Both extras are read only when "tag_cat_id" is present; a missing "tag_book_id" then
            // defaults to 0.
            if (intent.hasExtra("tag_cat_id")) {
                tagCatId = intent.getIntExtra("tag_cat_id", 0)
                tagBookId = intent.getIntExtra("tag_book_id", 0)
            }
            showProgress()
            bindClickListeners()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun showProgress() {
        try {
            // Presenter call made before the loading overlay is shown.
            presenter.pauseDownloads()
            findViewById<LinearLayout>(R.id.ll_progress).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_progress).setBackgroundColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tv_progress_des).text = context.getString(R.string.loading)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Empties both lists and drops the grid adapter; called from onDestroy.
     */
    fun clearData() {
        try {
            if (subCategoryList.size > 0) subCategoryList.clear()
            if (categoryList.size > 0) categoryList.clear()
            if (contentAdapter != null) contentAdapter = null
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun bindClickListeners() {
        try {
            findViewById<ImageView>(R.id.iv_book_category_search).setOnClickListener(OpenSearchClick(this))
            findViewById<LinearLayout>(R.id.ll_book_category_back).setOnClickListener(CloseCategoryClick(this))
            findViewById<TextView>(R.id.tv_network_error_refresh).setOnClickListener(CategoryRefreshClick(this))
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * For example, with tagCatId 7 and a "tag" entry at index 2 whose cat_id is 7, index 2 is
     * selected and highlighted and the loop returns. If no entry matches, nothing is selected. If
     * tagCatId is 0, index 0 is selected, and an empty list throws inside selectCategory, where it
     * is caught and logged.
     */
    override fun showCategories(mList: List<BookCategoryInfo.DataBean>) {
        try {
            hideNetworkError()
            // Cleared and refilled in place rather than replaced, keeping the same list instance
            // the new adapter wraps.
            if (categoryList.size > 0) categoryList.clear()
            categoryList.addAll(mList)
            findViewById<LinearLayout>(R.id.ll_progress).visibility = View.GONE
            val categoryAdapter = CategoryAdapter2(context, categoryList)
            categoryAdapter.setItemListener(this)
            // Despite its name, this is a vertical LinearLayoutManager.
            val flexbox = LinearLayoutManager(context)
            flexbox.orientation = RecyclerView.VERTICAL
            findViewById<RecyclerView>(R.id.rcv_book_category_name).adapter = categoryAdapter
            findViewById<RecyclerView>(R.id.rcv_book_category_name).layoutManager = flexbox
            if (tagCatId != 0) {
                for (i in 0 until categoryList.size) {
                    val info = categoryList[i]
                    if (info.type.contentEquals("tag") && info.cat_id == tagCatId) {
                        selectCategory(i)
                        categoryAdapter.selectAndRefresh(i)
                        return
                    }
                }
            } else {
                selectCategory(0)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun hideNetworkError() {
        try {
            findViewById<LinearLayout>(R.id.ll_network_error_container).visibility = View.GONE
            findViewById<View>(R.id.view_record_split).visibility = View.GONE
            findViewById<MHanSeriFontTextView>(R.id.tv_book_category_name).text = getString(R.string.book_category)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun selectCategory(position: Int) {
        try {
            // An out-of-range position throws here, and the exception is logged by the catch
            // below.
            val catInfo = categoryList[position]
            if (subCategoryList.size > 0) subCategoryList.clear()
            // A null type is handled like "category". Any type other than "category" or "tag" only
            // clears the sub list and changes no views.
            if (catInfo.type == null || catInfo.type.contentEquals("category")) {
                findViewById<RecyclerView>(R.id.rcv_book_category_content).visibility = View.VISIBLE
                subCategoryList.addAll(catInfo.subs)
                // The grid uses 3 columns and is built once; on later selections,
                // notifyDataSetChanged alone refreshes it because it shares subCategoryList.
                if (contentAdapter == null) {
                    var spanCnt = 3
                    if ("sampleflavor".contentEquals("otherflavor")) spanCnt = 2
                    contentAdapter = SubCategoryAdapter(context, subCategoryList)
                    contentAdapter!!.setItemListener(contentClickListener)
                    val flexGrid = GridLayoutManager(context, spanCnt)
                    findViewById<RecyclerView>(R.id.rcv_book_category_content).adapter = contentAdapter
                    findViewById<RecyclerView>(R.id.rcv_book_category_content).layoutManager = flexGrid
                } else {
                    contentAdapter!!.notifyDataSetChanged()
                }
            } else if (catInfo.type.contentEquals("tag")) {
                // The grid is hidden and the tag names are collected in sub order.
                findViewById<RecyclerView>(R.id.rcv_book_category_content).visibility = View.GONE
                subCategoryList.addAll(catInfo.subs)
                var targetPos = -1
                val tabNames: MutableList<String> = ArrayList()
                // targetPos ends as the last index whose type_id equals tagBookId. For example,
                // type_ids [3, 5, 9] with tagBookId 9 give 2, and with no match it stays -1.
                for (i in 0 until catInfo.subs.size) {
                    val subInfo = catInfo.subs[i]
                    tabNames.add(subInfo.type_name)
                    if (subInfo.type_id == tagBookId) {
                        targetPos = i
                    }
                }
                //绑定标签名
                val tagNameAdapter = TagListAdapter2(context, tabNames)
                tagNameAdapter.setAdapterItemListener(tagClickListener)
                // Tag names are laid out four per row.
                val tagGridMgr = GridLayoutManager(context, 4)
                findViewById<RecyclerView>(R.id.rcv_category_tag_name).adapter = tagNameAdapter
                findViewById<RecyclerView>(R.id.rcv_category_tag_name).layoutManager = tagGridMgr
                //绑定标签数据
                if (tagAdapter == null) {
                    tagAdapter = CategoryTagAdapter(context, subCategoryList)
                    tagAdapter!!.setCategoryName(catInfo.cat_name)
                    val linearMgr = LinearLayoutManager(context)
                    linearMgr.orientation = RecyclerView.VERTICAL
                    findViewById<RecyclerView>(R.id.rcv_categry_tag_data).adapter = tagAdapter
                    findViewById<RecyclerView>(R.id.rcv_categry_tag_data).layoutManager = linearMgr
                } else {
                    tagAdapter!!.notifyDataSetChanged()
                }
                // A target at index 0 or no match (-1) skips scrolling; otherwise the match is
                // scrolled to the top with no offset.
                if (targetPos > 0) {
                    val dataMgr: LinearLayoutManager =
                        findViewById<RecyclerView>(R.id.rcv_categry_tag_data).layoutManager as LinearLayoutManager
                    dataMgr.scrollToPositionWithOffset(targetPos, 0)
                }
                // Presenter call made with the selected tag category's name once the panel is
                // bound.
                presenter.showDownloadError(catInfo.cat_name)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        clearData()
    }

    /**
     * This activity is registered as CategoryAdapter2's item listener. An empty categoryList makes
     * this a no-op, and the view switch happens before the id and name are recorded, so a failure
     * in selectCategory leaves them unchanged.
     */
    override fun onReadStart(position: Int) {
        try {
            if (categoryList.size > 0) {
                selectCategory(position)
                selectedCatId = categoryList[position].cat_id
                selectedCatName = categoryList[position].cat_name
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun onReadStop(position: Int) {

    }

    /**
     * Static accessors that expose the shared list, the selection and the presenter, and that
     * trigger the error-hide and progress steps from outside the class.
     */
    companion object {
        @JvmStatic fun getSubCategoryList(activity: BookCategoryActivity): MutableList<BookCategoryInfo.DataBean.SubsBeanX> = activity.subCategoryList
        @JvmStatic fun getSelectedCatId(activity: BookCategoryActivity): Int = activity.selectedCatId
        @JvmStatic fun getSelectedCatName(activity: BookCategoryActivity): String = activity.selectedCatName
        @JvmStatic fun getPresenter(activity: BookCategoryActivity): DownloadView = activity.presenter
        @JvmStatic fun callHideNetworkError(activity: BookCategoryActivity) = activity.hideNetworkError()
        @JvmStatic fun callShowProgress(activity: BookCategoryActivity) = activity.showProgress()
    }
}
