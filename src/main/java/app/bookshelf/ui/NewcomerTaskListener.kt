/*
 * Handles a tap on a newcomer task, after first storing the task on the host. A logged-out user is
 * sent to login and the type's flag is set false. A task whose achieved count has reached its
 * target, such as 1 of 1, only calls showUserName. Otherwise the type picks the action and the
 * flag is set true, and an unrecognised type just sets the flag.
 */
package app.bookshelf.ui

import android.content.Intent
import com.pelritec.readbook.bean.TaskBean
import com.pelritec.readbook.view.activity.PhoneActivity
import app.util.AppLogger

class NewcomerTaskListener(private val host: EveryTaskFragment) : app.listener.NewcomerTaskListener {
    override fun onNewcomerTaskClick(itemBean: TaskBean.DataBean.NewcomerBean) {
        try {
            host.setNewcomerTask(itemBean)
            val data = requireNotNull(host.taskBean).data

            if (!data.isLogin) {
                host.openLogin()
                host.presenter.setUserFlag(itemBean.type, false)
                return
            }
            if (itemBean.achived_num >= itemBean.num) {
                host.presenter.showUserName(itemBean.type)
                return
            }

            when (itemBean.type) {
                "wx" -> host.presenter.showMenu()
                "qq" -> host.presenter.openMenu(host.requireActivity())
                "phone" -> {
                    val bindPhoneIntent = Intent(host.getViewContext(), PhoneActivity::class.java)
                    host.startActivity(bindPhoneIntent)
                }
                "shelf", "firstread" -> {
                    host.openMain()
                }
            }
            host.presenter.setUserFlag(itemBean.type, true)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }
}
