/*
 * Hosts the main screen: a four-page view pager with a bottom navigation bar, a status bar styled
 * per page, a version-update panel, a new-user red packet overlay and a floating listening panel
 * that follows the audio player. Setup runs in order: initParams sets the layout, the navigation
 * click listener and the receivers; initView makes the presenter calls and posts a delayed
 * message; the static ActivityHandler then calls initViewPager, which builds the pager and binds
 * the panel listeners. Navigation clicks arrive at onProgress and page changes at onPageSelected,
 * and both sync the pager, the tab highlight and the status bar. Player broadcasts reach
 * MyReceiver, which switches the floating panel between playing, paused and hidden. The companion
 * object's static accessors give the separate listener classes access to private state.
 */
package com.pelritec.readbook.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import app.mall.adapter.HomePagerAdapter
import app.listener.ProgressListener
import app.ads.AdConfig
import app.ads.AdFreeManager
import app.ads.CacheStore
import app.ads.TrackCache
import app.mvp2.AudioView
import app.presenter.MainPresenter
import app.view.AppUpdateView
import app.reader.exit.ExitDialog
import app.ui.listener.MainDialogListener
import app.ui.listener.MainHideLayoutListener
import app.ui.listener.MainLoginClickListener
import app.ui.listener.MainPlayToggleListener
import app.ui.listener.MainPlayerStatusListener
import app.ui.listener.MainPopTingListener
import app.ui.listener.MainTingDetailClickListener
import app.ui.listener.MainVersionCloseListener
import app.ui.listener.MainVersionUpdateListener
import app.res.AnimRes
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.ViewIds
import app.util.AppLogger
import app.util.AppUtils
import app.util.DensityUtil
import app.core.util.RoundImageTransform
import app.util.StatusBarHelper
import com.pelritec.basemvp.impl.BaseActivity
import com.pelritec.readbook.bean.UserBean
import com.pelritec.readbook.bean.VersionUpdateBean
import com.pelritec.readbook.receiver.ReadReceiver
import com.pelritec.readbook.receiver.ScreenReceiver
import com.pelritec.readbook.widget.BottomNavigationView
import com.pelritec.readbook.widget.NoScrollViewPager
import com.squareup.picasso.Picasso
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager
import java.lang.ref.WeakReference

class MainActivity() : BaseActivity<AudioView>(), AppUpdateView, ProgressListener,
    ViewPager.OnPageChangeListener {
    /**
     * Read from the "ma_pager_index" extra in initViewPager and passed to HomePagerAdapter only
     * when the adapter is first created.
     */
    private var maPagerIndex = 0
    /**
     * Target page from the "pager_index" extra, re-read on every applyPagerIndex call, including
     * calls from onNewIntent.
     */
    private var pagerIndex = 0
    /**
     * Tab codes are only passed to updateStatusBar and are not pager positions: the bookshelf is
     * pager item 0 but code 2, the mall is item 1 but code 1, the category is item 2 but code 3,
     * and me is item 3 but code 4.
     */
    private var tabBookshelf = 2
    private var tabBookmall = 1
    private var tabCategory = 3
    private var tabMe = 4
    /**
     * Filled the first time the new-people ViewStub is inflated. A ViewStub inflates only once, so
     * later calls must reuse this reference.
     */
    private var newPeopleLayout: FrameLayout? = null
    private var screenReceiver: ScreenReceiver? = null
    private var readReceiver: ReadReceiver? = null
    private var myReceiver: MyReceiver? = null
    /**
     * Set to true on the first back press so that the exit dialog is not stacked again. It is
     * cleared only through setExitTipShown.
     */
    private var exitTipShown = false
    /**
     * The player manager is fetched on first use, using this activity as its context.
     */
    private val playerManager by lazy { XmPlayerManager.getInstance(getContext()) }
    private var pagerAdapter: HomePagerAdapter? = null
    /**
     * Makes dismissUpdate run the red packet logic on its first call only, while the category
     * badge still refreshes on every call.
     */
    private var categoryStatusInited = false

    /**
     * Each listener receives this activity and reaches its private state through the companion
     * accessors.
     */
    private var dialogListener = MainDialogListener(this)
    private var playerStatusListener = MainPlayerStatusListener(this)

    override fun getContext(): Context = this

    fun findCachedView(id: Int): View? = findViewById(id)

    /**
     * Initialize the view
     */
    override fun initView() {
        try {
            // When an ad-free key is present, deleteSelected runs before the end, start and resume
            // calls that follow.
            if (AdFreeManager.getInstance(getContext()).isAdFreeKeySet) {
                presenter.deleteSelected()
            }

            presenter.onEndPlay()
            presenter.onEndLoad()
            presenter.onStartPlay()
            presenter.onResume()

            // The bookshelf code matches page 0, which is the page shown when no index extra is
            // given.
            updateStatusBar(tabBookshelf)

            // The view pager is set up shortly after start through the handler
            handler = ActivityHandler(this)
            // The message is handled about 100 ms later by ActivityHandler, which calls
            // initViewPager. The handler lives in the companion object, so onDestroy must clear
            // its queue and reset the field.
            handler!!.sendEmptyMessageDelayed(messageWhat, 100)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Create MVP Presenter
     */
    override fun createPresenter(): AudioView = MainPresenter()

    /**
     * Initialize parameters
     */
    override fun initParams() {
        try {
            // The layout has to be set before any findViewById call here or in the later setup
            // steps. Any exception in this method is swallowed with no log.
            setContentView(LayoutRes.activity_main)

            val navigationView = findViewById<BottomNavigationView>(ViewIds.bnv_navigation_view)
            // Navigation clicks come back through ProgressListener.onProgress with the id of the
            // tapped bottom item.
            navigationView.setClickListener(this)

            registerReceivers()
        } catch (_: Exception) {
        }
    }

    /**
     * Each receiver is created and registered only while its field is null, so repeated calls do
     * not register the same receiver twice. The screen and read receivers are system broadcast
     * receivers, while MyReceiver uses LocalBroadcastManager and so only gets broadcasts sent
     * inside the app.
     */
    private fun registerReceivers() {
        try {
            if (screenReceiver == null) {
                screenReceiver = ScreenReceiver()
                val intentFilter = IntentFilter(Intent.ACTION_SCREEN_ON)
                intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
                registerReceiver(screenReceiver, intentFilter)
            }
            if (readReceiver == null) {
                readReceiver = ReadReceiver()
                val readIntentFilter = IntentFilter(ReadReceiver.getAction())
                getContext().registerReceiver(readReceiver, readIntentFilter)
            }

            if (myReceiver == null) {
                myReceiver = MyReceiver(this)
                val filter = IntentFilter("com.pelritec.ting.xmly.close")
                filter.addAction("com.pelritec.ting.xmly.start")
                filter.addAction("com.pelritec.ting.xmly.pause")
                LocalBroadcastManager.getInstance(getContext()).registerReceiver(myReceiver!!, filter)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Turns a bottom-item id into a pager page and a status bar code; for example,
     * ll_bottom_category selects page 2 and code 3. Ids that match no item return early and leave
     * the status bar unchanged.
     */
    override fun onProgress(id: Int) {
        try {
            val tabIndex: Int
            if (id == ViewIds.ll_bottom_bookself) {
                tabIndex = tabBookshelf
                // Passing false switches pages without a scroll animation.
                findViewById<NoScrollViewPager>(ViewIds.viewpager).setCurrentItem(0, false)
            } else if (id == ViewIds.ll_bottom_bookmall) {
                tabIndex = tabBookmall
                findViewById<NoScrollViewPager>(ViewIds.viewpager).setCurrentItem(1, false)
            } else if (id == ViewIds.ll_bottom_category) {
                tabIndex = tabCategory
                findViewById<NoScrollViewPager>(ViewIds.viewpager).setCurrentItem(2, false)
            } else if (id == ViewIds.ll_bottom_me) {
                tabIndex = tabMe
                findViewById<NoScrollViewPager>(ViewIds.viewpager).setCurrentItem(3, false)
            } else {
                return
            }
            updateStatusBar(tabIndex)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit

    /**
     * Keeps the bottom tab highlight and the status bar in step with the page shown. Positions
     * outside 0 to 3 change nothing.
     */
    override fun onPageSelected(position: Int) {
        try {
            when (position) {
                0 -> {
                    findViewById<BottomNavigationView>(ViewIds.bnv_navigation_view).selectBookshelfTab()
                    updateStatusBar(tabBookshelf)
                }
                1 -> {
                    findViewById<BottomNavigationView>(ViewIds.bnv_navigation_view).selectBookmallTab()
                    updateStatusBar(tabBookmall)
                }
                2 -> {
                    findViewById<BottomNavigationView>(ViewIds.bnv_navigation_view).selectCategoryTab()
                    updateStatusBar(tabCategory)
                }
                3 -> {
                    findViewById<BottomNavigationView>(ViewIds.bnv_navigation_view).selectMeTab()
                    updateStatusBar(tabMe)
                }
                else -> return
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Takes a tab code, not a pager position. It starts from a white background with dark status
     * bar text; the category code 3 switches to its own bar image with light text, and the brand
     * checks can swap the image for the bookshelf and me tabs. Any other code keeps the white
     * default.
     */
    private fun updateStatusBar(position: Int) {
        try {
            var background = DrawableRes.shape_rectangle_white
            var isDarkFont = true

            if (position == tabBookshelf) {
                if (!"mainbrand".contentEquals("partnerbrand")) {
                    background = DrawableRes.icon_shelf_top_bg1
                }
            } else if (position == tabCategory) {
                background = DrawableRes.icon_tash_top_bar_bg
                isDarkFont = false
            } else if (position == tabMe) {
                if ("mainbrand".contentEquals("partnerbrand")) {
                    val meStatusBar = StatusBarHelper.with(this)
                    // On this path the me tab first applies the current background, which is still
                    // the white default, before the image is replaced and applied again below.
                    meStatusBar.setBackgroundDrawable(resources.getDrawable(background))
                    meStatusBar.apply()
                    background = DrawableRes.icon_my_top_bar_bg
                }
            }

            val statusBar = StatusBarHelper.with(this)
            statusBar.setBackgroundDrawable(resources.getDrawable(background))
            statusBar.apply()
            // The second argument picks dark status bar text when true and light text when false.
            AppUtils.setStatusBarMode(this, isDarkFont)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun showUserUpdate(userBean: UserBean) = Unit

    override fun showUser(userBean: UserBean) = Unit

    /**
     * Shows the update container, filled with the code and message from the bean's data. A null
     * bean data or a missing view ends up in the catch and is only logged.
     */
    override fun showVersionUpdate(versionUpdateBean: VersionUpdateBean) {
        try {
            val layout = findViewById<LinearLayout>(ViewIds.ll_version_update_container)
            layout.visibility = View.VISIBLE

            val versionCode = findViewById<TextView>(ViewIds.tv_version_update_code)
            versionCode.text = versionUpdateBean.data.code

            val versionDes = findViewById<TextView>(ViewIds.tv_version_update_des)
            versionDes.text = versionUpdateBean.data.msg
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun dismissUpdate() {
        try {
            // The points flag drives both the category badge on the bottom bar and, on the first
            // call only, whether the red packet overlay is shown.
            val isPointsOn = AdConfig.getInstance().isPointsOn()
            findViewById<BottomNavigationView>(ViewIds.bnv_navigation_view)
                .setCategoryStatus(isPointsOn)

            if (!categoryStatusInited) {
                categoryStatusInited = true
                updateNewPeopleRedPacket(isPointsOn)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * The overlay is shown only when show is true and no ad-free key is set; in every other case a
     * layout that was already inflated is hidden. Exceptions here are swallowed without logging.
     */
    private fun updateNewPeopleRedPacket(show: Boolean) {
        try {
            if (!AdFreeManager.getInstance(getContext()).isAdFreeKeySet && show) {
                if (newPeopleLayout == null) {
                    val viewStub = findViewById<ViewStub>(ViewIds.main_stub_new_people)
                    // Inflating replaces the stub in the view tree, so a second lookup of the stub
                    // id would find nothing; the cached layout is reused from then on.
                    newPeopleLayout = viewStub.inflate() as FrameLayout
                }
                if (newPeopleLayout != null) {
                    newPeopleLayout!!.visibility = View.VISIBLE
                    val hongbaoLayout = findViewById<FrameLayout>(ViewIds.fl_main_hongbao)
                    if (hongbaoLayout != null) {
                        val ivClose = hongbaoLayout.findViewById<ImageView>(ViewIds.iv_main_hongbao_close)
                        // The close button and the overlay itself get separate handlers;
                        // MainHideLayoutListener can reach the layout through getNewPeopleLayout.
                        ivClose.setOnClickListener(MainHideLayoutListener(this))

                        newPeopleLayout!!.setOnClickListener(MainLoginClickListener(this))
                    }
                }
            } else {
                if (newPeopleLayout != null) {
                    newPeopleLayout!!.visibility = View.GONE
                }
            }
        } catch (_: Exception) {
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {
            // The new intent is stored first so that applyPagerIndex reads its "pager_index" extra
            // instead of the extra from the launch intent.
            setIntent(intent)
            applyPagerIndex()
        } catch (_: Exception) {
        }
    }

    /**
     * Moves the pager only when the extra is above 0; a missing extra gives 0 and leaves the
     * current page as it is. Index 1 selects the mall and 2 the category, while 3 or more fall to
     * the else branch, which moves the pager but only sets the mall status bar without changing
     * the tab highlight.
     */
    private fun applyPagerIndex() {
        try {
            pagerIndex = getIntent().getIntExtra("pager_index", 0)
            if (pagerIndex > 0) {
                if (findViewById<NoScrollViewPager>(ViewIds.viewpager) != null) {
                    val viewPager = findViewById<NoScrollViewPager>(ViewIds.viewpager)
                    viewPager.setCurrentItem(pagerIndex)
                    when (pagerIndex) {
                        0 -> {
                            findViewById<BottomNavigationView>(ViewIds.bnv_navigation_view).selectBookshelfTab()
                            updateStatusBar(tabBookshelf)
                        }
                        1 -> {
                            findViewById<BottomNavigationView>(ViewIds.bnv_navigation_view).selectBookmallTab()
                            updateStatusBar(tabBookmall)
                        }
                        2 -> {
                            findViewById<BottomNavigationView>(ViewIds.bnv_navigation_view).selectCategoryTab()
                            updateStatusBar(tabCategory)
                        }
                        else -> updateStatusBar(tabBookmall)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Attaches the version panel buttons, the floating panel controls and the player status
     * listener. Every call to initViewPager runs this again, and onDestroy removes the player
     * listener.
     */
    private fun bindListeners() {
        try {
            val versionCloseTv = findViewById<TextView>(ViewIds.tv_version_later_on)
            versionCloseTv.setOnClickListener(MainVersionCloseListener(this))

            val updateTv = findViewById<TextView>(ViewIds.tv_version_update_now)
            updateTv.setOnClickListener(MainVersionUpdateListener(this))

            val closePop = findViewById<ImageView>(ViewIds.iv_pop_ting_book_close)
            closePop.setOnClickListener(MainPopTingListener(this))

            playerManager.addPlayerStatusListener(playerStatusListener)

            val togglePlay = findViewById<ImageView>(ViewIds.iv_pop_ting_book_play)
            togglePlay.setOnClickListener(MainPlayToggleListener(this))

            val ivIcon = findViewById<ImageView>(ViewIds.iv_pop_ting_book_icon)
            ivIcon.setOnClickListener(MainTingDetailClickListener(this))
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, intent)
            // Only request code 7 with result code 8 sets the shared "needRefreshSelf" flag; any
            // other result is ignored.
            if (requestCode == 7 && resultCode == 8) {
                CacheStore.getInstance().put("needRefreshSelf", true)
            }
        } catch (_: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Removing every pending message stops a delayed setup from reaching a destroyed
            // activity, and clearing the field drops the static handler.
            handler?.removeCallbacksAndMessages(null)
            handler = null

            playerManager.removePlayerStatusListener(playerStatusListener)

            if (screenReceiver != null) {
                // These calls are guarded only by null checks, because registerReceivers may have
                // failed before it created a receiver.
                unregisterReceiver(screenReceiver)
            }
            if (readReceiver != null) {
                unregisterReceiver(readReceiver)
            }
            if (myReceiver != null) {
                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(myReceiver!!)
                myReceiver = null
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Key press
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A back press opens the exit dialog the first time and is always consumed, so the
        // activity does not close on its own. Later presses do nothing until setExitTipShown
        // clears the flag. If showing the dialog throws, the key falls through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // The exit dialog is only shown while no exit tip is pending
                if (!exitTipShown) {
                    val openAdPop = ExitDialog(getContext())
                    openAdPop.setDialogListener(dialogListener)
                    openAdPop.showAtLocation(
                        window.decorView,
                        Gravity.CENTER,
                        0,
                        0
                    )
                }
                exitTipShown = true
                return true
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        try {
            // Disabled on every resume, so ScreenReceiver stays disabled while this screen is in
            // the foreground.
            ScreenReceiver.setEnabled(false)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Stops only the rotation on the cover icon; the panel stays visible.
     */
    private fun stopPopAnimation() {
        try {
            val ivIcon = findViewById<ImageView>(ViewIds.iv_pop_ting_book_icon)
            ivIcon.clearAnimation()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * A linear interpolator keeps the rotation speed constant, so the icon does not slow down at
     * the end of each turn. The cover comes from the cached track list for the current listening
     * id. When that list is null, the icon keeps whatever image it already had and still spins.
     */
    private fun startPopAnimation() {
        try {
            val animation = AnimationUtils.loadAnimation(getContext(), AnimRes.rotate_ting)
            val lin = LinearInterpolator()
            animation.interpolator = lin

            val ivIcon = findViewById<ImageView>(ViewIds.iv_pop_ting_book_icon)
            ivIcon.startAnimation(animation)

            val tingId = TrackCache.getInstance(getContext()).getTingId()
            val trackList = TrackCache.getInstance(getContext()).getTrackList(tingId)
            if (trackList != null) {
                // Picasso loads the large cover asynchronously, rounds it and shows the
                // placeholder until the image arrives.
                val creator = Picasso.get().load(trackList.coverUrlLarge)
                creator.transform(RoundImageTransform(getContext()))
                creator.placeholder(DrawableRes.icon_pop_ting_book_icon)
                creator.into(findViewById<ImageView>(ViewIds.iv_pop_ting_book_icon))
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Paused state: the rotation stops and the play icon is shown at 20 dp. Only the size fields
     * are changed here, so the new size applies at the next layout pass.
     */
    private fun showPopPaused() {
        try {
            stopPopAnimation()
            val ivPlay = findViewById<ImageView>(ViewIds.iv_pop_ting_book_play)
            ivPlay.setImageResource(DrawableRes.icon_pop_ting_book_play)
            ivPlay.layoutParams.width = DensityUtil.dp2px(getContext(), 20f)
            ivPlay.layoutParams.height = DensityUtil.dp2px(getContext(), 20f)
            AppLogger.logDebug("main pop ting book gone")
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Playing state: the panel is made visible, the pause icon is shown at 15 dp and the cover
     * animation starts. This is the only method that shows the panel again after a close broadcast
     * hid it.
     */
    private fun showPopPlaying() {
        try {
            val layout = findViewById<LinearLayout>(ViewIds.ll_main_pop_ting_page)
            layout.visibility = View.VISIBLE

            val ivPlay = findViewById<ImageView>(ViewIds.iv_pop_ting_book_play)
            ivPlay.setImageResource(DrawableRes.icon_pop_ting_book_pause)
            ivPlay.layoutParams.width = DensityUtil.dp2px(getContext(), 15f)
            ivPlay.layoutParams.height = DensityUtil.dp2px(getContext(), 15f)

            startPopAnimation()
            AppLogger.logDebug("main pop ting book visible")
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Runs from the delayed handler message. On the first run it builds the adapter and attaches
     * it to the pager; later runs only refresh the existing adapter. Both paths then apply the
     * "pager_index" extra and bind the listeners.
     */
    private fun initViewPager() {
        try {
            maPagerIndex = getIntent().getIntExtra("ma_pager_index", 0)

            if (pagerAdapter == null) {
                pagerAdapter = HomePagerAdapter(maPagerIndex, supportFragmentManager)

                val viewPager = findViewById<NoScrollViewPager>(ViewIds.viewpager)
                viewPager.adapter = pagerAdapter

                applyPagerIndex()
                bindListeners()
            } else {
                pagerAdapter!!.notifyDataSetChanged()
                applyPagerIndex()
                bindListeners()
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    // Updates the floating listening panel on player broadcasts
    private class MyReceiver(activity: MainActivity) : BroadcastReceiver() {
        /**
         * The weak reference stops the registration from keeping the activity alive; broadcasts
         * that arrive after the activity is collected are ignored.
         */
        private val activityRef = WeakReference(activity)

        override fun onReceive(context: Context, intent: Intent) {
            try {
                // An intent with no action is dropped. Actions other than close, start and pause
                // fall through the when and do nothing.
                val action = intent.action ?: return
                when (action) {
                    "com.pelritec.ting.xmly.close" -> {
                        activityRef.get()?.let { activity ->
                            activity.findViewById<LinearLayout>(ViewIds.ll_main_pop_ting_page).visibility = View.GONE
                        }
                    }

                    "com.pelritec.ting.xmly.start" -> {
                        activityRef.get()?.let { activity ->
                            activity.showPopPlaying()
                            AppLogger.logDebug("main receiver start")
                        }
                    }

                    "com.pelritec.ting.xmly.pause" -> {
                        activityRef.get()?.let { activity ->
                            activity.showPopPaused()
                            AppLogger.logDebug("main receiver pause")
                        }
                    }
                }
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
        }
    }

    companion object {
        /**
         * Set by each new ActivityHandler, so it always points to the most recently created
         * activity, and the handler's messages go to that activity.
         */
        private var activityRef: WeakReference<MainActivity>? = null
        private var handler: ActivityHandler? = null
        /**
         * The only message code ActivityHandler acts on; initView posts it, and other codes are
         * ignored.
         */
        private var messageWhat = 10

        /**
         * These static accessors let the listener classes call private members of a given activity
         * without making those members public.
         */
        @JvmStatic
        fun getPresenter(activity: MainActivity): AudioView = activity.presenter

        @JvmStatic
        fun setExitTipShown(activity: MainActivity, shown: Boolean) {
            activity.exitTipShown = shown
        }

        @JvmStatic
        fun getNewPeopleLayout(activity: MainActivity): FrameLayout? = activity.newPeopleLayout

        @JvmStatic
        fun getPlayerManager(activity: MainActivity): XmPlayerManager = activity.playerManager

        @JvmStatic
        fun showPopPausedStatic(activity: MainActivity) = activity.showPopPaused()

        @JvmStatic
        fun showPopPlayingStatic(activity: MainActivity) = activity.showPopPlaying()

        /**
         * The no-argument Handler constructor binds to the looper of the creating thread, here the
         * main thread during initView, so initViewPager runs on the UI thread.
         */
        private class ActivityHandler(activity: MainActivity) : Handler() {
            init {
                activityRef = WeakReference(activity)
            }

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                try {
                    if (msg.what == messageWhat) {
                        val mainActivity = activityRef?.get()
                        // If the activity has already been collected, the message is dropped and
                        // the pager is never set up.
                        mainActivity?.initViewPager()
                    }
                } catch (_: Exception) {
                }
            }
        }
    }
}
