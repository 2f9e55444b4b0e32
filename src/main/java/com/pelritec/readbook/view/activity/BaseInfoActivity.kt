/*
 * Drives a profile-info screen that shows the user's sex label, avatar image and account name, and
 * opens a picture-choice popup. Setup runs in two stages: initParams inflates the layout and
 * records the "info_show" event, then initView calls the presenter and attaches the back, sex,
 * picture and name click listeners. The presenter answers through showUserUpdate, which fills the
 * three fields, and showPictures, which hides the loading overlay and opens the popup wired to
 * dialogListener. The companion's static accessors hand the presenter, handler, poll interval,
 * edit callback and the progress and sex-label methods to code outside the class. Every UI step
 * catches its exceptions and sends them to AppLogger.
 */
package com.pelritec.readbook.view.activity

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.res.R
import app.mvp2.ReadHistoryView
import app.presenter.MinePresenter
import app.view.PictureView
import app.ui.listener.BaseInfoBackListener
import app.ui.listener.BaseInfoEditCallback
import app.ui.listener.BaseInfoIconClickListener
import app.ui.listener.BaseInfoMessageHandler
import app.ui.listener.BaseInfoNickClickListener
import app.ui.listener.BaseInfoPictureCallback
import app.ui.listener.BaseInfoSexClickListener
import app.reader.exit.PicturePopup
import app.util.AppLogger
import app.analytics.Analytics
import com.pelritec.basemvp.impl.BaseActivity
import com.pelritec.readbook.bean.PictureBean
import com.pelritec.readbook.bean.UserBean
import com.squareup.picasso.Picasso

class BaseInfoActivity : BaseActivity<ReadHistoryView>(), PictureView {
    var currentSex: String = ""
    /**
     * Bound to the main looper; onDestroy drops whatever it still has queued.
     */
    var handler: BaseInfoMessageHandler = BaseInfoMessageHandler(this, Looper.getMainLooper())
    val pollInterval = 10
    var actionListener: BaseInfoEditCallback = BaseInfoEditCallback(this)
    var dialogListener: BaseInfoPictureCallback = BaseInfoPictureCallback(this)

    companion object {
        @JvmStatic
        fun getPresenter(activity: BaseInfoActivity): ReadHistoryView = activity.presenter

        @JvmStatic
        fun showSex(activity: BaseInfoActivity, index: Int) = activity.updateSexLabel(index)

        @JvmStatic
        fun callShowProgress(activity: BaseInfoActivity) = activity.showProgress()

        @JvmStatic
        fun getHandler(activity: BaseInfoActivity): BaseInfoMessageHandler = activity.handler

        @JvmStatic
        fun getPollInterval(activity: BaseInfoActivity): Int = activity.pollInterval

        @JvmStatic
        fun getActionListener(activity: BaseInfoActivity): BaseInfoEditCallback = activity.actionListener
    }

    /**
     * Plain pass-through to findViewById on every call; it returns null when the id is not in the
     * inflated layout.
     */
    fun findViewCached(id: Int): View? = findViewById(id)

    override fun createPresenter(): ReadHistoryView {
        return MinePresenter()
    }

    override fun getContext(): Context {
        return this
    }

    override fun finishView() {

    }

    /**
     * The layout must be set here, before initView, because every later findViewById depends on
     * it.
     */
    override fun initParams() {
        try {
            setContentView(R.layout.activity_base_info)
            statusBarColor = R.color.white
            lightStatusBar = true
            Analytics.EventTracker.getInstance(context).onEvent("info_show")
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * The popup is built fresh on each call, with the list passed straight through and
     * dialogListener as its callback.
     */
    override fun showPictures(mList: List<PictureBean.DataBean>) {
        try {
            // Without the overlay view the method returns before creating the popup, so nothing is
            // shown.
            if (findViewById<LinearLayout>(R.id.ll_progress) == null) return
            findViewById<LinearLayout>(R.id.ll_progress).visibility = View.GONE
            val sexPop = PicturePopup(this)
            sexPop.setPictureCallback(dialogListener)
            sexPop.setPictures(mList)
            // Anchored to the whole-screen container and centred with zero x and y offsets.
            sexPop.showAtLocation(findViewById<LinearLayout>(R.id.ll_base_info_whole), Gravity.CENTER, 0, 0)
        } catch (e: java.lang.Exception) {
            AppLogger.logException(e)
        }
    }

    override fun initView() {
        try {
            presenter.focusSearch()
            bindClickListeners()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun bindClickListeners() {
        try {
            findViewById<ImageView>(R.id.iv_base_info_back).setOnClickListener(BaseInfoBackListener(this))
            findViewById<LinearLayout>(R.id.ll_base_info_sex).setOnClickListener(BaseInfoSexClickListener(this))
            findViewById<LinearLayout>(R.id.ll_base_info_picture).setOnClickListener(BaseInfoIconClickListener(this))
            findViewById<LinearLayout>(R.id.ll_base_info_name).setOnClickListener(BaseInfoNickClickListener(this))
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Index 0 is chosen only when the sex text matches the compared literal exactly, and any other
     * value gives index 1. The avatar loads only for a non-empty picture URL, while the account is
     * always written to the name field.
     */
    override fun showUserUpdate(userBean: UserBean) {
        try {
            if (userBean.getData().sex.contentEquals("男生")) {
                updateSexLabel(0)
            } else updateSexLabel(1)
            if (!TextUtils.isEmpty(userBean.getData().picture))
                Picasso.get().load(userBean.getData().picture).into(findViewById<ImageView>(R.id.iv_base_info_picture))
            findViewById<TextView>(R.id.tv_base_info_name).text = userBean.getData().account
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun showUser(userBean: UserBean) {
    }

    /**
     * Shows an opaque white loading overlay with the loading text, after the same null guard that
     * showPictures uses.
     */
    fun showProgress() {
        try {
            if (findViewById<LinearLayout>(R.id.ll_progress) == null) return
            findViewById<LinearLayout>(R.id.ll_progress).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_progress).setBackgroundColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tv_progress_des).text = getString(R.string.loading)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Passing null removes every pending callback and message, so none can run against the
            // destroyed activity; any failure here is swallowed without logging.
            handler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {

        }
    }

    /**
     * Index 0 shows R.string.nan, and any other value, including negatives, shows R.string.nv.
     */
    fun updateSexLabel(newIndex: Int) {
        try {
            if (newIndex == 0) findViewById<TextView>(R.id.tv_base_info_sex).text =
                getString(R.string.nan) else findViewById<TextView>(R.id.tv_base_info_sex).text = getString(R.string.nv)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }
}
