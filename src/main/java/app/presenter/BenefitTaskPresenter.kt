/*
 * Presenter for a benefit/task screen that passes task data to a TaskView, runs two reward video
 * ads and sends analytics events. The caller first stores a TaskBean with setTaskBean, then
 * loadTasks splits it into sign-in, newcomer, daily and banner lists for the view. The ad objects
 * live in the companion object and are built lazily by updateUserField. updateUserField needs the
 * activity stored by detachUserActivity, so that call must come first. Server requests run on the
 * io scheduler and deliver results on the main thread to consumers that hold this presenter;
 * destroy disposes them and releases both ads.
 */
package app.presenter

import app.mvp.base.BasePresenter
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import app.ads.AdFreeManager
import app.ads.CacheStore
import app.ads.ReaderVideoAd
import app.analytics.Analytics
import app.mvp2.UserInfoView
import app.remote.api.TaskRepository
import app.remote.api.UserRepository
import app.res.StringRes
import app.util.DensityUtil
import app.util.AppLogger
import app.view.TaskView
import com.pelritec.readbook.bean.SigninBean
import com.pelritec.readbook.bean.SlideDataBean
import com.pelritec.readbook.bean.TaskBean
import com.pelritec.readbook.bean.UserBean
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference

/**
 * The user-facing overrides mostly track analytics or start requests rather than doing what their
 * names suggest, so check each body before relying on a name.
 */
class BenefitTaskPresenter : LoginPresenter3<TaskView>(), UserInfoView {

    private var userBean: UserBean? = null
    /**
     * After loadTasks this is the same list object as taskBean.data.daily, already filtered, and
     * refreshDailyTasks changes its items in place.
     */
    private var dailyTasks: List<TaskBean.DataBean.DailyBean>? = null
    /**
     * This holds the same list reference as taskBean.data.newcomer, so removals in
     * refreshNewcomerTasks also change the stored bean.
     */
    private var newcomerTasks: MutableList<TaskBean.DataBean.NewcomerBean>? = null
    private var signinBean: SigninBean? = null
    private var taskBean: TaskBean? = null
    /**
     * True once the video daily task's achived_num equals its num; isLoggedIn returns it.
     */
    private var videoFinished: Boolean = false
    /**
     * A weak reference, so the presenter does not keep the activity alive; updateUserField reads
     * it to build ads and stops if it has been cleared.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Holds the type last passed to showUserName; refreshNewcomerTasks removes the first newcomer
     * task of this type.
     */
    private var taskFilter = ""
    /**
     * Set to the last type given to updateUserField; isVip uses it to choose which ad's readiness
     * to report.
     */
    var adType = "video"
        private set

    /**
     * Collects every request subscription so that destroy can cancel them together.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * The same callback instance is attached to both ads, and it reaches back through the trigger
     * methods below.
     */
    val adListener = AdCallback(this)

    companion object {
        // These are shared by every presenter instance, not held per object; destroy nulls them so
        // the next builder uses its own activity.
        private var videoAd: ReaderVideoAd? = null
        private var adVideoAd: ReaderVideoAd? = null

        // Static forms the consumers in this package call.
        @JvmStatic fun getView(presenter: BenefitTaskPresenter): TaskView = presenter.view
        @JvmStatic fun setSigninBean(presenter: BenefitTaskPresenter, signinBean: SigninBean?) = presenter.setSigninBean(signinBean)
        @JvmStatic fun setTaskBean(presenter: BenefitTaskPresenter, taskBean: TaskBean?) = presenter.setTaskBean(taskBean)
        @JvmStatic fun triggerLoadTasks(presenter: BenefitTaskPresenter) = presenter.loadTasks()
        @JvmStatic fun triggerRefreshNewcomer(presenter: BenefitTaskPresenter) = presenter.refreshNewcomerTasks()
    }

    // The names the ad callback calls.
    fun triggerSignPopupReport(hicount: Int) = reportSignPopupVideo(hicount)
    fun triggerVideoResult(success: Boolean) = reportVideoResult(success)
    fun triggerRefreshDaily() = refreshDailyTasks()

    /**
     * If the ad is ready, it is shown; if not, the loader starts again. Any error is
     * dropped, so a failed show leaves no trace.
     */
    private fun showOrLoadAd(ad: ReaderVideoAd) {
        try {
            // 如果广告已经拉取回来
            if (ad.isAdReady()) {
                ad.showLoadedAd()
            } else {
                ad.initLoader()
            }

        } catch (e: Exception) {

        }
    }

    /**
     * This reports whether the video daily task is complete, not any account state.
     */
    override fun isLoggedIn(): Boolean {
        return videoFinished
    }

    /**
     * setTaskBean must run first; if taskBean is null, the first non-null assertion throws, the
     * error is logged and the view receives nothing.
     */
    fun loadTasks() {
        try {
            AppLogger.logDebug("获取任务成功")
            view.showTasks(taskBean!!)

            if (taskBean!!.data.sign_in != null)
                view.showSignInList(taskBean!!.data.sign_in)

            if (taskBean!!.data.newcomer != null) {
                newcomerTasks = taskBean!!.data.newcomer
                view.showNewcomerList(newcomerTasks!!)
            }

            val taskData = taskBean!!.data

            // Example: daily = [dailyread, video(num 3, achived_num 3), read30]. dailyread is
            // removed and shown on its own, the share cap is set to 3, videoFinished becomes true,
            // and video is removed unless the current ad is ready. The result is [read30].
            if (taskData.daily != null && taskData.daily.size > 0) {
                var taskDailyRead: TaskBean.DataBean.DailyBean? = null

                val iterator = taskData.daily.iterator()
                while (iterator.hasNext()) {

                    val item = iterator.next()

                    if (item.type.contentEquals("dailyread")) {
                        // Removing through the iterator changes taskBean's own list, so the list
                        // must be mutable at runtime and a second loadTasks will not find these
                        // items.
                        iterator.remove()
                        taskDailyRead = item
                    }

                    if (item.type.contentEquals("video")) {

                        ReaderVideoAd.setShareMaxCount(view.getContext(), item.num)

                        //判断视频任务是否完成
                        videoFinished = item.achived_num == item.num
                        // isVip reports whether the current ad is loaded, so the video task stays
                        // listed only while an ad can be shown.
                        if (!isVip())
                            iterator.remove()
                    }
                }

                //只有在任务数>=1时，才刷新
                if (1 <= taskData.daily.size) {
                    dailyTasks = taskData.daily
                    view.showDailyList(dailyTasks!!)
                }

                if (null != taskDailyRead) view.showDailyTask(taskDailyRead)
            }

            // Each banner becomes a SlideDataBean entry with type, src and target copied in order;
            // no other field is carried over.
            if (taskBean!!.data.banner != null) {
                val datas = arrayListOf<SlideDataBean.DataBean>()
                for (i in 0 until taskBean!!.data.banner.size) {
                    val banner = taskBean!!.data.banner[i]
                    val bean = SlideDataBean.DataBean()
                    bean.type = banner.type
                    bean.src = banner.src
                    bean.target = banner.target
                    datas.add(bean)
                }
                view.showBanners(datas)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * A hicount of 0 is reported as type 2 with the fail string; any other value is type 1 with
     * the success string. The sign-in day count is added only when a SigninBean has been set.
     */
    fun reportSignPopupVideo(hicount: Int) {
        try {
            if (view.getContext() == null) return
            val type = if (hicount == 0) 2 else 1
            val name = view.getContext().getString(if (hicount == 0) StringRes.fail else StringRes.success)
            val properties = HashMap<String, Any>()
            properties["type"] = type
            properties["name"] = name
            properties["hicount"] = hicount
            signinBean?.let {
                properties["count"] = it.days
            }
            Analytics.getInstance(view.getContext()).track("sign_popup_video_click", properties)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun reportVideoResult(success: Boolean) {
        try {
            if (view.getContext() == null) return
            // true maps to type 1 and false to type 2, the reverse of the order in
            // setAvatarVisible and setUserFlag.
            val type = if (success) 1 else 2
            val name = view.getContext().getString(if (success) StringRes.success else StringRes.fail)
            val properties = HashMap<String, Any>()
            properties["type"] = type
            properties["name"] = name
            Analytics.getInstance(view.getContext()).track("benefit_video_click", properties)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * A missing cache entry leaves userBean at its previous value rather than clearing it; a
     * failed cast is dropped silently.
     */
    private fun loadUserFromCache() {
        try {
            val user = CacheStore.getInstance().get("userKey")
            if (user == null) return
            userBean = user as UserBean
        } catch (e: Exception) {

        }
    }

    /**
     * Only the first match is removed because of the break; with filter "qq", [wx, qq, qq] becomes
     * [wx, qq]. If no newcomer list was stored, the assertion at the view call throws and the
     * error is logged.
     */
    fun refreshNewcomerTasks() {
        try {
            if (newcomerTasks != null && newcomerTasks!!.size > 0) {
                val iterator = newcomerTasks!!.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.type.contentEquals(taskFilter)) {
                        iterator.remove()
                        break
                    }
                }
            }
            view.showNewcomerList(newcomerTasks!!)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * The first video item still below its target gains one; with num 3 and achived_num 2 it
     * becomes 3 and videoFinished turns true. Items already at num are skipped.
     */
    fun refreshDailyTasks() {
        try {
            if (dailyTasks != null && dailyTasks!!.size > 0) {
                for (i in dailyTasks!!.indices) {
                    val item = dailyTasks!![i]
                    if (item.type.contentEquals("video") && item.achived_num < item.num) {
                        item.achived_num = item.achived_num + 1
                        videoFinished = item.achived_num == item.num
                        break
                    }
                }
            }
            view.showDailyList(dailyTasks!!)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * The span runs from one character past the first occurrence of start to the first occurrence
     * of end. For "a[12]b" with "[" and "]" it covers "12". If end is missing, setSpan throws, the
     * error is dropped and the unstyled text is returned.
     */
    override fun buildUserTitle(text: String, start: String, end: String, textSize: Float): SpannableStringBuilder {
        val textSpan = SpannableStringBuilder(text)
        try {
            //通过字体修改
            val colorStateList = ColorStateList.valueOf(Color.parseColor("#FF4A19"))
            // The size is converted from sp to pixels with the view's context, so the span does
            // not follow later font-scale changes.
            val textSizeSpan = TextAppearanceSpan(null, Typeface.NORMAL, DensityUtil.sp2px(view.getContext(), textSize), colorStateList, null)
            textSpan.setSpan(textSizeSpan, text.indexOf(start) + 1, text.indexOf(end), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {

        }

        return textSpan
    }

    override fun refreshUser() {
        // The only effect here is a tracked event; no user data is reloaded.
        Analytics.getInstance(view.getContext()).track("benefit_rule_click")
    }


    override fun destroy() {
        // Once disposed, the composite disposes anything added later at once, so a request started
        // after destroy never delivers.
        disposables.dispose()
        videoAd?.destroyAd()
        videoAd = null
        adVideoAd?.destroyAd()
        adVideoAd = null
    }

    override fun detachUserActivity(activity: Activity) {
        try {
            // This must run before updateUserField, whose non-null assertion on activityRef
            // otherwise throws. The network check after it changes nothing further.
            activityRef = WeakReference(activity)
            if (!isNetworkAvailable(view.getContext()))
                return
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun trackWheelClick() {
        try {
            val type: Int
            val name: String
            // Without an ad-free key the event is type 1; with one it is type 2.
            if (!AdFreeManager.getInstance(view.getContext()).isAdFreeKeySet) {
                type = 1
                name = view.getContext().getString(StringRes.not_login)
            } else {
                type = 2
                name = view.getContext().getString(StringRes.yi_login)
            }

            val properties = HashMap<String, Any>()
            properties["type"] = type
            properties["name"] = name
            Analytics.getInstance(view.getContext()).track("benefit_wheel_click", properties)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

    }

    override fun setEditMode(notifyAdapter: Boolean) {
        try {
            loadUserFromCache()
            // A cached user who has already signed in gets the empty-task view, and no ad or
            // sign-in request is started.
            if (userBean != null && userBean!!.data.isSign_in) {
                view.showEmptyTasks()
                AppLogger.logDebug("sigin ok,not sigin")
                return
            }

            // Without an ad-free key the method stops here, so neither the ad nor the sign-in
            // request starts.
            if (!AdFreeManager.getInstance(view.getContext()).isAdFreeKeySet)
                return

            // Passing false only builds and preloads the sign-popup ad, so it can be ready before
            // it is shown.
            updateUserField("adVideo", false)
            val disposable = TaskRepository(view.getContext()).signin
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SigninResultConsumer<Any>(this))
            disposables.add(disposable)
        } catch (e: Exception) {

        }

    }

    /**
     * The visible argument is ignored; each call preloads the benefit ad without showing it and
     * requests the task list.
     */
    override fun setUserVisible(visible: Boolean) {
        try {
            loadUserFromCache()
            updateUserField("video", false)

            // SigninResultConsumer and TaskResultConsumer both take this presenter, so their
            // results come back through the presenter's setters and trigger methods.
            val disposable = TaskRepository(view.getContext()).task
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TaskResultConsumer<Any>(this))
            disposables.add(disposable)
        } catch (e: Exception) {

        }

    }

    override fun setAvatarVisible(visible: Boolean) {
        try {
            // visible true is tracked as type 2 and false as type 1.
            val type = if (visible) 2 else 1
            val name = view.getContext().getString(if (visible) StringRes.yiqiandao else StringRes.not_qiandao)
            val properties = HashMap<String, Any>()
            properties["type"] = type
            properties["name"] = name
            Analytics.getInstance(view.getContext()).track("benefit_sign_click", properties)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

    }

    override fun loginPrompt() {
        try {
            val disposable = UserRepository(view.getContext()).loginUser
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(UserInfoConsumer.INSTANCE)
            disposables.add(disposable)
        } catch (e: Exception) {

        }

    }

    override fun showUserName(type: String) {
        try {
            // The type is stored before the request starts, so refreshNewcomerTasks can match it
            // when the result comes back.
            taskFilter = type
            val disposable = TaskRepository(view.getContext()).getServerStatus(type)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AchieveResultConsumer<Any>(this))
            disposables.add(disposable)
        } catch (e: Exception) {

        }

    }

    override fun setCoinCount(count: Int) {
        try {
            val properties = HashMap<String, Any>()
            // The count is sent under the key "sort"; nothing else is tracked.
            properties["sort"] = count
            Analytics.getInstance(view.getContext()).track("benefit_banner_click", properties)
        } catch (e: Exception) {

        }

    }

    override fun updateUserField(type: String, visible: Boolean) {
        try {
            // adType is set even when the method later returns early, so isVip follows the last
            // requested type either way.
            adType = type

            activityRef!!.let {
                // If the activity has been cleared, no ad is built or shown.
                if (it.get() == null)
                    return

                var ad: ReaderVideoAd? = null

                // Each ad object is built once and kept in the companion object until destroy
                // releases it, so a later presenter builds its own with its own activity.
                if (type.contentEquals("adVideo")) {
                    if (adVideoAd == null) {
                        adVideoAd = ReaderVideoAd(it.get()!!)
                        adVideoAd!!.setAdListener(adListener)
                        adVideoAd!!.setAdType(ReaderVideoAd.getSignPopupType())
                        adVideoAd!!.loadVideoOfType(type, "YOUR_AD_SLOT_ID")
                    }
                    if (visible)
                        ad = adVideoAd
                } else {
                    if (videoAd == null) {
                        videoAd = ReaderVideoAd(it.get()!!)
                        videoAd!!.setAdListener(adListener)
                        videoAd!!.setAdType(ReaderVideoAd.getBenefitType())
                        videoAd!!.loadVideo("YOUR_AD_SLOT_ID")
                    }
                    if (visible)
                        ad = videoAd
                }

                // ad is non-null only when visible is true, so false only ensures the ad exists
                // and has started loading.
                if (ad != null) {
                    showOrLoadAd(ad)
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Returns false when the ad for the current adType is not built yet, or when checking it
     * throws.
     */
    override fun isVip(): Boolean
        {
            try {
                return if (adType.contentEquals("adVideo")) {
                    if (adVideoAd == null)
                        false
                    else
                        adVideoAd!!.isAdReady()
                } else {
                    if (videoAd == null)
                        false
                    else
                        videoAd!!.isAdReady()
                }
            } catch (e: Exception) {
                AppLogger.logException(e)
            }

            return false
        }

    override fun getUser(): UserBean? = userBean

    fun setSigninBean(signinBean: SigninBean?) {
        this.signinBean = signinBean
    }

    fun setTaskBean(taskBean: TaskBean?) {
        this.taskBean = taskBean
    }

    override fun setUserFlag(taskType: String, flag: Boolean) {
        try {
            val eventName: String
            // Any type not listed maps to the generic new-user event.
            when (taskType) {
                "firstread" -> eventName = "benefit_firstread_click"
                "dailyread" -> eventName = "benefit_everyday_click"
                "read30" -> eventName = "benefit_read30s_click"
                "invitation" -> eventName = "benefit_friend_click"
                "shelf" -> eventName = "benefit_addbook_click"
                "wx" -> eventName = "benefit_boundWeChat_click"
                "qq" -> eventName = "benefit_boundQQ_click"
                "phone" -> eventName = "benefit_boundphone_click"
                else -> eventName = "benefit_newuser_click"
            }

            // The generic event is sent without properties, so flag has no effect for unknown task
            // types.
            if (eventName == "benefit_newuser_click") {
                Analytics.getInstance(view.getContext()).track(eventName)
                return
            }

            // Example: taskType "qq" with flag false sends benefit_boundQQ_click with type 1 and
            // the not_login string.
            val type = if (flag) 2 else 1
            val name = view.getContext().getString(if (flag) StringRes.yi_login else StringRes.not_login)
            val properties = HashMap<String, Any>()
            properties["type"] = type
            properties["name"] = name

            Analytics.getInstance(view.getContext()).track(eventName, properties)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

    }
}
