/*
 * Copies sex, picture and account name from the given UserBean onto the stored active user. It
 * then saves that user, caches it under "userInfoKey" (the key BookShelfSyncer2 reads), and emits
 * it.
 */
package app.remote.api

import android.content.Context
import app.db.UserInfoStore
import app.ads.CacheStore
import app.util.AppLogger
import com.pelritec.readbook.bean.UserBean
import com.pelritec.readbook.bean.UserInfoBean
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class UserInfoFetcher(private val context: Context, private val userBean: UserBean?) : ObservableOnSubscribe<UserInfoBean> {
    override fun subscribe(emitter: ObservableEmitter<UserInfoBean>) {
        try {
            val userInfoBean = UserInfoStore.getInstance(context).activeUser
            if (userBean != null) {
                // The value "男生" maps to sex 0, and any other value maps to 1.
                if (userBean.data.sex.contentEquals( "男生")) {
                    userInfoBean.sex = 0
                } else {
                    userInfoBean.sex = 1
                }
                userInfoBean.picture = userBean.data.picture
                userInfoBean.accountName = userBean.data.account
                UserInfoStore.getInstance(context).saveUser(userInfoBean)
                CacheStore.getInstance().put("userInfoKey", userInfoBean)
                emitter.onNext(userInfoBean)
            } else {
                // A null userBean is turned into an exception, so it is only logged and nothing is
                // emitted.
                throw NullPointerException()
            }
        } catch (exception: Exception) {
            AppLogger.logException(exception)
        }

    }
}
