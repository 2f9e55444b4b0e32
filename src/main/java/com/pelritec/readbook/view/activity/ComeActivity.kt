/*
 * Runs the app's entry screen. On a first launch it shows an intro image, otherwise a splash ad;
 * it then decides whether to show the agreement panel, request permissions or move on to
 * MainActivity. initView posts one of two delayed messages to the shared SplashHandler, whose
 * handleMessage calls back into showSplashResult or openMainActivity through a weak activity
 * reference. Two flags read from SharedPrefs at startup, firstLaunch and policyAgreed, choose the
 * branches. onDestroy drops pending messages so no delayed step runs after the screen is gone.
 */
package com.pelritec.readbook.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.AdConfig
import app.ads.AnalyticsManager
import app.mvp2.TtsView
import app.presenter.PreferencePresenter
import app.view.SimpleBaseView as CzsBaseView
import app.ui.listener.ComeAdTypeListener
import app.ui.listener.ComeShareClickListener
import app.ui.listener.ComeSplashAdListener
import app.ui.listener.ComeXiryiClickListener
import app.ui.listener.PrivacyLinkSpan
import app.ui.listener.ServiceLinkSpan
import app.reader.exit.PrivacyPopup
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import ads.hd.banner.SplashAdManager
import app.util.AppLogger
import app.util.AppUtils
import app.util.SharedPrefs
import app.util.StatusBarHelper as StatusBarUtils
import app.analytics.Analytics
import com.pelritec.basemvp.impl.BaseActivity
import java.lang.ref.WeakReference
import java.util.ArrayList

class ComeActivity : BaseActivity<TtsView>(), CzsBaseView {
    private var splashAd: SplashAdManager? = null
    /**
     * Read once in initView from share_xiryi_ok, defaulting to false. The timeout message, the
     * permission result and showSplashResult all branch on it.
     */
    private var policyAgreed: Boolean = false
    /**
     * True until share_first_come is written false, which openTab does. While it is true, the
     * intro image replaces the splash ad.
     */
    private var firstLaunch: Boolean = false
    var analytics: AnalyticsManager? = null
    /**
     * Pairs with onResumeJump to defer a jump. onPause clears it, and a jump request arriving
     * while paused sets it. The next onResume then sees it set and performs the jump.
     */
    private var resumed = false
    private var xieyiLayout: LinearLayout? = null
    /**
     * Stays null until the agreement stub is inflated, so every use goes through a safe call.
     */
    var xieyiContainer: LinearLayout? = null
    private var xieyiDesc: TextView? = null
    private var xieyiNotButton: TextView? = null
    private var xieyiOkButton: TextView? = null
    private val popupListener = ComeAdTypeListener(this)
    private val privacySpan = ServiceLinkSpan(this)
    private val userAgreementSpan = PrivacyLinkSpan(this)
    private val adListener = ComeSplashAdListener(this)

    override fun getContext(): Context = this

    fun findViewCached(id: Int): View? = findViewById(id)

    override fun initView() {
        // Opened from the launcher on top of an existing task: leave through the splash screen instead
        try {
            AppLogger.logDebug("isTaskRoot " + isTaskRoot)
            if (!isTaskRoot) {
                val intent = intent
                if (intent.hasCategory("android.intent.category.LAUNCHER")) {
                    val action = intent.action
                    if (action != null && action.contentEquals("android.intent.action.MAIN")) {
                        // With ads off the activity only finishes, leaving the existing task in
                        // front. With ads on it first starts SplashActivity with the given flags.
                        if (AdConfig.getInstance().isEnabled()) {
                            val intent1 = Intent(this, SplashActivity::class.java)
                            intent1.flags = 67108864 or 268435456
                            startActivity(intent1)
                        }
                        finish()
                        return
                    }
                }
            }
        } catch (ignored: Exception) {
        }

        try {
            // The handler lives in the companion, so the newest ComeActivity replaces any earlier
            // one's handler and weak reference.
            handler = SplashHandler(this)
            firstLaunch = isFirstLaunch()
            policyAgreed = SharedPrefs.getBoolean(getContext(), "share_xiryi_ok", false)
            if (firstLaunch) {
                val imgLayout: LinearLayout = findViewById(ViewIds.ll_come_img)
                imgLayout.visibility = View.VISIBLE
                // 3000 ms later MSG_JUMP calls showSplashResult. The return skips the ad request
                // entirely on a first launch.
                handler!!.sendEmptyMessageDelayed(MSG_JUMP, 3000)
                return
            }
            val adLayout: FrameLayout = findViewById(ViewIds.fl_splash_ad)
            adLayout.visibility = View.VISIBLE
            splashAd = SplashAdManager()
            splashAd!!.setAdListener(adListener)
            val adContainer: FrameLayout = findViewById(ViewIds.fl_splash_ad)
            splashAd!!.show(this, adContainer)
            // After 5000 ms MSG_TIMEOUT fires unless it is removed first. It goes to MainActivity
            // when the policy is agreed and to showSplashResult otherwise.
            handler!!.sendEmptyMessageDelayed(MSG_TIMEOUT, 5000)
            analytics = AnalyticsManager.getInstance(getContext())
            analytics!!.trackEvent("ad_request_open_screen")
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun createPresenter(): TtsView? = PreferencePresenter()

    override fun initParams() {
        try {
            // This runs before setContentView because window features must be requested before
            // content is added.
            requestWindowFeature(1)
            window.setFlags(1024, 1024)
            setContentView(LayoutRes.activity_come)

            Analytics.EventTracker.getInstance(getContext()).logEvent("landing_show")
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Collects only the permissions not yet granted, so a second run asks only for the remainder.
     * When all three are already granted no request is made, and onRequestPermissionsResult is not
     * called. checkSelfPermission needs API 23, which both callers check first.
     */
    private fun requestPhonePermissions() {
        try {
            val permissions = ArrayList<String>()

            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE)
            }

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }

            if (permissions.size != 0) {
                val loc = arrayOfNulls<String>(permissions.size)
                permissions.toArray(loc)
                // Request code 1024 is the value onRequestPermissionsResult matches.
                requestPermissions(loc, 1024)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            findViewById<FrameLayout>(ViewIds.fl_splash_ad)?.removeAllViews()
            splashAd?.destroy()
            // Dropping pending messages stops a delayed MSG_JUMP or MSG_TIMEOUT from calling into
            // this finished activity. Nulling the companion field makes getHandler return null
            // afterwards.
            handler?.let {
                it.removeCallbacksAndMessages(null)
                handler = null
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1024) {
            try {
                // Grant and denial lead to the same outcome: the result arrays are not inspected,
                // only the two startup flags.
                if (!firstLaunch && policyAgreed) {
                    openMainActivity()
                }
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first onResume after creation only arms the flag, so the launch itself does not
        // trigger a jump.
        if (resumed) {
            onResumeJump()
        }
        resumed = true
    }

    /**
     * Handles both timer messages. On a first launch without agreement it inflates the panel and
     * tints the status bar. A later launch without agreement shows the panel and asks for
     * permissions, and a later launch with agreement goes straight to MainActivity.
     */
    fun showSplashResult() {
        try {
            val imgLayout: LinearLayout = findViewById(ViewIds.ll_come_img)
            imgLayout.visibility = View.GONE

            if (!policyAgreed) {
                inflateXieyiView()
                showXieyiText()
                Analytics.EventTracker.getInstance(getContext()).logEvent("welcome_show")
            }
            if (firstLaunch) {
                applyXieyiStatusBar()
                Analytics.EventTracker.getInstance(getContext()).logEvent("preference_show")
            } else if (!policyAgreed) {
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPhonePermissions()
                }
            } else {
                openMainActivity()
                xieyiContainer?.visibility = View.GONE
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Clears the first-launch flag before leaving, so the next start takes the splash ad path.
     * pager_index is fixed at 1, while index picks the inner page.
     */
    fun openTab(index: Int) {
        try {
            SharedPrefs.putBoolean(getContext(), "share_first_come", false)
            val intent = Intent(getContext(), MainActivity::class.java)
            intent.putExtra("pager_index", 1)
            intent.putExtra("ma_pager_index", index)
            startActivity(intent)
            finish()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Runs after the agreement panel closes. A first launch stays here to tint the bar and ask for
     * permissions, while a later launch moves on.
     */
    fun onXieyiDismissed() {
        try {
            xieyiContainer?.visibility = View.GONE
            if (firstLaunch) {
                applyWhiteStatusBar()
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPhonePermissions()
                }
            } else {
                openMainActivity()
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun applyWhiteStatusBar() {
        try {
            val statusBar = StatusBarUtils.with(this)
            statusBar.setBackgroundDrawable(resources.getDrawable(DrawableRes.shape_rectangle_white))
            statusBar.apply()
            AppUtils.setStatusBarMode(this, true)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun showXieyiText() {
        try {
            val spannableStringBuilder = SpannableStringBuilder()
            val des = getString(StringRes.xieyi_des)
            spannableStringBuilder.append(des)
            // The first and the last 《 open the two clickable document titles
            val privacyIndex = des.indexOf("《")
            // If the first 《 is at index 5, the span covers indices 6 through 15, ten characters.
            // A string too short for either range makes setSpan throw, and the empty catch then
            // leaves the description without text.
            spannableStringBuilder.setSpan(privacySpan, privacyIndex + 1, privacyIndex + 11, 33)
            val userAgreementIndex = des.lastIndexOf("《")
            spannableStringBuilder.setSpan(userAgreementSpan, userAgreementIndex + 1, userAgreementIndex + 13, 33)
            val descView = xieyiDesc
            // LinkMovementMethod is what lets the clickable spans receive taps.
            descView?.movementMethod = LinkMovementMethod.getInstance()
            descView?.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Turns a relative page path into an absolute address on the service host and opens it in
     * WebViewActivity under the web_url extra.
     */
    fun openWeb(url: String) {
        var webUrl = url
        try {
            val intent = Intent(getContext(), WebViewActivity::class.java)
            webUrl = if (url.contentEquals("web/privacy.html")) {
                "https://api.novel.example/$url"
            } else {
                "https://api.novel.example/$url"
            }
            intent.putExtra("web_url", webUrl)
            startActivity(intent)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    private fun inflateXieyiView() {
        try {
            // A ViewStub can be inflated only once, so the cached layout guards against repeated
            // calls from showSplashResult.
            if (xieyiLayout != null) return
            val viewStub: ViewStub = findViewById(ViewIds.view_stub_xieyi)
            val inflated = viewStub.inflate() as LinearLayout
            xieyiLayout = inflated
            xieyiContainer = inflated.findViewById(ViewIds.ll_come_xieyi)
            xieyiDesc = inflated.findViewById(ViewIds.tv_come_xieyi_des)
            xieyiNotButton = inflated.findViewById(ViewIds.tv_come_xieyi_not)
            xieyiOkButton = inflated.findViewById(ViewIds.tv_come_xieyi_ok)
            xieyiNotButton!!.setOnClickListener(ComeShareClickListener(this))
            xieyiOkButton!!.setOnClickListener(ComeXiryiClickListener(this))
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Mirrors applyWhiteStatusBar, using the agreement background and passing the opposite mode
     * flag to setStatusBarMode.
     */
    fun applyXieyiStatusBar() {
        try {
            val statusBar = StatusBarUtils.with(this)
            statusBar.setBackgroundDrawable(resources.getDrawable(DrawableRes.shape_rectangle_xieyi))
            statusBar.apply()
            AppUtils.setStatusBarMode(this, false)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Defaults to true, so a fresh install counts as a first launch until openTab writes false.
     */
    private fun isFirstLaunch(): Boolean = SharedPrefs.getBoolean(getContext(), "share_first_come", true)

    fun onResumeJump() {
        try {
            // A call while paused only sets the flag. The following onResume then calls this again
            // and sends the message. Example: onPause clears it, a call here sets it, then
            // onResume jumps.
            if (!resumed) {
                resumed = true
                return
            }
            // Sent immediately rather than delayed, and it ends in showSplashResult.
            handler!!.sendEmptyMessage(MSG_JUMP)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    private fun openMainActivity() {
        try {
            val intent = Intent(getContext(), MainActivity::class.java)
            intent.putExtra("pager_index", 0)
            startActivity(intent)
            finish()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun showPopup() {
        // Does nothing after the first launch.
        if (firstLaunch) {
            val popup = PrivacyPopup(this)
            popup.setListener(popupListener)
            popup.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
        }
    }

    companion object {
        /**
         * Lives at companion level, so it outlives any one activity until onDestroy nulls it.
         */
        private var handler: SplashHandler? = null
        /**
         * Weak so a pending message does not keep a destroyed activity in memory, which means
         * get() may return null.
         */
        private var activityRef: WeakReference<ComeActivity>? = null
        /**
         * Both sender and handler read these at the time of use, so they must stay distinct for
         * the when below to tell them apart.
         */
        var MSG_JUMP = 10
        var MSG_TIMEOUT = 20

        /**
         * These static helpers expose private members of a given ComeActivity to code outside the
         * class. handleResume and handleDelayMessage both reduce to onResumeJump.
         */
        @JvmStatic
        fun getHandler(): Handler? = handler

        @JvmStatic
        fun getTimeoutMsg(): Int = MSG_TIMEOUT

        @JvmStatic
        fun getAnalytics(activity: ComeActivity): AnalyticsManager? = activity.analytics

        @JvmStatic
        fun getPresenter(activity: ComeActivity): TtsView = activity.presenter

        @JvmStatic
        fun getXieyiContainer(activity: ComeActivity): LinearLayout? = activity.xieyiContainer

        @JvmStatic
        fun isPolicyAgreed(activity: ComeActivity): Boolean = activity.policyAgreed

        @JvmStatic
        fun openMainDirect(activity: ComeActivity) = activity.openMainActivity()

        @JvmStatic
        fun handleResume(activity: ComeActivity) = activity.onResumeJump()

        @JvmStatic
        fun handleDelayMessage(activity: ComeActivity) = activity.onResumeJump()

        @JvmStatic
        fun handleOpenMain(activity: ComeActivity, index: Int) = activity.openTab(index)

        @JvmStatic
        fun refreshXieyi(activity: ComeActivity) = activity.onXieyiDismissed()

        @JvmStatic
        fun showPrivacyPopup(activity: ComeActivity) = activity.showPopup()

        @JvmStatic
        fun openWebPage(activity: ComeActivity, url: String) = activity.openWeb(url)

        // MSG_JUMP follows the intro image, MSG_TIMEOUT follows the splash ad request
        class SplashHandler(activity: ComeActivity) : Handler() {
            // The no-argument Handler constructor binds to the creating thread's looper, the main
            // thread when built in initView. Each new handler overwrites the shared reference, so
            // messages reach the newest ComeActivity.
            init {
                activityRef = WeakReference(activity)
            }

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                try {
                    when (msg.what) {
                        MSG_JUMP -> {
                            // A cleared reference makes the !! throw, and the catch below logs it.
                            activityRef!!.get()!!.showSplashResult()
                        }
                        MSG_TIMEOUT -> {
                            // Unlike MSG_JUMP, a cleared reference is checked here and the message
                            // is dropped silently.
                            if (activityRef!!.get() != null) {
                                if (activityRef!!.get()!!.policyAgreed) {
                                    activityRef!!.get()!!.openMainActivity()
                                } else {
                                    activityRef!!.get()!!.showSplashResult()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.logException(e)
                }
            }
        }
    }
}
