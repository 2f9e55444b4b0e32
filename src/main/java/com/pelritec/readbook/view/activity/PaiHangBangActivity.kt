/*
 * Hosts a ranking screen whose pages are fragments in a ViewPager, with a TabLayout of custom tab
 * views. initParams sets the layout and status bar. initView reads the ids from the intent, shows
 * the progress panel and passes catId to the presenter's setPagerPosition. showKeywords, the
 * KeywordView callback, hides the progress panel, builds the pager from the presenter's fragments
 * and the given titles, then styles the tabs. finishView shows the network-error area instead. All
 * view lookups go through findView's id cache, and most steps swallow their exceptions.
 */
package com.pelritec.readbook.view.activity

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.mall.adapter.TitledPagerAdapter
import app.ads.FontManager
import app.mvp2.PagerView
import app.presenter.RankPresenter2
import app.view.KeywordView
import app.ui.listener.PaiHangBangActionListener
import app.ui.listener.PaiHangBangCloseListener
import app.ui.listener.PaiHangBangTabListener
import app.util.AppLogger
import app.res.R
import com.google.android.material.tabs.TabLayout
import com.pelritec.basemvp.impl.BaseActivity

class PaiHangBangActivity : BaseActivity<PagerView>(), KeywordView, ViewPager.OnPageChangeListener {

    private var typeface: Typeface? = null
    /**
     * Created on first use by findView and maps each layout id to its looked-up view.
     */
    private var viewCache: HashMap<Int, View>? = null
    private var fragments: List<Fragment>? = null
    private var titles: List<String>? = null
    private var currentIndex: Int = 0

    /**
     * These stay -1 until initView reads the intent, so showKeywords depends on initView having
     * run first.
     */
    private var rankId = -1; private var sortId = -1
    private var catId = -1

    override fun getContext(): Context {
        return this
    }

    override fun showKeywords(mList: List<String>, currentPage: Int) {
        try {
            // Returns early when the progress panel cannot be found, before any pager setup.
            findView(R.id.ll_progress) ?: return
            hideNetworkError()
            (findView(R.id.ll_progress) as LinearLayout).visibility = View.GONE
            this.titles = mList
            this.currentIndex = currentPage
            // Uses the rankId and sortId read in initView; if the result is null, nothing is
            // shown.
            fragments = presenter.getPagerFragments(rankId, sortId)
            fragments ?: return
            val adapter = TitledPagerAdapter(
                fragments!!,
                supportFragmentManager
            )
            titles ?: return
            adapter.setTitles(titles!!)
            (findView(R.id.viewpager_paihang) as ViewPager).adapter = adapter
            (findView(R.id.viewpager_paihang) as ViewPager).addOnPageChangeListener(this)
            (findView(R.id.viewpager_paihang) as ViewPager).setCurrentItem(currentIndex)
            // Must follow the adapter assignment, because setupWithViewPager builds its tabs from
            // the pager's adapter.
            setupTabs()
        } catch (ignored: Exception) {
        }
    }

    override fun initParams() {
        try {
            setContentView(R.layout.activity_paihangbang)
            statusBarColor = R.color.white
            lightStatusBar = true
        } catch (ignored: Exception) {
        }
    }

    override fun initView() {
        try {
            typeface = FontManager.getInstance(getContext()).getTypeface()
            catId = intent.getIntExtra("tag_cat_id", 1)
            rankId = intent.getIntExtra("tag_rank_id", -1)
            sortId = intent.getIntExtra("tag_sort_id", -1)
            startLoading()
            setClickListeners()
        } catch (ignored: Exception) {
        }
    }

    private fun hideNetworkError() {
        try {
            (findView(R.id.ll_network_error_container) as LinearLayout).visibility = View.GONE
            (findView(R.id.view_record_split) as View).visibility = View.GONE
        } catch (ignored: Exception) {
        }
    }

    private fun setupTabs() {
        try {
            val tabLayout = findView(R.id.tab_book_paihangbang) as TabLayout
            tabLayout.setupWithViewPager(findView(R.id.viewpager_paihang) as ViewPager)
            titles ?: return
            // 0..size.dec() covers every title index; with an empty list the range is 0..-1, so
            // the loop does not run.
            for (i in 0..titles!!.size.dec()) {
                // getTabAt returns null when there are fewer tabs than titles, and that index is
                // then skipped.
                tabLayout.getTabAt(i)?.apply {
                    this.customView = createTabView(i)
                    if (i == currentIndex) {
                        updateTabView(this, true)
                    }
                }
            }
            // Only the initial selection is styled directly above; later tab changes are passed to
            // this listener.
            tabLayout.addOnTabSelectedListener(tabChangeListener)
        } catch (ignored: Exception) {
        }
    }

    // Styles the tab's text for the selected or unselected state.
    private fun updateTabView(tab: TabLayout.Tab, selected: Boolean) {
        // For example, the selected tab becomes 18sp in tab_select_color, and an unselected tab
        // 15sp in tab_unselect_color; both use the shared typeface.
        try {
            if (selected) {
                val tv = tab.customView!!.findViewById(R.id.tab_item_textview) as TextView
                tv.includeFontPadding = false
                tv.typeface = typeface
                tv.setTextColor(getContext().resources.getColor(R.color.tab_select_color))
                tv.textSize = 18.0f
                tv.text = tab.text
                return
            }
            val tv = tab.customView!!.findViewById(R.id.tab_item_textview) as TextView
            tv.includeFontPadding = false
            tv.typeface = typeface
            tv.setTextColor(getContext().resources.getColor(R.color.tab_unselect_color))
            tv.textSize = 15.0f
            tv.text = tab.text
        } catch (ignored: Exception) {
        }
    }

    /**
     * Built when the activity is constructed and holds a reference to this activity.
     */
    private val tabChangeListener: PaiHangBangTabListener = PaiHangBangTabListener(this)

    private fun setClickListeners() {
        try {
            (findView(R.id.iv_paihangbang_back) as ImageView).setOnClickListener(
                PaiHangBangCloseListener(this)
            )


            (findView(R.id.tv_network_error_refresh) as TextView).setOnClickListener(
                PaiHangBangActionListener(this)
            )

        } catch (ignored: Exception) {
        }
    }

    override fun createPresenter(): PagerView {
        return RankPresenter2()
    }

    /**
     * Reverses hideNetworkError by showing the error container and divider, and also hides the
     * progress panel.
     */
    override fun finishView() {
        try {
            (findView(R.id.ll_network_error_container) as LinearLayout).visibility = View.VISIBLE
            (findView(R.id.view_record_split) as View).visibility = View.VISIBLE
            (findView(R.id.ll_progress) as LinearLayout).visibility = View.GONE
        } catch (ignored: Exception) {
        }
    }

    /**
     * The activity registers itself as a page listener in showKeywords, but all three callbacks
     * are empty.
     */
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    /**
     * Looks up each id once and reuses it from the cache after that; a null result is also stored,
     * so it is looked up again on the next call. Callers cast the result, so a missing view throws
     * and is caught by their try blocks.
     */
    private fun findView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }

    /**
     * Inflates without a parent; index must be a valid position in titles, which setupTabs
     * guarantees by iterating over the title indices.
     */
    private fun createTabView(index: Int): View {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_tab_textview, null).apply {
            val tv = this.findViewById(R.id.tab_item_textview) as TextView
            tv.typeface = typeface
            tv.text = titles!![index]
        }
    }

    /**
     * Unlike the other steps, a failure here is logged through AppLogger instead of being ignored.
     */
    private fun startLoading() {
        try {
            (findView(R.id.ll_progress) as LinearLayout).visibility = View.VISIBLE
            (findView(R.id.ll_progress) as LinearLayout).setBackgroundColor(
                resources.getColor(
                    R.color.white
                )
            )
            (findView(R.id.tv_progress_des) as TextView).text = getContext().getString(R.string.loading)
            // Starts the load with catId, which defaults to 1 when the intent has no tag_cat_id.
            presenter.setPagerPosition(catId)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Static wrappers that let other classes call these private methods on a given activity.
     */
    companion object {
        @JvmStatic fun updateTabViewStatic(activity: PaiHangBangActivity, tab: TabLayout.Tab, selected: Boolean) = activity.updateTabView(tab, selected)
        @JvmStatic fun hideNetworkErrorStatic(activity: PaiHangBangActivity) = activity.hideNetworkError()
        @JvmStatic fun startLoadingStatic(activity: PaiHangBangActivity) = activity.startLoading()
    }
}
