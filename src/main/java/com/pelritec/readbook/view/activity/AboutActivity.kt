/*
 * Shows the about screen and hands its back, service and privacy taps to listener objects.
 * initParams sets the content view, the status bar style and an analytics event. initView then
 * attaches the listeners, so initParams must run first or findViewById finds nothing. openWebPage
 * turns a relative path into a full address and opens it in WebViewActivity. The companion exposes
 * openWebPage and the presenter as static calls that take the activity.
 */
package com.pelritec.readbook.view.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import app.presenter.LogPresenter
import app.presenter.LogPresenter as LogPresenterImpl
import app.view.PlainView
import app.ui.listener.AboutCloseListener
import app.ui.listener.AboutPrivacyListener
import app.ui.listener.AboutServiceListener
import app.res.ColorRes
import app.res.LayoutRes
import app.res.ViewIds
import app.util.AppLogger
import app.analytics.Analytics
import com.pelritec.basemvp.impl.BaseActivity

class AboutActivity : BaseActivity<LogPresenter>(), PlainView {

    companion object {
        @JvmStatic
        fun openWebPage(activity: AboutActivity, url: String) = activity.openWebPage(url)

        @JvmStatic
        fun getBookAction(activity: AboutActivity): LogPresenter = activity.presenter
    }


    override fun getContext(): Context {
        return this
    }

    override fun initView() {
        setClickListeners()
    }

    override fun createPresenter(): LogPresenter {
        return LogPresenterImpl()
    }

    override fun initParams() {
        try{
            // Must run before setClickListeners, whose findViewById calls need this layout.
            setContentView(LayoutRes.activity_about)
            statusBarColor=ColorRes.white
            lightStatusBar=true
            // Logs "about_show" each time initParams runs.
            val analytics = Analytics.getInstance(getContext())
            analytics.onEvent("about_show")
        }catch (e:Exception){
            AppLogger.logException(e)
        }
    }

    /**
     * A missing view throws when its listener is set. The catch logs it, and any listeners after
     * it are not attached.
     */
    fun setClickListeners() {
        try{
            findViewById<ImageView>(ViewIds.iv_about_back)
                .setOnClickListener(AboutCloseListener(this))
            findViewById<LinearLayout>(ViewIds.ll_about_service)
                .setOnClickListener(AboutServiceListener(this))
            findViewById<LinearLayout>(ViewIds.ll_about_privacy)
                .setOnClickListener(AboutPrivacyListener(this))
        }catch (e:Exception){
            AppLogger.logException(e)
        }
    }


    /**
     * Puts the full address into the "web_url" extra for WebViewActivity. Either branch prefixes
     * the same fixed base to url, so "web/privacy.html" becomes that base followed by the path.
     */
    fun openWebPage(url:String){
        try{
            val intent = Intent(getContext(),WebViewActivity::class.java)
            var finalUrl=""
            if(url.contentEquals("web/privacy.html")){
                finalUrl="https://api.reader.example/$url"
            }else{
                finalUrl="https://api.reader.example/$url"
            }
            intent.putExtra("web_url",finalUrl)
            startActivity(intent)
        }catch (e:Exception){
            AppLogger.logException(e)
        }
    }

}
