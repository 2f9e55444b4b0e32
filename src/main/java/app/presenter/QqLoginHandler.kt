/*
 * Routes a QQ login lookup for LoginPresenter3: a known openid is passed to handleQqToken, while
 * the "error" openid starts a new QQ login through ShareManager.
 */
package app.presenter

import android.app.Activity
import app.share.qq.ShareManager
import app.util.AppLogger
import com.pelritec.readbook.bean.QQLoginBean
import io.reactivex.functions.Consumer

internal class QqLoginHandler (private val coordinator: LoginPresenter3<*>, private val activity: Activity) : Consumer<QQLoginBean> {

    override fun accept(qqLoginBean: QQLoginBean) {
        try {
            if (!qqLoginBean.openid!!.contentEquals("error")) {
                AppLogger.debug("QQ登录过")
                LoginPresenter3.handleQqToken(coordinator, qqLoginBean)
            } else {
                AppLogger.debug("第一次QQ登录")
                val shareManager = ShareManager.getInstance()
                // The shared ShareManager gets this activity and coordinator.qqLoginListener
                // before login() is started.
                shareManager.init(activity)
                //设置回调监听对象
                shareManager.setListener(coordinator.qqLoginListener)
                //发起QQ
                shareManager.login()
            }
        } catch (exception: Exception) {
            // A null openid or a failed ShareManager call is only logged, so the coordinator
            // receives nothing.
            AppLogger.logException(exception)
        }
    }
}
