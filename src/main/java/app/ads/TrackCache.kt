/*
 * Caches audio track data in one lazily created instance: TrackList objects keyed by tingId, lists
 * of track ids keyed by an int id, and simple state such as name, position, last update time and
 * an enabled flag. Callers set tingId before removeOtherTrackLists, which drops every cached
 * TrackList except that album's. getBrowseColumnType supplies a built-in three-column default
 * until one is set.
 */
package app.ads

import android.content.Context
import android.text.TextUtils
import app.util.AppLogger
import com.pelritec.readbook.bean.BrowseColumnTypeBean
import com.ximalaya.ting.android.opensdk.model.track.Track
import com.ximalaya.ting.android.opensdk.model.track.TrackList

class TrackCache private constructor(context: Context) {

    /**
     * Only the application context is kept, so this long-lived instance holds no Activity.
     */
    private var appContext: Context = context.applicationContext

    private var enabled = false
    private var name: String? = null
    private var tingId: String? = null
    private var lastUpdateTime: Long = 0
    private var position = 0
    private val trackLists = HashMap<String, TrackList>()
    private var browseColumnType: BrowseColumnTypeBean? = null
    /**
     * putTrackIds overwrites any earlier list for the same id; removeTrackIds drops it.
     */
    private val trackIdCache = HashMap<Int, List<Long>>()

    fun getTrackIds(id: Int): List<Long>? {
        // Returns null, not an empty list, when nothing is cached for the id.
        return if (trackIdCache.containsKey(id)) trackIdCache[id]
        else null
    }

    fun getTracks2(tingId: String): List<Track>? {
        // Gives the tracks of the cached TrackList, or null when that tingId has no entry.
        return if (trackLists.containsKey(tingId)) trackLists[tingId]!!.tracks
        else null
    }

    fun putTrackIds(id: Int, mList: List<Long>) {
        trackIdCache[id] = mList
    }

    fun setLastUpdateTime(time: Long) {
        lastUpdateTime = time
    }

    fun setBrowseColumnType(browseColumnTypeBean: BrowseColumnTypeBean) {
        browseColumnType = browseColumnTypeBean
    }

    fun putTrackList(tingId: String, trackList: TrackList) {
        trackLists[tingId] = trackList
    }

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun removeTrackIds(id: Int) {
        trackIdCache.remove(id)
    }

    fun getTrackList(tingId: String): TrackList? {
        try {
            if (trackLists.containsKey(tingId)) return trackLists[tingId]
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return null
    }

    fun getName(): String {
        // A null or empty name reads as an empty string, so callers never get null.
        if (!TextUtils.isEmpty(name)) return name!!
        return ""
    }

    fun setName(newName: String) {
        name = newName
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun getPosition(): Int {
        return position
    }

    fun setPosition(pos: Int) {
        position = pos
    }

    fun setTingId(newTingId: String) {
        tingId = newTingId
    }

    fun getLastUpdateTime(): Long {
        return lastUpdateTime
    }

    fun getTingId(): String {
        // As with getName, a null or empty tingId comes back as an empty string.
        if (!TextUtils.isEmpty(tingId)) return tingId!!
        return ""
    }

    fun getBrowseColumnType(): BrowseColumnTypeBean? {
        try {
            // Built only when nothing was set; a later setBrowseColumnType replaces this default.
            if (browseColumnType == null) {
                browseColumnType = BrowseColumnTypeBean()

                val columnsBeans = ArrayList<BrowseColumnTypeBean.ColumnsBean>()
                // Produces three columns with fixed ids 7650, 7651 and 7652 in that order, each
                // with its own fixed title.
                for (j in 0 until 3) {
                    val cb = BrowseColumnTypeBean.ColumnsBean()
                    if (j == 0) {
                        cb.id = 7650
                        cb.title = "热门小说"
                    } else if (j == 1) {
                        cb.id = 7651
                        cb.title = "都市言情推荐"
                    } else if (j == 2) {
                        cb.id = 7652
                        cb.title = "玄幻武侠悬疑推荐"
                    }
                    columnsBeans.add(cb)
                }
                browseColumnType!!.columns = columnsBeans
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return browseColumnType
    }

    fun removeOtherTrackLists() {
        try {
            // Removing through the key iterator avoids a ConcurrentModificationException while the
            // map is walked.
            val iterator = trackLists.keys.iterator()
            while (iterator.hasNext()) {
                val s = iterator.next()
                // With tingId null the first comparison throws, the catch logs it, and no entry is
                // removed.
                if (!s.contentEquals(tingId!!)) { //不是当前专辑的删除，用来清除缓存
                    iterator.remove()
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    companion object {
        private var instance: TrackCache? = null

        /**
         * The context is used only when the instance is first created; later calls ignore it.
         */
        fun getInstance(context: Context): TrackCache {
            if (instance == null) {
                synchronized(app.ads.TrackCache::class.java) {
                    if (instance == null) instance = TrackCache(context)
                }
            }
            return instance!!
        }
    }
}
