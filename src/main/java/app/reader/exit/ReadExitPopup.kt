/*
 * Fills the views of an inflated PopupWindow layout with one of several content variants, chosen
 * from a reading duration, an ad-free key, VIP status and an ad position's config. showForAd and
 * showByDuration pick a type number and pass it to updateContent, which fills the views or, for
 * type 0, calls the listener's onExit without filling anything. reachedDailyLimit keeps a per-key
 * "date|count" string in MultiProcessPreferences to cap how often each path passes per day, and
 * calls updateContent(0) itself once a cap is hit. init must find the views before any of this
 * runs, and the listener must be set for type 0 to reach anyone.
 */
package app.reader.exit

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.ads.AdFreeManager
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import app.util.AppLogger
import app.util.AppUtils
import app.util.MultiProcessPreferences
import com.pelritec.readbook.bean.AdPositionBean
import java.lang.ref.WeakReference

class ReadExitPopup(context: Context) : PopupWindow(-1, -1) {
    private val context: Context =
        WeakReference(context).get()!!
    /**
     * Last type given to updateContent, stored even for 0 or unknown values; read from outside
     * through the companion's getExitType.
     */
    private var exitType: Int = 0
    private lateinit var rootView: View
    private var topIconView: ImageView? = null
    private var topDesView: TextView? = null
    private var sureExitView: TextView? = null
    private var bottomNameView: TextView? = null
    private var bottomContentView: TextView? = null
    private var loginView: TextView? = null
    private var closeView: ImageView? = null
    private var bottomLayout: LinearLayout? = null
    private var containerLayout: LinearLayout? = null
    /**
     * Stays null until setExitPageListener is called; updateContent(0) uses a safe call, so with
     * no listener the exit path does nothing.
     */
    private var exitPageListener: ExitPageListener? = null
    private val contextRef = WeakReference(context) //引用
    /**
     * 高亮:红色
     */
    fun highlightText(text: String, startWord: String, endWord: String): SpannableStringBuilder {
        // The builder is returned even on failure, so callers always get the full text, at worst
        // unstyled.
        val spannableStringBuilder = SpannableStringBuilder(text)
        try {
            val textColor = ColorStateList.valueOf(Color.parseColor("#FF514D"))
            // The span starts one character after the first match of startWord and ends at the
            // first match of endWord: for "a取bc嗨d", start = 1 + 1 = 2 and end = 4, so only "bc" is
            // coloured. A missing startWord gives start 0 and colours from the beginning.
            val start = text.indexOf(startWord) + 1
            // A missing endWord gives -1, and an end before start makes setSpan throw; both land
            // in the catch and leave the text plain.
            val end = text.indexOf(endWord)
            spannableStringBuilder.setSpan(
                TextAppearanceSpan(null, 0, 0, textColor, null), start,
                end, 33
            )
        } catch (e: Exception) {
           AppLogger.logException(e)
        }
        return spannableStringBuilder
    }

    /**
     * 绑定
     */
    //设置点击事件
    private fun bindClickListeners() {
        //关闭
        closeView!!.setOnClickListener(QuitConfirmClickListener(this))
        // The views must already have been found by init, since each !! throws otherwise.
        loginView!!.setOnClickListener(QuitPopupClickListener(this))
        // 确认退出
        sureExitView!!.setOnClickListener(ToggleClickListener(this))
    }

    /**
     * 更新内容
     */
    fun updateContent(exitType: Int) {
        // Stored before the switch, so listeners read the new type even when the switch returns
        // early or throws.
        this.exitType = exitType
        try {
            when (exitType) {
                0 -> {
                    // Type 0 means no content should show; control is handed to the listener and
                    // no view is touched.
                    exitPageListener?.onExit()
                    return
                }

                // Types 1 to 3 return early and so keep bottomLayout visible; 1 fills both the top
                // and bottom sections.
                1 -> {
                    containerLayout!!.visibility = View.VISIBLE
                    topIconView!!.setImageResource(DrawableRes.icon_read_exit_23_login)
                    val textOfTop =
                        context.getString(StringRes.read_exit_12_content)
                    topDesView!!.text = textOfTop
                    sureExitView!!.setBackgroundResource(DrawableRes.icon_read_exit_23_top_button)
                    sureExitView!!.text = context.getString(StringRes.liji_login)
                    sureExitView!!.setTextColor(Color.parseColor("#E63231"))
                    bottomNameView!!.text = context.getString(StringRes.read_exit_13_name)
                    bottomContentView!!.text = context.getString(StringRes.read_exit_13_content)
                    loginView!!.text = context.getString(StringRes.go_watch)
                    loginView!!.setBackgroundResource(DrawableRes.icon_read_exit_23_bottom_button)
                    loginView!!.setTextColor(Color.parseColor("#E63231"))
                    return
                }

                // Types 2 and 4 set the same highlighted text but differ in whether bottomLayout
                // is hidden afterwards.
                2 -> {
                    containerLayout!!.visibility = View.VISIBLE
                    val textOfTop =
                        context.getString(StringRes.read_exit_12_content)
                    bottomContentView!!.text = highlightText(textOfTop, "取", "嗨")
                    return
                }

                3 -> {
                    containerLayout!!.visibility = View.VISIBLE
                    bottomNameView!!.text = context.getString(StringRes.read_exit_13_name)
                    bottomContentView!!.text = context.getString(StringRes.read_exit_13_content)
                    loginView!!.text = context.getString(StringRes.go_watch)
                    return
                }

                // Types 4 and 5 fall out of the when and reach the line that hides bottomLayout.
                4 -> {
                    containerLayout!!.visibility = View.VISIBLE
                    val textOfTop =
                        context.getString(StringRes.read_exit_12_content)
                    bottomContentView!!.text = highlightText(textOfTop, "取", "嗨")
                }

                5 -> {
                    containerLayout!!.visibility = View.VISIBLE
                    topIconView!!.setImageResource(DrawableRes.icon_read_exit_23_login)
                    val textOfTop =
                        context.getString(StringRes.read_exit_12_content)
                    topDesView!!.text = textOfTop
                    sureExitView!!.setBackgroundResource(DrawableRes.icon_read_exit_23_top_button)
                    sureExitView!!.text = context.getString(StringRes.liji_login)
                    sureExitView!!.setTextColor(Color.parseColor("#E63231"))
                }

                else -> return
            }
            // Reached only by types 4 and 5. Any missing view throws here or above and is only
            // logged.
            bottomLayout!!.visibility = View.GONE
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * showForByTime
     */
    fun showByDuration(durationSeconds: Long) {
        try {
            // With the ad-free key set only readings under 5 * 60 * 60 = 18000 seconds (five
            // hours) pass, capped at three a day, and show type 4. Without it only readings of
            // five hours or more pass and show type 5, capped under a separate key.
            if (AdFreeManager.getInstance(context).isAdFreeKeySet()) {
                if (durationSeconds >= 5 * 60 * 60) {
                    return
                }
                // A true result has already triggered updateContent(0), so returning here still
                // notifies the listener.
                if (reachedDailyLimit("share_exit_read4_count", 3)) {
                    return
                }
                updateContent(4)
            } else {
                if (durationSeconds < 5 * 60 * 60) {
                    return
                }
                if (reachedDailyLimit("share_exit_read2_count", 3)) {
                    return
                }
                updateContent(5)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Each call that returns false also uses up one slot. With limit 3, calls on one day store
     * "D|1", "D|2", "D|3", and the fourth call returns true, so three calls pass per day.
     */
    private fun reachedDailyLimit(key: String, limit: Int): Boolean {
        try {
            val currentStr =
                MultiProcessPreferences.instance.getString(context, key, "")
            val todayStr = AppUtils.formatDate(System.currentTimeMillis())
            // A first-ever call seeds today's count at 1 and passes.
            if (TextUtils.isEmpty(currentStr)) {
                MultiProcessPreferences.instance
                    .putString(context, key, "$todayStr|1")
                return false
            }
            val str = currentStr!!.split("|")
            // A stored value without a separator passes every time and is never rewritten.
            if (str.size <= 1) {
                return false
            }
            val day = str[0]
            if (day == todayStr) {
                // A non-numeric count throws here; the catch logs it and the method passes
                // (false).
                val times = str[1].toInt() //次数
                if (times < limit) {
                    MultiProcessPreferences.instance
                        .putString(context, key, "$todayStr|${times + 1}")
                    return false
                }
                // The cap is reached: the exit path runs here, before the caller sees true.
                updateContent(0)
                return true
            }
            // A different stored date resets the count to 1 for today and passes.
            MultiProcessPreferences.instance
                .putString(context, key, "$todayStr|1")
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return false
    }

    /**
     * 是否满足时间
     */
    fun isDurationEligible(durationSeconds: Long): Boolean {
        // Mirrors the duration tests in showByDuration: true exactly when showByDuration would not
        // return early for the duration.
        val isAdFreeKeySet = AdFreeManager.getInstance(context).isAdFreeKeySet()
        return if (isAdFreeKeySet) {
            durationSeconds < 5 * 60 * 60
        } else {
            durationSeconds >= 5 * 60 * 60
        }
    }

    /**
     * showFor广告
     */
    fun showForAd(mAdPositionBean: AdPositionBean, durationSeconds: Long, isVip: Boolean) {
        try {
            val adPositionBeanConfig: AdPositionBean.ConfigBean? = mAdPositionBean.config
            // An ad config whose points value is "off" suppresses every variant and goes straight
            // to the exit path.
            if (null != adPositionBeanConfig && ("off" == adPositionBeanConfig.points)) {
                updateContent(0)
                return
            }
            // Non-VIP users with an eligible duration go to showByDuration and its three-per-day
            // caps instead of the five-per-day cap below.
            if (!isVip && isDurationEligible(durationSeconds)) {
                showByDuration(durationSeconds)
                return
            }
            if (reachedDailyLimit("share_exit_read_count", 5)) {
                return
            }
            // For non-VIP users this point is reached only with an ineligible duration, so they
            // get type 0 (key set, five hours or more) or type 2 (no key, under five hours). Only
            // VIP users can reach types 3 and 5 here. Example: isVip false, no key, 3600 seconds,
            // so not eligible, the cap passes and type 2 shows.
            val isAdFreeKeySet = AdFreeManager.getInstance(context).isAdFreeKeySet()
            if (isAdFreeKeySet) {
                if (durationSeconds >= 5 * 60 * 60) {
                    updateContent(0)
                } else {
                    updateContent(3)
                }
            } else {
                if (durationSeconds >= 5 * 60 * 60) {
                    updateContent(5)
                } else {
                    updateContent(2)
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun setExitPageListener(exitPageListener: ExitPageListener) {
        this.exitPageListener = exitPageListener
    }

    companion object {
        // Accessors of the popup's own fields for its click listeners.
        @JvmStatic
        fun getExitPageListener(popup: ReadExitPopup): ExitPageListener? = popup.exitPageListener

        @JvmStatic
        fun getExitType(popup: ReadExitPopup): Int = popup.exitType

        @JvmStatic
        fun getContext(popup: ReadExitPopup): Context = popup.context
    }

    /**
     * Within this class only onExit is called, from updateContent(0); the other callbacks are not
     * invoked here.
     */
    interface ExitPageListener {
        /**
         * 关闭
         */
        fun onDismiss()

        /**
         * 关闭
         */
        fun onClose()

        fun onLogin()

        /**
         * 退出
         */
        fun onExit()
    }

    init {
        rootView =
            LayoutInflater.from(context).inflate(LayoutRes.include_exite_read_page, null)
        // The inflated view becomes the popup's content before the lookups, and every field below
        // must be set before bindClickListeners dereferences them.
        contentView = rootView
        topIconView = rootView.findViewById(ViewIds.iv_read_exit_top_icon)
        topDesView = rootView.findViewById(ViewIds.tv_read_exit_top_des)
        sureExitView = rootView.findViewById(ViewIds.tv_read_book_sure_exit)
        bottomNameView = rootView.findViewById(ViewIds.tv_read_exit_bottom_name)
        bottomContentView = rootView.findViewById(ViewIds.tv_read_exit_bottom_content)
        loginView = rootView.findViewById(ViewIds.tv_read_book_login)
        closeView = rootView.findViewById(ViewIds.iv_read_exit_close)
        bottomLayout = rootView.findViewById(ViewIds.ll_exit_bottom)
        containerLayout = rootView.findViewById(ViewIds.ll_exit_read_container)
        bindClickListeners()
    }
}
