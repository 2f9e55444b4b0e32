/*
 * Drives a login screen that offers phone verification-code login and third-party login, acting as
 * the LoginView the presenter reports back to. initParams installs the layout, and initView then
 * dims the login button, binds listeners and decides which third-party icons to show. That order
 * matters because every view lookup needs the layout already in place. Separate listener classes
 * read and change this activity's flags and call its methods through the companion's static
 * helpers. Success callbacks hide the progress panel, return the stored cookie as the result and
 * finish, while the back key shows a leave-or-login popup instead of closing.
 */
package com.pelritec.readbook.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.res.ColorRes
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import app.mvp2.SettingsView
import app.presenter.LoginPresenter2 as LoginPresenterImpl
import app.view.LoginView
import app.reader.exit.DeleteDialog
import app.ui.listener.LoginActivityClickListener
import app.ui.listener.LoginAgreementCheckListener
import app.ui.listener.LoginCancelListener
import app.ui.listener.LoginClickListener
import app.ui.listener.LoginPhoneClickListener
import app.ui.listener.LoginPrivacyClickListener
import app.ui.listener.LoginSendCodeClickListener
import app.ui.listener.LoginServiceClickListener
import app.ui.listener.PhoneCodeColorWatcher
import app.ui.listener.PhoneLoginButtonWatcher
import app.ui.listener.LoginClickListener2 as QqLoginClickListener
import app.ui.listener.LoginClickListener3 as SingleLoginClickListener
import app.widget.ToastHook
import app.util.AppLogger
import app.util.AppUtils
import app.util.SharedPrefs
import app.analytics.Analytics
import app.share.qq.ShareManager
import app.weixin.WxShareManager
import app.social.login.ThirdLoginSdk
import com.pelritec.basemvp.impl.BaseActivity
import com.pelritec.readbook.bean.UserBean

class LoginActivity : BaseActivity<SettingsView>(), LoginView {
    /**
     * These listener instances are created once per activity and reused, so repeated
     * showLoginDialog calls attach the same loginPopupListener.
     */
    private val verifyCodeWatcher:PhoneLoginButtonWatcher = PhoneLoginButtonWatcher(this)
    private val phoneNumberWatcher:PhoneCodeColorWatcher = PhoneCodeColorWatcher(this)
    private val loginPopupListener:LoginCancelListener = LoginCancelListener(this)
    /**
     * Listeners toggle loginInProgress through the companion, and showLoginError clears it so
     * another attempt can start.
     */
    var loginInProgress = false
    var qqLoginPending = false
    var agreementChecked = true
    /**
     * Both flags default to true and are overwritten in updateThirdPartyLoginIcons, so if that
     * method throws before assigning them, callers see the defaults.
     */
    var loginConfigured = true
    var wechatInstalled = true

    companion object {
        @JvmStatic
        fun getPresenter(activity: LoginActivity): SettingsView = activity.presenter

        @JvmStatic
        fun callShowLoginDialog(activity: LoginActivity) = activity.showLoginDialog()

        @JvmStatic
        fun callLeaveAfterLogin(activity: LoginActivity) = activity.leaveAfterLogin()

        @JvmStatic
        fun callSwitchLoginMode(activity: LoginActivity) = activity.switchLoginMode()

        @JvmStatic
        fun callOpenWebPage(activity: LoginActivity, url: String) = activity.openWebPage(url)

        @JvmStatic
        fun isLoginConfigured(activity: LoginActivity): Boolean = activity.loginConfigured

        @JvmStatic
        fun isWechatInstalled(activity: LoginActivity): Boolean = activity.wechatInstalled

        @JvmStatic
        fun isLoginInProgress(activity: LoginActivity): Boolean = activity.loginInProgress

        @JvmStatic
        fun setLoginInProgress(activity: LoginActivity, value: Boolean) {
            activity.loginInProgress = value
        }

        @JvmStatic
        fun isQqLoginPending(activity: LoginActivity): Boolean = activity.qqLoginPending

        @JvmStatic
        fun setQqLoginPending(activity: LoginActivity, value: Boolean) {
            activity.qqLoginPending = value
        }

        @JvmStatic
        fun isAgreementChecked(activity: LoginActivity): Boolean = activity.agreementChecked

        @JvmStatic
        fun setAgreementChecked(activity: LoginActivity, value: Boolean) {
            activity.agreementChecked = value
        }
    }

    /**
     * Looks the view up again on every call; nothing is stored between calls.
     */
    fun findCachedView(id: Int): View? = findViewById(id)

    override fun updateUserInfo(userBean:UserBean) {}

    override fun getContext():Context = this

    override fun showUserInfo(userBean:UserBean) {}

    override fun onQqLoginCancelled() {
        ToastHook.showCenteredToast(getContext(), getString(StringRes.cancel_qq_login), 0)
    }

    /**
     * setLoginResult runs before finish so the result is set when the activity closes; if any step
     * throws, the exception is logged and the activity stays open.
     */
    override fun onLoginSuccess() {
        try {
            findViewById<LinearLayout>(ViewIds.ll_progress).visibility = View.GONE
            setLoginResult()
            finish()
        } catch (t:Exception) {
            AppLogger.logException(t)
        }
    }

    /**
     * Only the flag and a toast change here; the progress panel keeps whatever visibility it had.
     */
    override fun showLoginError(errorMessage:String) {
        try {
            loginInProgress = false
            ToastHook.showCenteredToast(getContext(), errorMessage, 0)
        } catch (t:Exception) {}
    }

    /**
     * Same sequence as onLoginSuccess: hide progress, set the result, then finish.
     */
    override fun onLoginFinished() {
        try {
            findViewById<LinearLayout>(ViewIds.ll_progress).visibility = View.GONE
            setLoginResult()
            finish()
        } catch (t:Exception) {
            AppLogger.logException(t)
        }
    }

    /**
     * Raises the login button background from the alpha of 100 set in initView to fully opaque
     * 255, enables and focuses the code input, and greys the get-code text.
     */
    override fun onCodeSent() {
        try {
            val btnBg = findViewById<TextView>(ViewIds.tv_phone_login).background
            btnBg.alpha = 255

            ToastHook.showCenteredToast(getContext(), getString(StringRes.yanzhengma_ok), 0)

            val verifyCodeInput = findViewById<EditText>(ViewIds.et_login_yanzhengma)
            enableEditText(verifyCodeInput)

            findViewById<TextView>(ViewIds.tv_phone_get_yanzhengma)
                .setTextColor(Color.parseColor("#dfdfdf"))
        } catch (t:Exception) {}
    }

    /**
     * Hides progress and shows the failure toast but leaves the activity open so the user can
     * retry.
     */
    override fun onLoginFailed() {
        try {
            findViewById<LinearLayout>(ViewIds.ll_progress).visibility = View.GONE
            val failMsg = getString(StringRes.login_fail)
            ToastHook.showCenteredToast(getContext(), failMsg, 0)
        } catch (t:Exception) {
            AppLogger.logException(t)
        }
    }

    /**
     * The presenter is exposed through the SettingsView type, which is what leaveAfterLogin and
     * switchLoginMode call into.
     */
    override fun createPresenter():SettingsView = LoginPresenterImpl()

    /**
     * Listeners are bound before the icon check, and bindClickListeners catches its own
     * exceptions, so a failed binding does not stop the icon update.
     */
    override fun initView() {
        try {
            val loginBtnBg = findViewById<TextView>(ViewIds.tv_phone_login).background
            loginBtnBg.alpha = 100

            bindClickListeners()
            updateThirdPartyLoginIcons()
        } catch (t:Exception) {}
    }

    override fun showProgress() {
        try {
            findViewById<LinearLayout>(ViewIds.ll_progress).visibility = View.VISIBLE
        } catch (t:Exception) {}
    }

    override fun hideProgress() {
        try {
            findViewById<LinearLayout>(ViewIds.ll_progress).visibility = View.GONE
        } catch (t:Exception) {}
    }

    /**
     * The layout must be set here before initView or any callback calls findViewById, or those
     * lookups find nothing.
     */
    override fun initParams() {
        try {
            setContentView(LayoutRes.activity_login)
            statusBarColor = ColorRes.white
            lightStatusBar = true

            Analytics.get(getContext()).track("login_show")
        } catch (t:Exception) {}
    }

    /**
     * Turns on focusability in both touch and non-touch modes before requestFocus, so the focus
     * request can take effect.
     */
    private fun enableEditText(view:EditText) {
        try {
            view.isEnabled = true
            view.isFocusable = true
            view.isFocusableInTouchMode = true
            view.requestFocus()
        } catch (t:Exception) {
            AppLogger.logException(t)
        }
    }

    /**
     * Hides the soft keyboard first, then shows the popup centred over the login container with
     * zero offsets, with login_back_des as its text and the login and likai labels as its two
     * buttons.
     */
    fun showLoginDialog() {
        try {
            AppUtils.hideKeyboard(this)

            val likai = getString(StringRes.likai)
            val quxiao = getString(StringRes.login_back_des)
            val login = getString(StringRes.login)

            val dialog = DeleteDialog(getContext())
            dialog.setDialogListener(loginPopupListener)
            dialog.setDescText(quxiao)
            dialog.setButtonTexts(login, likai)

            val container = findViewById<FrameLayout>(ViewIds.fl_login_container)
            dialog.showAtLocation(container, android.view.Gravity.CENTER, 0, 0)
        } catch (t:Exception) {
            AppLogger.logException(t)
        }
    }

    /**
     * Attaches this activity to the presenter before setting index 4, so the presenter has its
     * view when the index is applied.
     */
    fun leaveAfterLogin() {
        try {
            presenter.attachSettings(this)
            presenter.setSettingIndex(4)
        } catch (t:Exception) {}
    }

    /**
     * Resets the presenter's settings and then sets index 3.
     */
    fun switchLoginMode() {
        try {
            presenter.resetSettings()
            presenter.setSettingIndex(3)
        } catch (t:Exception) {}
    }

    /**
     * All bindings share one try block, so the first lookup that throws skips every binding after
     * it; each click listener receives this activity to call back into.
     */
    private fun bindClickListeners() {
        try {
            findViewById<ImageView>(ViewIds.iv_login_back).setOnClickListener(LoginClickListener(this))
            findViewById<TextView>(ViewIds.tv_phone_get_yanzhengma).setOnClickListener(LoginPhoneClickListener(this))
            findViewById<ImageView>(ViewIds.iv_login_wechat).setOnClickListener(LoginActivityClickListener(this))
            findViewById<ImageView>(ViewIds.iv_login_qq).setOnClickListener(QqLoginClickListener(this))
            findViewById<TextView>(ViewIds.tv_phone_login).setOnClickListener(LoginSendCodeClickListener(this))
            findViewById<EditText>(ViewIds.et_login_yanzhengma).addTextChangedListener(verifyCodeWatcher)
            findViewById<EditText>(ViewIds.et_phone_number).addTextChangedListener(phoneNumberWatcher)
            findViewById<TextView>(ViewIds.tv_login_yonghu_xieyi).setOnClickListener(LoginServiceClickListener(this))
            findViewById<TextView>(ViewIds.tv_login_yinsi_zhengce).setOnClickListener(LoginPrivacyClickListener(this))
            findViewById<ImageView>(ViewIds.iv_login_xieyi).setOnClickListener(LoginAgreementCheckListener(this))
            findViewById<ImageView>(ViewIds.iv_login_only_one).setOnClickListener(SingleLoginClickListener(this))
        } catch (t:Exception) {
            AppLogger.logException(t)
        }
    }

    /**
     * Registers this activity as the ShareManager login listener, then sets the two flags.
     * Example: loginConfigured true and wechatInstalled false hides the icon row and shows the
     * single icon with icon_login_wechat. When both are true, no branch runs and the layout's own
     * visibility stays.
     */
    private fun updateThirdPartyLoginIcons() {
        try {
            loginConfigured = WxShareManager.getInstance(getContext()).isWxAppInstalled

            val shareMgr = ShareManager.getInstance()
            shareMgr.setLoginListener(this)
            wechatInstalled = shareMgr.isWechatInstalled()

            // Only one third-party option available: show it alone; none available: hide the section
            when {
                loginConfigured && !wechatInstalled -> {
                    findViewById<LinearLayout>(ViewIds.ll_login_sanfang).visibility = android.view.View.GONE
                    findViewById<ImageView>(ViewIds.iv_login_only_one).visibility = android.view.View.VISIBLE
                    findViewById<ImageView>(ViewIds.iv_login_only_one).setImageResource(DrawableRes.icon_login_wechat)
                }
                !loginConfigured && wechatInstalled -> {
                    findViewById<LinearLayout>(ViewIds.ll_login_sanfang).visibility = android.view.View.GONE
                    findViewById<ImageView>(ViewIds.iv_login_only_one).visibility = android.view.View.VISIBLE
                    findViewById<ImageView>(ViewIds.iv_login_only_one).setImageResource(DrawableRes.icon_login_qq)
                }
                !loginConfigured && !wechatInstalled -> {
                    findViewById<LinearLayout>(ViewIds.ll_login_sanfang).visibility = android.view.View.GONE
                    findViewById<TextView>(ViewIds.tv_login_sanfang).visibility = android.view.View.GONE
                }
            }
        } catch (t:Exception) {
            AppLogger.logException(t)
        }
    }

    /**
     * Reads the stored share_phpssid value, which defaults to an empty string, and returns it
     * under the cookie extra with result code 8.
     */
    private fun setLoginResult() {
        try {
            val cookie = SharedPrefs.getString(getContext(), "share_phpssid", "")
            val intent = android.content.Intent()
            intent.putExtra("cookie", cookie)
            setResult(8, intent)
        } catch (t:Exception) {
            AppLogger.logException(t)
        }
    }

    /**
     * Appends the relative path to a fixed base address and opens the result in WebViewActivity
     * through the web_url extra.
     */
    fun openWebPage(url:String) {
        try {
            val intent = Intent(getContext(), WebViewActivity::class.java)
            val fullUrl = if (url.contentEquals("web/privacy.html")) {
                "https://api.novelapp.example/$url"
            } else {
                "https://api.novelapp.example/$url"
            }
            intent.putExtra("web_url", fullUrl)
            startActivity(intent)
        } catch (t:Exception) {}
    }

    /**
     * super.onActivityResult runs for every request code, including the two handed to the SDK.
     */
    override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {
        try {
            // Hand third-party login results over to the login SDK
            if (requestCode == 11101 || requestCode == 10102) {
                ThirdLoginSdk.handleActivityResult(requestCode, resultCode, data, null)
            }
            super.onActivityResult(requestCode, resultCode, data)
        } catch (t:Exception) {}
    }

    /**
     * Returning true consumes the back key, so the activity does not close and the popup decides
     * instead; every other key gets default handling.
     */
    override fun onKeyDown(keyCode:Int, event:KeyEvent?):Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showLoginDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
