/*
 * Shows one web page inside the app and connects it to native screens, sharing and a video-backed
 * lottery. initView builds the WebView, reads the URL, cookie and key from the launching Intent,
 * creates the shared handler and calls loadCurrentPage. loadCurrentPage picks a title and side
 * effects from the URL, loads the page and queues an 8-second check that shows the network-error
 * panel if loading is unfinished. Companion static helpers let the listener and client classes
 * reach members and route page schemes into handleInviteScheme and handleLotteryScheme. Presenter
 * callbacks send results back into the page through javascript: URLs. A login round trip with
 * request code 7 ends in onActivityResult, which reloads the page with a fresh cookie.
 */
package com.pelritec.readbook.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.util.AppLogger
import app.util.NetworkUtils
import app.util.QrCodeGenerator
import app.util.SharedPrefs

import app.ads.CacheStore
import app.ads.ShareController

import app.mvp2.ReaderMenuView
import app.presenter.WheelVideoPresenter
import app.view.XMView

import app.ui.listener.WebViewBackKeyListener
import app.ui.listener.WebViewShareDialogListener
import app.ui.listener.WebViewRefreshListener
import app.ui.listener.WebViewClickListener
import app.ui.listener.WebInviteBottomWay2Click
import app.ui.listener.WebInviteBottomWay1Click
import app.ui.listener.WebInviteBottomWay3Click
import app.ui.listener.WebInviteBottomWay4Click
import app.ui.listener.WebInviteButtonWay2Click
import app.ui.listener.WebInviteButtonWay1Click
import app.ui.listener.InviteShareClickListener
import app.ui.listener.WebViewShareClickListener
import app.ui.listener.WebViewChromeClient
import app.ui.listener.WebViewActivityClient

import app.widget.NetworkErrorDialog
import app.widget.ToastHook

import app.analytics.Analytics

import com.pelritec.basemvp.impl.BaseActivity
import app.res.R
import com.pelritec.readbook.bean.XMBean
import com.pelritec.readbook.widget.MHanSeriFontTextView

import java.io.File
import java.lang.ref.WeakReference
import java.net.URLDecoder

class WebViewActivity : BaseActivity<ReaderMenuView>(), XMView {
    /**
     * Created in initWebView and set to null by closeWebView after destroy, so later callbacks
     * must check for null.
     */
    var webView: WebView? = null
    /**
     * Read from the "web_url" extra; loadCurrentPage, onActivityResult, closeWebView and
     * showInviteShare dereference it with !!, so a missing URL throws inside their try blocks.
     */
    var webUrl: String? = null
    /**
     * Written by showInviteShare, which only takes a stored path whose file exists, and by
     * showTitle; dispatchShare and getSharePath read it.
     */
    var sharePath = ""

    /**
     * Set by a "startPlay" command in handleLotteryScheme; showMessage forwards a result only
     * while this is true and then clears it, so each start yields at most one playBack call.
     */
    private var lotteryPlayPending: Boolean = false
    /**
     * Comes from the Intent extra, from a login result, or from the stored "share_phpssid"
     * fallback in syncCookies; it is written as a cookie string for the page URL.
     */
    var cookie: String = ""
    /**
     * Only used as an argument to presenter.saveReaderPosition, together with cookie.
     */
    var encKey: String = ""
    var webViewClient: WebViewActivityClient = WebViewActivityClient(this)
    /**
     * Holds the last type passed to showPlayUrl and starts as "success"; getVideoState exposes it.
     */
    var videoState: String? = "success"
    var chromeClient: WebViewChromeClient = WebViewChromeClient(this)
    var keyListener: WebViewBackKeyListener = WebViewBackKeyListener(this)
    /**
     * The order matters: the WebView must exist before a page loads, and shareHandler must be
     * assigned before loadCurrentPage, which queues the error check on it. Any exception logs and
     * skips the remaining steps.
     */
    override fun initView() {
        initWebView()

        try {
            if (intent != null) {
                webUrl = intent.getStringExtra("web_url")
                if (intent.hasExtra("cookie")) {
                    cookie = intent.getStringExtra("cookie")
                }
                if (intent.hasExtra("enkey")) {
                    encKey = intent.getStringExtra("enkey")
                }
            }

            // shareHandler is a companion field shared by all instances, and constructing it
            // points activityRef at this activity, so the most recently created activity receives
            // handler messages.
            shareHandler = ActivityHandler(this)
            loadCurrentPage()
            bindClickListeners()

        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * There are two share rows: the bottom panel (ll_share_*) and the invite dialog (*_invite). If
     * a lookup fails, the catch block stops binding all later listeners.
     */
    private fun bindClickListeners() {
        try {
            findViewById<LinearLayout>(R.id.ll_web_back).setOnClickListener(  WebViewClickListener(this));


            findViewById<LinearLayout>(R.id.ll_share_wechat_quan)
                .setOnClickListener(WebInviteBottomWay2Click(this))
            findViewById<LinearLayout>(R.id.ll_share_wechat)
                .setOnClickListener(WebInviteBottomWay1Click(this))
            findViewById<LinearLayout>(R.id.ll_share_qq)
                .setOnClickListener(WebInviteBottomWay3Click(this))
            findViewById<LinearLayout>(R.id.ll_share_qq_zone)
                .setOnClickListener(WebInviteBottomWay4Click(this))

            findViewById<LinearLayout>(R.id.ll_share_wechat_quan_invite)
                .setOnClickListener(WebInviteButtonWay2Click(this))
            findViewById<LinearLayout>(R.id.ll_share_wechat_invite).setOnClickListener(
                WebInviteButtonWay1Click(this)
            )
            findViewById<LinearLayout>(R.id.ll_share_qq_invite).setOnClickListener(
                InviteShareClickListener(this)
            )
            findViewById<LinearLayout>(R.id.ll_share_qq_zone_invite).setOnClickListener(
                WebViewShareClickListener(this)
            )
            findViewById<TextView>(R.id.tv_invite_cancel).setOnClickListener(  WebViewShareDialogListener(this))

            findViewById<TextView>(R.id.tv_network_error_refresh).setOnClickListener(
                WebViewRefreshListener(this))
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }


    /**
     * When offline it shows the error panel and returns without loading. Otherwise it clears the
     * panel and sets the title from the first matching URL fragment. For a URL containing
     * "web/rotate.html" it binds the presenter, syncs cookies before loadUrl so the request
     * carries them, and tracks "wheel_show".
     */
    fun loadCurrentPage() {
        try {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                finishView()
                return
            }
            hideNetworkError()
            var title = ""
            val currentUrl = webUrl

            // The first match wins. contains matches the fragment anywhere in the URL, so the
            // order of these checks decides overlapping cases.
            if (currentUrl!!.contains("web/service.html")) {
                title = context.getString(R.string.service)
                Analytics.getInstance(context).track("agreement_show")
            } else if (currentUrl.contains("web/web/ruleFriend.html")) {
                title = context.getString(R.string.ruleFriend)
            } else if (currentUrl.contains("web/ruleHaidou.html")) {
                title = context.getString(R.string.ruleHaidou)
            } else if (currentUrl.contains("web/ruleShopping.html")) {
                title = context.getString(R.string.ruleShopping)
            } else if (currentUrl.contains("web/ruleSignIn.html")) {
                title = context.getString(R.string.ruleSignIn)
            } else if (currentUrl.contains("web/inviteFriends.html")) {
                title = context.getString(R.string.inviteFriends)
                showInviteShare()
            } else if (currentUrl.contains("web/rotate.html")) {
                title = context.getString(R.string.rotate)
                presenter.bindReaderActivity(this)
                syncCookies(currentUrl)
                Analytics.getInstance(context).track("wheel_show")
            } else if (currentUrl.contains("web/privacy.html")) {
                title = context.getString(R.string.privacy)
                Analytics.getInstance(context).track("private_show")
            } else if (currentUrl.startsWith("https://www.baidu.com/s?wd=")) {
                title = currentUrl.replace("https://www.baidu.com/s?wd=", "")
            } else if (currentUrl.startsWith("http://www.xmkanshu.com/?fr=weixiangwapgzh")) {
                title = context.getString(R.string.pay_charge)
                // For this URL the cookie and key go to the presenter, and the check below skips
                // loadUrl, so this method loads no page.
                presenter.saveReaderPosition(cookie, encKey)
            }

            val textView = findViewById<MHanSeriFontTextView>(R.id.tv_webview_name)
            textView.text = title
            if (!currentUrl.startsWith("http://www.xmkanshu.com/?fr=weixiangwapgzh")) {
                webView!!.loadUrl(currentUrl)
            }


            // After 8000 ms the handler shows the error panel if progress is still below 100.
            // Every call, including a refresh, queues another check, and earlier pending checks
            // are not removed.
            if (shareHandler != null) {
                shareHandler!!.sendEmptyMessageDelayed(errorCheckMessage, 8000)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Builds the WebView in code and adds it to ll_webview. With JavaScript on, the page can call
     * the functions that showPlayUrl and showMessage invoke.
     */
    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    fun initWebView() {
        try {
            webView = WebView(context)
            webView!!.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

            val webSettings = webView!!.settings
            webSettings.javaScriptEnabled = true
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.defaultTextEncodingName = "utf-8"
            // With no cache, every load fetches fresh content, so the page reflects the cookie set
            // just before.
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            webView!!.webViewClient = webViewClient
            findViewById<LinearLayout>(R.id.ll_webview).addView(webView)
            webView!!.webChromeClient = chromeClient
            webView!!.setOnKeyListener(keyListener)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun initParams() {
        try {
            // initWebView and bindClickListeners look up views in this layout, so it must be set
            // before they run.
            setContentView(R.layout.activity_webview)
            statusBarColor = R.color.white
            lightStatusBar = true
        } catch (e: Exception) {
        }
    }

    override fun createPresenter(): ReaderMenuView {
        return WheelVideoPresenter()
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Both helpers call findViewById on every call; nothing is stored.
     */
    fun findCachedView(id: Int): View? = findViewById(id)

    fun findViewCached(id: Int): View? = findViewById(id)

    override fun showXmInfo(xmBean: XMBean) {
        try {
            // Presenter callback: replaces the current page with the URL in xmBean.data.
            webView!!.loadUrl(xmBean.data)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }



    override fun showPlayUrl(type: String) {
        try {
            // The type is stored before the null check, so getVideoState reflects it even after
            // the WebView is destroyed.
            videoState = type
            AppLogger.logDebug("videoLoadBack $type")

            if (webView == null) {
                return
            }

            // Calls the page's videoLoadBack function with the type as a quoted string argument.
            webView!!.loadUrl("javascript:videoLoadBack('$type')")
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun onPlayStop() {
        // Request code 7 routes the login result to onActivityResult.
        openLoginPage()
    }

    /**
     * Back navigates the page history first and closes only when there is none. It returns true
     * when handled, and false if the WebView is null and the !! throws, which leaves the key
     * unconsumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (webView!!.canGoBack()) {
                    webView!!.goBack()
                } else {
                    closeWebView()
                }
                return true
            } catch (e: Exception) {
                return false
            }
        }
        return false
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)

            // Only the login launched by openLoginPage uses request code 7.
            if (requestCode != 7) return

            // Any result other than 8, including a cancelled login, finishes this screen. On 8 it
            // takes the returned cookie if present, re-syncs cookies for webUrl, reloads the page
            // and sets "needRefreshMy" in CacheStore.
            if (resultCode != 8) {
                finish()
                return
            }


            if (data != null && data.hasExtra("cookie")) {
                cookie = data.getStringExtra("cookie")
            }

            val url = webUrl!!

            syncCookies(url)
            webView!!.loadUrl(url)

            CacheStore.getInstance().put("needRefreshMy", true)
        } catch (ignore: Exception) {
        }
    }

    override fun showMessage(type: String) {
        try {
            // A result that arrives without a pending startPlay is dropped.
            if (!lotteryPlayPending) {
                lotteryPlayPending = false
                return
            }

            AppLogger.logDebug("playBack $type")
            webView!!.loadUrl("javascript:playBack('$type')")
            // Besides the page callback, "fail" also shows a native network-error dialog.
            if (type == "fail") {
                NetworkErrorDialog().show(context)
            }

            lotteryPlayPending = false
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }


    /**
     * An empty cookie falls back to the stored "share_phpssid" value, whose default is "". Because
     * every existing cookie is removed first, only this one remains afterwards; a cookie "a=b" is
     * stored as "a=b;path=/;".
     */
    private fun syncCookies(url: String) {
        try {
            if (TextUtils.isEmpty(cookie)) {
                val phpssid =
                    SharedPrefs.getString(context, "share_phpssid", "")
                cookie = phpssid!!
            }
            //同步Cookie
            val instance = CookieManager.getInstance()
            instance.removeSessionCookie()
            instance.removeAllCookie()
            // API 21 and later clear cookies asynchronously and flush; older versions use
            // CookieSyncManager instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                instance.removeSessionCookies(null)
                instance.flush()
            } else {
                instance.removeSessionCookie()
                CookieSyncManager.getInstance().sync()
            }

            instance.setAcceptCookie(true)
            //设置cookie
            instance.setCookie(url, "$cookie;path=/;")
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }


    private fun openLoginPage() {
        try {
            val login = Intent(context, LoginActivity::class.java)
            startActivityForResult(login, 7)
        } catch (ignore: Exception) {
        }
    }

    fun closeWebView() {
        try {
            // Result code 18 is set only for the rotate page. Destroying the WebView and setting
            // it to null makes the pending error check and showPlayUrl skip their work.
            if (webUrl!!.contains("web/rotate.html")) setResult(18)
            if (webView != null) {
                webView!!.removeAllViews()
                webView!!.destroy()
                webView = null
            }
            finish()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * 网页加载失败 提示网络请求
     */
    override fun finishView() {
        try {
            // Shows the error panel and divider and replaces the title with not_network. This runs
            // when loadCurrentPage finds no network and when the delayed check sees progress below
            // 100.
            val webview = findViewById<LinearLayout>(R.id.ll_network_error_container)
            webview.visibility = View.VISIBLE
            this.findViewById<View>(R.id.view_record_split).visibility = View.VISIBLE
            findViewById<MHanSeriFontTextView>(R.id.tv_webview_name).text =
                getString(R.string.not_network)
        } catch (e: Exception) {
        }
    }

    /**
     * The default 0 matches no mode, so dispatchShare does nothing until a caller sets a target
     * through setShareTarget.
     */
    var shareTarget: Int = 0
    val shareModeA = 1
    val shareModeB = 2
    val shareModeC = 3
    val shareModeD = 4

    companion object {
        /**
         * Held weakly so the static handler does not keep a finished activity alive; each new
         * ActivityHandler replaces it.
         */
        var activityRef: WeakReference<WebViewActivity>? = null
        @JvmStatic var shareHandler: ActivityHandler? = null

        class ActivityHandler(activity: WebViewActivity) : Handler(
            Looper.getMainLooper()
        ) {
            init {
                activityRef = WeakReference<WebViewActivity>(activity)
            }

            /**
             * For posterMessage it shows a toast and gives the fl_share_haibao container to
             * presenter.addReaderView; showTitle later hides that same container. For
             * errorCheckMessage it shows the error panel if the page is still below 100 percent
             * progress.
             */
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                try {
                    val activityRef1 = activityRef ?: return
                    val activity = activityRef1.get()

                    if (activity == null) return

                    if (msg.what == posterMessage) {
                        ToastHook.showCenteredToast(activity, "正在生成分享海报", 0)

                        val fl =
                            activity.findViewById<FrameLayout>(R.id.fl_share_haibao)!!
                        activity.presenter.addReaderView(fl)

                    } else if (msg.what == errorCheckMessage) {
                        val webView1 = activity.webView

                        if (webView1 == null) return

                        if (webView1.progress < 100) {
                            activity.finishView()
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.logException(e)
                }
            }
        }

        // 生成海报
        var posterMessage = 10

        /**
         * Static accessors that let the listener and client classes reach members of this
         * activity.
         */
        @JvmStatic fun getPresenter(a: WebViewActivity): ReaderMenuView = a.presenter
        @JvmStatic fun getWebView(a: WebViewActivity): WebView? = a.webView
        @JvmStatic fun getWebUrl(a: WebViewActivity): String? = a.webUrl
        @JvmStatic fun getSharePath(a: WebViewActivity): String = a.sharePath
        @JvmStatic fun getVideoState(a: WebViewActivity): String? = a.videoState
        @JvmStatic fun setShareTarget(a: WebViewActivity, target: Int) { a.shareTarget = target }
        @JvmStatic fun getShareModeA(a: WebViewActivity): Int = a.shareModeA
        @JvmStatic fun getShareModeB(a: WebViewActivity): Int = a.shareModeB
        /**
         * The way accessors remap modes: way 1 gives 3 (openPath), way 2 gives 4, way 3 gives 1
         * and way 4 gives 2.
         */
        @JvmStatic fun getWay1ShareTarget(a: WebViewActivity): Int = a.shareModeC
        @JvmStatic fun getWay2ShareTarget(a: WebViewActivity): Int = a.shareModeD
        @JvmStatic fun getWay3ShareTarget(a: WebViewActivity): Int = a.shareModeA
        @JvmStatic fun getWay4ShareTarget(a: WebViewActivity): Int = a.shareModeB
        @JvmStatic fun dispatchShareStatic(a: WebViewActivity, target: Int, path: String) = a.dispatchShare(target, path)
        @JvmStatic fun closeFromActivity(a: WebViewActivity) = a.closeWebView()
        @JvmStatic fun handleInviteStatic(a: WebViewActivity, url: String) = a.handleInviteScheme(url)
        @JvmStatic fun handleLotteryStatic(a: WebViewActivity, url: String) = a.handleLotteryScheme(url)
        @JvmStatic fun updateTitleStatic(a: WebViewActivity, url: String) = a.updateTitleFromSearch(url)
        @JvmStatic fun hideNetworkStatic(a: WebViewActivity) = a.hideNetworkError()
        @JvmStatic fun loadPageStatic(a: WebViewActivity) = a.loadCurrentPage()

        // 错误监听
        @JvmStatic var errorCheckMessage = 20
    }

    /**
     * Maps the target to a ShareController call; for example, 2 calls shareImageCardList(this,
     * path). Unknown targets do nothing, and exceptions are swallowed.
     */
    fun dispatchShare(shareTarget: Int, sharePath: String) {
        try {
            if (shareTarget == shareModeA) {
                ShareController.getInstance().shareImageCard(this, sharePath)
            } else if (shareTarget == shareModeB) {
                ShareController.getInstance().shareImageCardList(this, sharePath)
            } else if (shareTarget == shareModeC) {
                ShareController.getInstance().openPath(this.context, sharePath)
            } else if (shareTarget == shareModeD) {
                ShareController.getInstance().openPathWithFlag(this.context, sharePath)
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Presenter callback: it hides the poster container, stores the path and shares it with the
     * current shareTarget, so the target must be set before this arrives.
     */
    override fun showTitle(path: String) {
        try {
            val f =
                this.findViewById<FrameLayout>(R.id.fl_share_haibao)
            f.visibility = View.GONE

            sharePath = path

            dispatchShare(shareTarget, sharePath)
        } catch (ignore: Exception) {
        }
    }

    /**
     * Runs only for the two search host prefixes. It decodes the whole URL first and takes the
     * text after the first "word=" up to the next "&"; "...s?word=cats&pn=2" gives "cats". An
     * encoded "&" inside the keyword therefore also ends it, and an empty keyword keeps the old
     * title.
     */
    fun updateTitleFromSearch(URL: String) {
        try {
            if (URL.startsWith("https://www.baidu.com/") || URL.startsWith("https://m.baidu.com/")) {
                val utf_url = URLDecoder.decode(URL, "UTF-8")
                val index = utf_url.indexOf("word=")

                if (index > 0) {
                    // the keyword ends at the next '&' after it, or at the end of the url
                    var index2 = utf_url.indexOf("&", index)
                    if (index2 < 0) {
                        index2 = utf_url.length
                    }
                    val title = utf_url.substring(index + 5, index2)

                    if (!TextUtils.isEmpty(title)) {
                        val textView = findViewById<MHanSeriFontTextView>(R.id.tv_webview_name)
                        textView.text = title
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Clears the network-error panel and its divider; loadCurrentPage calls this before every
     * load.
     */
    fun hideNetworkError() {
        try {
            val webview1 = this.findViewById<LinearLayout>(R.id.ll_network_error_container)
            webview1.visibility = View.GONE
            this.findViewById<View>(R.id.view_record_split).visibility = View.GONE
        } catch (ignore: Exception) {
        }
    }

    fun handleInviteScheme(scheme: String) {
        try {
            val command = scheme.replace("invitepage://", "")
            var eventName = ""

            if (command == "myFriend") {
                startActivity(Intent(context, FriendActivity::class.java))
                eventName = "myfriend_click"
            } else if (command == "withdraw") {
                startActivity(Intent(context, TreasureActivity::class.java))
                eventName = "myfriend_withdraw_click"
            } else if (command == "share") {
                // Shows the invite dialog in place of the bottom share panel.
                this.findViewById<LinearLayout>(R.id.ll_invite_share_dialog).visibility =
                    View.VISIBLE
                this.findViewById<LinearLayout>(R.id.ll_webview_share).visibility = View.GONE
                eventName = "myfriend_invite_click"
            } else if (command.contains("toast")) {
                // The message is everything after the first "msg=", URL-decoded as UTF-8; for
                // example, "toast?msg=Hi%20there" shows "Hi there".
                val mIndex = command.indexOf("msg=")
                val message = command.substring(mIndex + 4)
                ToastHook.showCenteredToast(context, URLDecoder.decode(message, "utf-8"), 0)
                return
            } else if (command.contains("login")) {
                openLoginPage()
                return
            } else {
                return
            }

            presenter.setReaderTitle(eventName)
        } catch (ignore: Exception) {
        }
    }

    /**
     * "startPlay" marks a result as pending and then calls clearReaderState if the presenter
     * reports isReaderLocked, otherwise maintainReader.
     */
    fun handleLotteryScheme(scheme: String) {
        try {
            val command = scheme.replace("lotterypage://", "")
            if (command == "startPlay") {
                AppLogger.logDebug("startPlay")
                lotteryPlayPending = true
                if (presenter.isReaderLocked) {
                    presenter.clearReaderState()
                } else {
                    presenter.maintainReader()
                }
            } else if (command.contains("toast")) {
                val mIndex = command.indexOf("msg=")
                val messageInfo = command.substring(mIndex + 4)
                val message = URLDecoder.decode(messageInfo, "utf-8")

                // A decoded toast containing the login string opens the login screen instead of
                // showing the text.
                if (message.contains(context.getString(R.string.login))) {
                    openLoginPage()
                } else {
                    ToastHook.showCenteredToast(context, message, 0)
                }
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Called by loadCurrentPage before loadUrl, so the cookie sync at the end happens before the
     * invite page loads. It also shows the share panel with a QR code built from the download URL
     * and the launcher icon.
     */
    private fun showInviteShare() {
        try {
            Analytics.getInstance(context).track("invite_show")

            this.findViewById<LinearLayout>(R.id.ll_webview_share).visibility = View.VISIBLE

            val drawable = getResources().getDrawable(R.drawable.ic_launcher) as BitmapDrawable
            val bitmap = QrCodeGenerator.generate(
                "https://api.novel-app.example/web/downLoad.html",
                drawable.getBitmap()
            )
            val image = findViewById<ImageView>(R.id.iv_share_code)
            image.setImageBitmap(bitmap)

            val sharePath =
                SharedPrefs.getString(context, "share_img_path", "")
            if (!TextUtils.isEmpty(sharePath) && File(sharePath).exists()) {
                this.sharePath = sharePath!!
            }

            syncCookies(webUrl!!)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }
}
