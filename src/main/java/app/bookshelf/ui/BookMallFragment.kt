/*
 * Hosts a tabbed book mall: a TabLayout bound to a ViewPager whose pages are child fragments, with
 * tab titles and pages supplied by the presenter from AdConfig. createView reads the starting page
 * index from arguments, and initData then builds the adapter, the offscreen limit, the custom tab
 * views and the initial page. setUserVisibleHint rebuilds everything once when the shared
 * CacheStore flag "needRefreshMall" is true. Before rebuilding it removes the old child pages, so
 * initData asks the presenter for fresh ones.
 */
package app.bookshelf.ui

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import app.ads.AdConfig
import app.ads.CacheStore
import app.ads.FontManager
import app.mall.adapter.TitledPagerAdapter
import app.mvp.base.BaseFragment
import app.mvp2.TabView
import app.presenter.MallPagerPresenter
import app.res.ColorRes
import app.res.LayoutRes
import app.res.ViewIds
import app.util.AppLogger
import app.view.MarkerView

class BookMallFragment : BaseFragment<TabView>(), MarkerView {
    /**
     * Throws NullPointerException while the fragment is not attached to a context; the other
     * methods reach the context through here.
     */
    override fun getViewContext(): Context {
        return super.getContext() ?: throw NullPointerException()
    }

    private val pageChangeListener: TabLayout.OnTabSelectedListener = TabSelectedListener(this)

    override fun initData() {
        super.initData()
        try {
            tabTypeface = FontManager.getInstance(getViewContext()).typeface
            val adManager = AdConfig.getInstance()
            tabTitles = presenter.buildTabTitles(adManager)
            // Child fragments that the FragmentManager restored, for example after recreation, are
            // reused so pages are not duplicated; only an empty list makes the presenter create
            // new pages.
            var mFragments: List<Fragment>? = childFragmentManager.fragments
            if (mFragments == null || mFragments.size <= 0) {
                mFragments = presenter.attachView(adManager)
            }
            pagerAdapter = TitledPagerAdapter(mFragments!!, childFragmentManager)
            requireNotNull(pagerAdapter).setTitles(requireNotNull(tabTitles))
            requireView().findViewById<ViewPager>(ViewIds.viewpager_book_mall).adapter = pagerAdapter
            // ViewPager keeps this many pages alive on each side of the current one, and each
            // enabled flag adds one: both on gives 4, either one alone gives 3, neither gives 2.
            if (adManager.isXmlyAlbumsOn() && adManager.isSdkSupported()) {
                requireView().findViewById<ViewPager>(ViewIds.viewpager_book_mall).offscreenPageLimit = 4
            } else if (adManager.isXmlyAlbumsOn()) {
                requireView().findViewById<ViewPager>(ViewIds.viewpager_book_mall).offscreenPageLimit = 3
            } else if (adManager.isSdkSupported()) {
                requireView().findViewById<ViewPager>(ViewIds.viewpager_book_mall).offscreenPageLimit = 3
            } else {
                requireView().findViewById<ViewPager>(ViewIds.viewpager_book_mall).offscreenPageLimit = 2
            }
            // Tabs exist only after setupWithViewPager, so the custom views below must be attached
            // after this call.
            requireView().findViewById<TabLayout>(ViewIds.tab_book_mall)
                .setupWithViewPager(requireView().findViewById<ViewPager>(ViewIds.viewpager_book_mall))
            // Tab 0 gets the selected style here whatever pagerIndex is; getTabAt returns null for
            // any title index beyond the tabs the pager produced.
            for (i in requireNotNull(tabTitles).indices) {
                val tabItem = requireView().findViewById<TabLayout>(ViewIds.tab_book_mall).getTabAt(i)
                if (tabItem != null) {
                    tabItem.customView = createTabView(i)
                    setTabStyle(tabItem, i == 0)
                }
            }
            requireView().findViewById<TabLayout>(ViewIds.tab_book_mall).addOnTabSelectedListener(pageChangeListener)
            requireView().findViewById<ViewPager>(ViewIds.viewpager_book_mall).currentItem = pagerIndex
            bindSearchClick()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun createPresenter(): TabView {
        return MallPagerPresenter()
    }

    private var pagerIndex = 0
    private var tabTitles: List<String>? = null
    private var pagerAdapter: TitledPagerAdapter? = null
    private var tabTypeface: Typeface? = null
    private fun bindSearchClick() {
        try {
            requireView().findViewById<ImageView>(ViewIds.iv_book_mall_search).setOnClickListener(SearchClickListener(this))
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * A selected tab gets the selected colour at 18sp and any other tab the unselected colour at
     * 15sp, and both copy the Tab's own text into the custom view. A tab without a custom view is
     * left unchanged. A missing TextView is skipped in the selected branch but throws in the other
     * branch, and that exception is only logged.
     */
    fun setTabStyle(tabItem: TabLayout.Tab, isSelect: Boolean) {
        try {
            val tabView = tabItem.customView ?: return
            if (isSelect) {
                val tab: TextView? = tabView.findViewById(ViewIds.tab_item_textview)
                if (tab != null) {
                    tab.includeFontPadding = false
                    tab.typeface = tabTypeface
                    tab.setTextColor(getViewContext().resources.getColor(ColorRes.tab_select_color))
                    tab.textSize = 18f
                    tab.text = tabItem.text
                }
            } else {
                val tab = tabView.findViewById<TextView>(ViewIds.tab_item_textview)
                tab!!.includeFontPadding = false
                tab.typeface = tabTypeface
                tab.setTextColor(getViewContext().resources.getColor(ColorRes.tab_unselect_color))
                tab.textSize = 15f
                tab.text = tabItem.text
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * The view is inflated with no parent, so its root layout parameters apply only once the
     * TabLayout adds it. If position does not index into tabTitles, the exception is logged and
     * the view comes back without text.
     */
    private fun createTabView(position: Int): View {
        val tabView: View = LayoutInflater.from(getViewContext()).inflate(LayoutRes.item_tab_textview, null)
        try {
            val tab = tabView.findViewById<TextView>(ViewIds.tab_item_textview)
            tab!!.typeface = tabTypeface
            tab.text = requireNotNull(tabTitles)[position]
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return tabView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The commit is synchronous, so childFragmentManager.fragments is already empty when initData
     * runs next; the state-loss variant lets it go through even after state has been saved.
     */
    private fun removeChildPages() {
        val stale: List<Fragment> = childFragmentManager.fragments
        if (stale.isEmpty()) return
        val transaction = childFragmentManager.beginTransaction()
        for (page in stale) transaction.remove(page)
        transaction.commitNowAllowingStateLoss()
    }

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?): View {
        try {
            if (arguments != null) {
                // getInt yields 0 when the key is absent, which opens the first page.
                pagerIndex = requireNotNull(arguments).getInt("ma_pager_index")
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return inflater!!.inflate(LayoutRes.fragment_bookmall, container, false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            if (isVisibleToUser) {
                // The flag is cleared before rebuilding, so one true value causes exactly one
                // refresh; a missing entry or a null presenter leaves the pages as they are.
                val bRefresh = CacheStore.getInstance()["needRefreshMall"]
                if (bRefresh != null && presenter != null && bRefresh as Boolean) {
                    CacheStore.getInstance().put("needRefreshMall", false)
                    removeChildPages()
                    initData()
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    companion object {
        /**
         * Static entry points that reach setTabStyle and the presenter from outside the instance.
         */
        @JvmStatic
        fun updateTabStyle(fragment: BookMallFragment, tabItem: TabLayout.Tab, isSelect: Boolean) = fragment.setTabStyle(tabItem, isSelect)

        @JvmStatic
        fun getPresenter(fragment: BookMallFragment): TabView = fragment.presenter
    }
}
