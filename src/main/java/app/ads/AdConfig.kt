/*
 * Keeps app-wide settings in one lazily created instance: a cached account creation time, an image
 * base URL, an enabled flag and the last AdPositionBean received. setAdPosition stores the bean
 * and copies its cdn into the base URL, which getImageUrl then puts in front of relative paths.
 * The on/off switches read string fields of the bean's config and report true until a bean with a
 * config has been set, so those features stay on by default.
 */
package app.ads

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.util.AppLogger
import app.util.SharedPrefs
import com.pelritec.readbook.bean.AdPositionBean

class AdConfig private constructor() {

    /**
     * Zero means not yet loaded; see getCreateAccountTime.
     */
    private var createAccountTime: Long = 0L

    private var baseUrl: String = ""
    private var enabled = false

    fun getCreateAccountTime(mContext: Context): Long {
        // A stored value of 0 looks the same as not loaded, so the prefs are read again on each
        // call until a nonzero time is cached.
        if (createAccountTime == 0L) {
            createAccountTime = SharedPrefs.getLong(mContext, "share_create_account_time")
        }
        return createAccountTime
    }

    fun getImageUrl(imgPath: String): String {
        try {
            // Absolute URLs, https ones included, are returned unchanged.
            if (!TextUtils.isEmpty(imgPath) && imgPath.startsWith("http")) {
                return imgPath
            }

            // An empty base, for example one copied from an empty cdn, is replaced by a built-in
            // default that then stays; 'cover/1.jpg' becomes that default followed by
            // 'cover/1.jpg'.
            if (TextUtils.isEmpty(baseUrl)) baseUrl = "https://api.haiduxs.com/"
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        // An empty imgPath yields the base URL alone.
        return baseUrl + imgPath
    }

    /**
     * Changes only the in-memory value, not the stored preference.
     */
    fun setCreateAccountTime(time: Long) {
        createAccountTime = time
    }

    private var adPosition: AdPositionBean? = null
    fun setAdPosition(adPositionBean: AdPositionBean) {
        adPosition = adPositionBean
        adPosition?.let {
            // Overwrites any base URL set earlier, so later getImageUrl calls use this cdn.
            setBaseUrl(it.cdn)
        }
    }

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun setBaseUrl(url: String) {
        baseUrl = url
    }

    fun isInviteCodeOn(): Boolean {
        try {
            if (adPosition == null) return true
            if (adPosition!!.config == null) return true
            // Only the exact string "on" enables the feature; any other value turns it off.
            return adPosition!!.config.inviteCode.contentEquals("on")
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return true
    }

    fun isLotteryOn(): Boolean {
        try {
            if (adPosition == null) return true
            if (adPosition!!.config == null) return true
            return adPosition!!.config.lottery.contentEquals("on")
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return true
    }

    fun isPointsOn(): Boolean {
        try {
            if (adPosition == null) return true
            if (adPosition!!.config == null) return true
            return adPosition!!.config.points.contentEquals("on")
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return true
    }

    // Reports false on every API level.
    fun isSdkSupported(): Boolean {
        try {
            val sdkVersionCode = Build.VERSION.SDK_INT
            if (sdkVersionCode < 21) return false
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return false
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun isXmlyAlbumsOn(): Boolean {
        try {
            if (adPosition == null) return true
            if (adPosition!!.config == null) return true
            // Unlike the other switches, a missing value here also counts as on.
            if (adPosition!!.config.xmlyAlbums == null) return true
            return adPosition!!.config.xmlyAlbums.contentEquals("on")
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return true
    }

    companion object {
        private var instance: AdConfig? = null

        /**
         * Created on first call under a class lock; later calls return the same object.
         */
        fun getInstance(): AdConfig {
            if (instance == null) {
                synchronized(AdConfig::class.java) {
                    if (instance == null) instance = AdConfig()
                }
            }
            return instance!!
        }
    }
}
