/*
 * Shows which account bindings (phone, WeChat, QQ) are active and updates the screen as bind
 * results arrive. showUserInfo stores the UserInfoBean, loads the cached UserBean under "userKey"
 * and calls refreshBindStatus. refreshBindStatus fills each row from those two objects. The QQ and
 * WeChat bind callbacks set a flag on userInfo, refresh the rows and ask the presenter for a
 * success or failure sheet. Phone results come back through onActivityResult, which also passes
 * request codes 11101 and 10102 to ThirdLoginSdk. The success callbacks dereference userInfo with
 * !!, so they depend on showUserInfo having run first.
 */
package com.pelritec.readbook.view.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.ads.CacheStore
import app.mvp2.BookShelfView
import app.presenter.UserInfoPresenter
import app.view.UserInfoView
import app.ui.listener.AccountSafeBackListener
import app.ui.listener.AccountSafePhoneClickListener
import app.ui.listener.AccountSafeQqClickListener
import app.ui.listener.AccountSafeWeChatClickListener
import app.widget.ToastHook
import app.res.ColorRes
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import app.util.AppLogger
import app.social.login.ThirdLoginSdk
import app.analytics.Analytics
import com.pelritec.basemvp.impl.BaseActivity
import com.pelritec.readbook.bean.UserBean
import com.pelritec.readbook.bean.UserInfoBean

class AccountSafeActivity : BaseActivity<BookShelfView>(), UserInfoView {


    /**
     * Null until showUserInfo runs. While it is null, refreshBindStatus returns early and the
     * bind-success callbacks throw into their catch.
     */
    var userInfo:UserInfoBean?=null

    /**
     * Loaded from CacheStore in showUserInfo. It supplies the WeChat and QQ nicknames shown in the
     * rows.
     */
    var userBean:UserBean?=null

    companion object {
        @JvmStatic
        fun getUserInfo(activity: AccountSafeActivity): UserInfoBean? = activity.userInfo

        @JvmStatic
        fun getPresenter(activity: AccountSafeActivity): BookShelfView = activity.presenter
    }

    override fun showUserInfo(userInfoBean: UserInfoBean) {
        try{
            userInfo=userInfoBean
            //  更新绑定状态
            val cachedUser = CacheStore.getInstance().get("userKey")
            // With no cached value, userBean keeps its earlier value, which is null the first
            // time. A bound WeChat or QQ row then throws on !!, and the catch in refreshBindStatus
            // ends the refresh.
            if(cachedUser!=null){
                // The cast throws if the cached value is not a UserBean. The catch then skips both
                // the refresh and the account id.
                userBean = cachedUser as UserBean
            }
            refreshBindStatus()

            findViewById<TextView>(ViewIds.tv_account_id)
                .text=userInfoBean.getAccountName()
        }catch (e:Exception){
            AppLogger.logException(e)
        }
    }

    override fun getContext(): Context {
        return this
    }

    override fun onQqBindFailed() {
        try{
            // The null check lets the failure path go on to the sheet even when ll_progress is
            // absent.
            if(findViewById<LinearLayout>(ViewIds.ll_progress)!=null){
                findViewById<LinearLayout>(ViewIds.ll_progress)
                    .visibility = View.GONE
            }
            // Every failure or cancel sheet in this class passes false, and every success sheet
            // passes true.
            presenter.setSheetVisible("binding_QQ_fail",false)
        }catch (e:Exception){
            AppLogger.logException(e)
        }
    }

    override fun onWechatBindFailed() {
        try{
            if(findViewById<LinearLayout>(ViewIds.ll_progress)!=null){
                findViewById<LinearLayout>(ViewIds.ll_progress)
                    .visibility = View.GONE
            }
            presenter.setSheetVisible("binding_WeChat_fail",false)
        }catch (e:Exception){
            AppLogger.logException(e)
        }
    }

    /**
     * A cancelled QQ login reuses the QQ failure sheet key and leaves the progress view as it is.
     */
    override fun onQqLoginCancelled() {
        try{
            ToastHook.showCenteredToast(getContext(),getString(StringRes.cancel_qq_login),Toast.LENGTH_SHORT)
            presenter.setSheetVisible("binding_QQ_fail",false)
        }catch (e:Exception){
            AppLogger.logException(e)
        }
    }

    override fun onQqBindSuccess() {
        try{
            if(findViewById<LinearLayout>(ViewIds.ll_progress)!=null){
                findViewById<LinearLayout>(ViewIds.ll_progress)
                    .visibility = View.GONE
            }
            // The local copy is marked bound first, so the refresh below shows the QQ row as
            // bound.
            userInfo!!.setBindqq(true)
            refreshBindStatus()

            presenter.setSheetVisible("binding_QQ_success",true)
        }catch (e:Exception){
            AppLogger.logException(e)
        }
    }

    override fun initView() {
        try{
            presenter.resetSheet()
            setClickListeners()
        }catch (e:Exception){
            AppLogger.logException(e)
        }

    }

    override fun onWechatBindSuccess() {
        try{
            if(findViewById<LinearLayout>(ViewIds.ll_progress)!=null){
                findViewById<LinearLayout>(ViewIds.ll_progress)
                    .visibility = View.GONE
            }
            userInfo!!.setBindWeChat(true)
            refreshBindStatus()
            presenter.setSheetVisible("binding_WeChat_success",true)
        }catch (e:Exception){
            AppLogger.logException(e)
        }
    }

    override fun createPresenter(): BookShelfView {
        return UserInfoPresenter()
    }

    /**
     * Unlike the hide calls, this has no null check, so a missing ll_progress throws and is
     * logged.
     */
    override fun onLoadComplete() {
        try{
            findViewById<LinearLayout>(ViewIds.ll_progress)
                .visibility = View.VISIBLE
        }catch (e:Exception){
            AppLogger.logException(e)
        }
    }

    override fun initParams() {
        try{
            setContentView(LayoutRes.activity_account_safe)
            statusBarColor=ColorRes.white
            lightStatusBar=true
            val analytics = Analytics.getInstance(getContext())
            analytics.onEvent("safety_show")
        }catch (e:Exception){
            AppLogger.logException(e)
        }
    }

    fun setClickListeners() {
        try{
            findViewById<ImageView>(ViewIds.iv_account_safe_back)
                .setOnClickListener(AccountSafeBackListener(this))
            findViewById<LinearLayout>(ViewIds.ll_account_safe_phone)
                .setOnClickListener(AccountSafePhoneClickListener(this))
            findViewById<LinearLayout>(ViewIds.ll_account_safe_wx)
                .setOnClickListener(AccountSafeWeChatClickListener(this))
            findViewById<LinearLayout>(ViewIds.ll_account_safe_qq)
                .setOnClickListener(AccountSafeQqClickListener(this))
        }catch (e:Exception){
            AppLogger.logException(e)
        }
    }

    /**
     * Fills only the rows whose bound flag is true; rows for unbound accounts keep their layout
     * text, and no row is ever reset to unbound. WeChat and QQ rows show the nickname, or the
     * StringRes.bind text when the nickname is empty, and hide their right arrow.
     */
    fun refreshBindStatus() {
        try{
            if(userInfo==null){
                return
            }
            //  绑定手机
            if(userInfo!!.getBindPhone()){
                // maskPhoneNumber also hides the phone arrow when it masks.
                val phoneNumbe = userInfo!!.getPhoneNumbe()
                findViewById<TextView>(ViewIds.tv_phone_bind_status)
                    .text=maskPhoneNumber(phoneNumbe)
            }
            //  绑定微信
            if(userInfo!!.getBindWeChat()){
                val nickName=userBean!!.getData()!!.getWx_nickname()
                if(!TextUtils.isEmpty(nickName)){
                    findViewById<TextView>(ViewIds.tv_wx_bind_status)
                        .text=nickName
                }else{
                    findViewById<TextView>(ViewIds.tv_wx_bind_status)
                        .text=getString(StringRes.bind)
                }
                findViewById<ImageView>(ViewIds.iv_wx_status_right)
                    .visibility=View.GONE
            }
            //  绑定QQ
            if(userInfo!!.getBindqq()){
                val nickName=userBean!!.getData()!!.getQq_nickname()
                if(!TextUtils.isEmpty(nickName)){
                    findViewById<TextView>(ViewIds.tv_qq_bind_status)
                        .text=nickName
                }else{
                    findViewById<TextView>(ViewIds.tv_qq_bind_status)
                        .text=getString(StringRes.bind)
                }
                findViewById<ImageView>(ViewIds.iv_qq_status_right)
                    .visibility=View.GONE
            }
        }catch (e:Exception){
        }
    }


    /**
     * For request 9, a result of 10 shows the success sheet and, if data is present, the masked
     * "phone" extra. Any other result shows the failure sheet.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try{
            //  绑定手机号
            if(requestCode==9){
                if(resultCode==10){
                    if(data!=null){
                        val phone = data.getStringExtra("phone")
                        findViewById<TextView>(ViewIds.tv_phone_bind_status)
                            .text=maskPhoneNumber(phone!!)
                    }
                    presenter.setSheetVisible("binding_phone_success",true)
                }else{
                    presenter.setSheetVisible("binding_phone_fail",false)
                }
            }
            //  qq登录
            if(requestCode==11101
                ||requestCode==10102){
                // Both request codes are forwarded unchanged, with null as the last argument.
                ThirdLoginSdk.handleActivityResult(
                    requestCode,
                    resultCode,
                    data,
                    null)
            }
        }catch (e:Exception){
            AppLogger.logException(e)
        }
    }

    /**
     * Masks only a non-empty phone longer than 10 characters by replacing the characters at
     * indexes 3 to 6 with "****". For example, "12345678901" has sub "4567" and returns
     * "123****8901". It hides the phone arrow as a side effect. Shorter input is returned
     * unchanged, and the arrow stays visible.
     */
    fun maskPhoneNumber(phone: String): String {
        try{
            if(!TextUtils.isEmpty(phone)&&phone.length>10){
                val sub = phone.substring(3, 7)
                findViewById<ImageView>(ViewIds.iv_phone_status_right)
                    .visibility=View.GONE
                return phone.replace(sub,"****")
            }
        }catch (e:Exception){
            AppLogger.logException(e)
        }
        // Also reached after a caught exception, which returns the input unmasked.
        return phone
    }
}
