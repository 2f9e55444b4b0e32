/*
 * Routes a QQ login lookup for LoginPresenter2: a known openid goes straight to onQqLogin, while
 * the "error" openid starts a new QQ login through ShareManager.
 */
package app.presenter

import android.app.Activity
import app.share.qq.ShareManager
import app.util.AppLogger
import com.pelritec.readbook.bean.QQLoginBean
import io.reactivex.functions.Consumer

internal class QqLoginConsumer2 (private val controller: LoginPresenter2, private val activity: Activity) : Consumer<QQLoginBean> {

    override fun accept(qqLoginBean: QQLoginBean) {
        try {
            if (!qqLoginBean.openid!!.contentEquals("error")) {
                AppLogger.debug("QQ登录过")
                LoginPresenter2.onQqLogin(controller, qqLoginBean)
            } else {
                AppLogger.debug("第一次QQ登录")
                val shareManager = ShareManager.getInstance()
                shareManager.init(activity)
                //设置回调监听对象
                shareManager.setListener(controller.tokenListener)
                //发起QQ
                shareManager.login()
            }
        } catch (exception: Exception) {
            // A null openid, which throws at the check, or any ShareManager failure is only
            // logged, and nothing is passed on.
            AppLogger.logException(exception)
        }
    }
}
