/*
 * Sends a tap on a daily task to the matching screen of its fragment and records the tap through
 * the fragment's presenter. When the task data says the user is logged out, an invitation task
 * opens the invite page, any other task opens login, and the flag is set to false. Otherwise the
 * task type picks the target, and the flag is set to true for every type except video.
 */
package app.bookshelf.ui

import app.util.AppLogger
import com.pelritec.readbook.bean.TaskBean

/**
 * 每日任务点击监听器，用于处理每日任务点击事件。
 *
 * @param fragment 任务页面
 */
class DailyTaskListener(val fragment: EveryTaskFragment) : app.listener.DailyTaskListener {
    override fun onDailyTaskClick(dailyBean: TaskBean.DataBean.DailyBean) {
        try {
            // The !! throws when the fragment has no task bean, and the catch below only logs it,
            // so the tap has no effect.
            val taskBean = fragment.getTaskBean()!!
            val dataBean = taskBean.getData()
            //未登录的情况
            if (!dataBean.isLogin) {
                val type: String = dailyBean.getType()
                if (type == "invitation") {
                    //邀请好友
                    fragment.navigateTo("web/inviteFriends.html")
                } else {
                    //执行登录
                    fragment.openLogin()
                }
                fragment.getPresenter().setUserFlag(dailyBean.getType(), false)
                return
            }
            val type: String = dailyBean.getType()
            when (type) {
                "dailyread" ->                     //每日阅读
                    fragment.openMain()

                "read30" ->                     //阅读30分钟
                    fragment.openMain()

                "video" ->                     //看视频
                    if (!fragment.getPresenter().isLoggedIn()) {
                        // Video acts only when the presenter reports no login, even though the
                        // task data said logged in.
                        fragment.setPendingRedirect(true)
                        fragment.getPresenter().updateUserField("video", true)
                    }

                "invitation" ->                     //邀请好友
                    fragment.navigateTo("web/inviteFriends.html")
            }
            if (dailyBean.getType() != "video") {
                //看视频模块不用设置
                fragment.getPresenter().setUserFlag(dailyBean.getType(), true)
            }
        } catch (e: java.lang.Exception) {
            AppLogger.logException(e)
        }
    }

}
