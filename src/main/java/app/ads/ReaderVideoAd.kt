/*
 * Wraps one video ad placement for an activity: it builds a VideoAdManager, wires it to an
 * AdListenerWrapper built from this object, and reports request, fill, impression, click and error
 * events under names chosen by the current adType. A caller sets the listeners and the ad type,
 * then calls loadVideo or loadVideoOfType. That call also creates the eventReporter every report
 * method needs. playVideo fetches an AdBean for the shelf listener and reloads the same placement.
 * The companion holds the seven ad-type codes and a per-day share counter kept in SharedPrefs.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import ads.hd.banner.VideoAdManager
import app.ad.listener.VideoAdListener
import app.listener.AdListener2 as ShelfTopVideoListener
import app.remote.api.AdRepository
import app.util.AppLogger
import app.util.AppUtils as DateUtil
import app.util.SharedPrefs
import com.pelritec.readbook.bean.AdBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class ReaderVideoAd(activity: Activity) {
    /**
     * Held weakly so this object does not keep the activity alive; every call that does get()!!
     * throws once the activity is collected, and each such caller catches it.
     */
    internal var activityRef: WeakReference<Activity>
    internal var shelfListener: ShelfTopVideoListener? = null
    internal var adListener: VideoAdListener? = null
    /**
     * Null until loadVideoOfType runs, so every report method called earlier throws on !!, the
     * catch drops it, and no event is recorded.
     */
    private var eventReporter: AnalyticsManager? = null
    /**
     * Stays 0 until setAdType is called; 0 matches no branch in the report methods, so nothing is
     * reported for it.
     */
    private var adType: Int = 0
    internal var adLoader: VideoAdManager? = null
    private var placeId: String = ""
    private var adShown: Boolean = false
    /**
     * Created once in init and handed to each new VideoAdManager, so replacing adLoader keeps the
     * same callbacks.
     */
    private var loaderListener: AdListenerWrapper

    init {
        activityRef = WeakReference(activity)
        loaderListener = AdListenerWrapper(this)
    }

    /**
     * Sends the error code under the event name picked by adType; a type outside 1 to 7 reports
     * nothing.
     */
    fun reportError(errorCode: Int) {
        try {
            when (adType) {
                typeBenefit -> eventReporter!!.trackEventWithCode("ad_error_benefit_video", errorCode)
                typeSignPopup -> eventReporter!!.trackEventWithCode("ad_error_sign_popup_video", errorCode)
                typeShelfInfo -> eventReporter!!.trackEventWithCode("ad_impression_shelf_info", errorCode)
                typeRedPackage -> eventReporter!!.trackEventWithCode("ad_error_reader_redpackage_video", errorCode)
                typeReaderFreeAd -> eventReporter!!.trackEventWithCode("ad_error_reader_freead_video", errorCode)
                typeReaderQuit -> eventReporter!!.trackEventWithCode("ad_error_reader_quit_video", errorCode)
                typeReadTask -> eventReporter!!.trackEventWithCode("ad_error_readtask_popup_video", errorCode)
            }
        } catch (e: Exception) {

        }
    }

    fun setAdListener(listener: VideoAdListener) {
        adListener = listener
    }

    /**
     * Does the same as setShelfListener; both replace the one shelfListener field.
     */
    fun setAdListener(listener: ShelfTopVideoListener) {
        shelfListener = listener
    }

    fun setShelfListener(listener: ShelfTopVideoListener) {
        this.shelfListener = listener
    }

    /**
     * Passed to AdRepository in requestAd; loadVideo resets it to "video".
     */
    private var videoType: String = "video"

    fun loadVideo(placeId: String) {
        loadVideoOfType("video", placeId)
    }

    /**
     * Each call replaces adLoader with a fresh manager without destroying the old one. The order
     * matters: eventReporter is fetched after loadAd, so the request event is reported only when
     * loadAd and both activity lookups succeed.
     */
    fun loadVideoOfType(type: String, placeId: String) {
        try {
            this.placeId = placeId
            this.videoType = type
            adLoader = VideoAdManager()
            adLoader!!.setListener(loaderListener)
            adLoader!!.loadAd(activityRef.get()!!, placeId)
            eventReporter = AnalyticsManager.getInstance(activityRef.get()!!)
            reportAdRequest()
        } catch (e: Exception) {

        }
    }

    fun setAdType(adType: Int) {
        this.adType = adType
    }

    fun destroyAd() {
        adLoader?.destroyAd()
    }

    /**
     * Order matters: the AdBean fetch starts first, then the current loader is destroyed and a new
     * one loads the same placeId. Because loadVideo resets videoType to "video", a later playVideo
     * requests "video" even if loadVideoOfType set another type. adShown is set only if requestAd
     * did not throw, for example on a collected activity.
     */
    fun playVideo() {
        try {
            requestAd()

            adLoader?.destroyAd()

            // Preload the next video for the same placement
            loadVideo(placeId)
            adShown = true
        } catch (e: Exception) {

        }
    }

    fun isAdReady(): Boolean {
        // False both when no loader exists yet and when the loader has not finished loading.
        return adLoader?.isLoaded() ?: false
    }

    fun reportAdClick() {
        try {
            when (adType) {
                typeBenefit -> eventReporter!!.trackEvent("ad_click_benefit_video")
                typeSignPopup -> eventReporter!!.trackEvent("ad_impression_sign_popup_video")
                typeShelfInfo -> eventReporter!!.trackEvent("ad_click_shelf_info")
                typeRedPackage -> eventReporter!!.trackEvent("ad_click_reader_redpackage_video")
                typeReaderFreeAd -> eventReporter!!.trackEvent("ad_click_reader_freead_video")
                typeReaderQuit -> eventReporter!!.trackEvent("ad_click_reader_quit_video")
                typeReadTask -> eventReporter!!.trackEvent("ad_click_readtask_popup_video")
            }
        } catch (e: Exception) {

        }
    }

    fun reportAdFill() {
        try {
            when (adType) {
                typeBenefit -> eventReporter!!.trackEvent("ad_fill_benefit_video")
                typeSignPopup -> eventReporter!!.trackEvent("ad_fill_sign_popup_video")
                typeShelfInfo -> eventReporter!!.trackEvent("ad_fill_shelf_info")
                typeRedPackage -> eventReporter!!.trackEvent("ad_fill_reader_redpackage_video")
                typeReaderFreeAd -> eventReporter!!.trackEvent("ad_fill_reader_freead_video")
                typeReaderQuit -> eventReporter!!.trackEvent("ad_fill_reader_quit_video")
                typeReadTask -> eventReporter!!.trackEvent("ad_fill_readtask_popup_video")
            }
        } catch (e: Exception) {

        }
    }

    fun reportAdImpression() {
        try {
            when (adType) {
                typeBenefit -> eventReporter!!.trackEvent("ad_impression_benefit_video")
                typeSignPopup -> eventReporter!!.trackEvent("ad_impression_sign_popup_video")
                typeShelfInfo -> eventReporter!!.trackEvent("ad_impression_shelf_info")
                typeRedPackage -> eventReporter!!.trackEvent("ad_impression_reader_redpackage_video")
                typeReaderFreeAd -> eventReporter!!.trackEvent("ad_impression_reader_freead_video")
                typeReaderQuit -> eventReporter!!.trackEvent("ad_impression_reader_quit_video")
                typeReadTask -> eventReporter!!.trackEvent("ad_impression_readtask_popup_video")
            }
        } catch (e: Exception) {

        }
    }

    fun reportAdRequest() {
        try {
            when (adType) {
                typeBenefit -> eventReporter!!.trackEvent("ad_request__benefit_video")
                typeSignPopup -> eventReporter!!.trackEvent("ad_request__sign_popup_video")
                typeShelfInfo -> eventReporter!!.trackEvent("ad_request__shelf_info")
                typeRedPackage -> eventReporter!!.trackEvent("ad_request__reader_redpackage_video")
                typeReaderFreeAd -> eventReporter!!.trackEvent("ad_request__reader_freead_video")
                typeReaderQuit -> eventReporter!!.trackEvent("ad_request__reader_quit_video")
                typeReadTask -> eventReporter!!.trackEvent("ad_request__readtask_popup_video")
            }
        } catch (e: Exception) {

        }
    }

    // Fetches the ad config for the current video type, except for one placement
    private fun requestAd() {
        // For this one literal placement id no AdBean is fetched, so shelfListener gets nothing
        // from playVideo.
        val skipRequest = placeId.contentEquals("YOUR_AD_PLACE_ID")
        if (skipRequest) {
            return
        }
        // The fetch runs on the io scheduler and delivers on the main thread, after playVideo has
        // returned. The subscription is not kept, so it cannot be cancelled here.
        AdRepository(activityRef.get()!!).getAd(videoType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: Consumer<AdBean> {
                    override fun accept(t: AdBean) {
                        // An AdBean with a null or empty reqUrl is dropped, and so is any error,
                        // so the listener hears only of usable beans.
                        if (!TextUtils.isEmpty(t.reqUrl)) {
                            shelfListener?.onAdLoaded(t)
                        }
                    }
                }, Consumer<Throwable> { })
    }

    /**
     * Unlike loadVideoOfType, this calls showAd on a new manager without loadAd, does not set
     * placeId, and does not create eventReporter.
     */
    fun initLoader() {
        try {
            adLoader = VideoAdManager()
            adLoader!!.setListener(loaderListener)
            adLoader!!.showAd(activityRef.get()!!)
        } catch (e: Exception) {

        }
    }

    fun showLoadedAd() {
        adLoader?.showLoadedAd()
    }

    companion object ReaderVideoCompanion {
        /** For Java callers, which reach the companion under this name. */
        @JvmField
        val companion: ReaderVideoCompanion = this

        // Accessors the Java listeners of this class call.
        @JvmStatic fun `access$getAdListener$p`(ad: ReaderVideoAd): VideoAdListener? = ad.adListener
        @JvmStatic fun `access$getShelfListener$p`(ad: ReaderVideoAd): ShelfTopVideoListener? = ad.shelfListener
        @JvmStatic fun `access$getAdLoader$p`(ad: ReaderVideoAd): VideoAdManager? = ad.adLoader
        @JvmStatic fun `access$getActivityRef$p`(ad: ReaderVideoAd): WeakReference<Activity> = ad.activityRef
        @JvmStatic fun `access$callPlayVideo`(ad: ReaderVideoAd) = ad.playVideo()
        @JvmStatic fun `access$callReportError`(ad: ReaderVideoAd, errorCode: Int) = ad.reportError(errorCode)
        @JvmStatic fun `access$callReportClick`(ad: ReaderVideoAd) = ad.reportAdClick()
        @JvmStatic fun `access$callReportFill`(ad: ReaderVideoAd) = ad.reportAdFill()
        @JvmStatic fun `access$callReportImpression`(ad: ReaderVideoAd) = ad.reportAdImpression()

        /** The shelf's video (the shelf presenter's type). */
        fun getDefaultAdType(): Int {
            // Returns 3, the same code getShelfInfoType returns.
            return typeShelfInfo
        }

        /**
         * Codes 1 to 7 select the event names in every report method; they are private vars read
         * only through the getters below.
         */
        private var typeBenefit = 1
        private var typeSignPopup = 2
        private var typeShelfInfo = 3
        private var typeRedPackage = 4
        private var typeReaderFreeAd = 5
        private var typeReaderQuit = 6
        private var typeReadTask = 7

        fun getReaderFreeAdType(): Int {
            return typeReaderFreeAd
        }

        fun getRedPackageType(): Int {
            return typeRedPackage
        }

        fun getReaderQuitType(): Int {
            return typeReaderQuit
        }

        fun getReadTaskType(): Int {
            return typeReadTask
        }

        fun getShelfInfoType(): Int {
            return typeShelfInfo
        }

        fun getSignPopupType(): Int {
            return typeSignPopup
        }

        fun getBenefitType(): Int {
            return typeBenefit
        }

        fun getShareCount(context: Context): String {
            // A stored value that is null or empty comes back as "", which updateShareCount takes
            // to mean there is no count yet.
            val count = SharedPrefs.getString(context, "share_video_count", "")
            if (!TextUtils.isEmpty(count)) {
                return count!!
            }
            return ""
        }

        fun setShareMaxCount(context: Context, maxCount: Int) {
            // Writes under its own key, which no code in this class reads back.
            SharedPrefs.putInt(context, "share_video_max_count", maxCount)
        }

        // Stored as "date|count"; the count restarts at 1 on a new day
        fun updateShareCount(context: Context) {
            try {
                // Today's date string is compared as text with the stored date, so a new day is
                // any formatDate output that differs from the stored one.
                val dateStr = DateUtil.formatDate(System.currentTimeMillis())
                val curCount: CharSequence = getShareCount(context)
                if (curCount.length == 0) {
                    SharedPrefs.putString(context, "share_video_count", dateStr + "|" + "1")
                } else {
                    // Example: stored "D|3" and today is D gives "D|4"; stored "D|3" on a later
                    // day E gives "E|1". A stored value with no "|" makes splits[1] throw, and a
                    // non-numeric count makes toInt throw; both are only logged, and the stored
                    // value stays unchanged.
                    val splits = curCount.split("|")
                    val date = splits[0]
                    val count = splits[1].toInt()
                    if (dateStr.contentEquals(date)) {
                        SharedPrefs.putString(context, "share_video_count", dateStr + "|" + (count + 1).toString())
                    } else {
                        SharedPrefs.putString(context, "share_video_count", dateStr + "|" + "1")
                    }
                }
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
        }
    }
}
