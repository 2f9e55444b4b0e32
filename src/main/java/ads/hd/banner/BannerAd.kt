package ads.hd.banner

import android.app.Activity
import android.view.ViewGroup
import app.ad.listener.AdListener2 as HdAdListener
import com.ralnevio.ads.AdView
import java.lang.ref.WeakReference

class BannerAd {
    private var adView: AdView? = null
    private var listener: HdAdListener? = null
    private var activityRef: WeakReference<Activity>? = null
    private var adListener = BannerAdListener(this)

    fun destroy() {
        if (adView != null) {
            adView!!.destroy()
        }
    }

    fun load(activity: Activity, placeId: String) {
        try {
            this.activityRef = WeakReference(activity)
            val currentActivity = this.activityRef!!.get()
            adView = AdView(currentActivity, placeId)
            adView!!.setAdListener(adListener)
            adView!!.loadAd()
        } catch (error: Exception) {
        }
    }

    fun show(container: ViewGroup) {
        if (adView != null) {
            if (adView!!.parent != null) {
                val radBannerAdView = adView!!.parent as ViewGroup
                radBannerAdView.removeAllViews()
            }
        }
        container.addView(adView)
    }

    fun setHdAdListener(hdAdListener: HdAdListener) {
        listener = hdAdListener
    }

    // the names the reader's presenter calls them by
    fun setAdListener(hdAdListener: HdAdListener) = setHdAdListener(hdAdListener)

    fun loadAd(activity: Activity, placeId: String) = load(activity, placeId)

    fun showAd(container: ViewGroup) = show(container)

    companion object {
        @JvmStatic
        fun getListener(ad: BannerAd): HdAdListener? = ad.listener
    }
}
