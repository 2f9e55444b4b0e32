/*
 * Runs the main screen's background work through the lifecycle hooks. onEndLoad restores cached
 * browse columns and refreshes them remotely. onStartPlay checks for an app update at most once
 * per day. onEndPlay fetches ad positions, onPause installs a downloaded APK, and onResume loads
 * local book data. VersionUpdateConsumer fills versionUpdateBean and calls downloadApk, and
 * onPause installs whatever path is held in installPath.
 */
package app.presenter

import app.mvp.base.BasePresenter
import android.text.TextUtils
import app.ads.TrackCache
import app.ads.VersionCache
import app.mvp2.AudioView
import app.remote.api.AdRepository
import app.remote.api.BookRepository2
import app.remote.api.DownloadRepo
import app.remote.api.VersionRepository
import app.util.AppLogger
import app.util.AppUtils
import app.util.DeviceInfo
import app.util.FileUtils
import app.util.NetworkUtils
import app.util.SharedPrefs
import app.view.AppUpdateView
import com.pelritec.readbook.bean.BrowseColumnTypeBean
import com.pelritec.readbook.bean.DownFileBean
import com.pelritec.readbook.bean.VersionUpdateBean
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Ref

class MainPresenter : UserPresenter<AppUpdateView>(), AudioView {
    /**
     * Static accessors let helper classes read and write presenter state; they add no logic of
     * their own.
     */
    companion object {
        @JvmStatic
        fun viewOf(presenter: MainPresenter): AppUpdateView = presenter.mView

        @JvmStatic
        fun setDownFileBean(presenter: MainPresenter, bean: DownFileBean?) {
            presenter.downFileBean = bean
        }

        @JvmStatic
        fun downFileBeanOf(presenter: MainPresenter): DownFileBean? = presenter.downFileBean

        @JvmStatic
        fun setInstallPath(presenter: MainPresenter, path: String) {
            presenter.installPath = path
        }

        @JvmStatic
        fun versionUpdateOf(presenter: MainPresenter): VersionUpdateBean? = presenter.versionUpdateBean

        @JvmStatic
        fun downloadingUrlsOf(presenter: MainPresenter): MutableList<String> = presenter.downloadingUrls
    }

    var versionUpdateBean: VersionUpdateBean? = null
    var downFileBean: DownFileBean? = null
    var updateHelper: VersionCache? = null

    /**
     * Starts an APK download only on Wi-Fi and only once per URL while that URL is listed in
     * downloadingUrls. The download runs on the IO scheduler, and AppDownloadConsumer receives the
     * result, along with the URL, on the main thread.
     */
    fun downloadApk(url: String) {
        try {
            if (!NetworkUtils.isWifiConnected(mView.mContext)) {
                AppLogger.logDebug("update app not wifi,return")
                return
            }
            if (downloadingUrls.contains(url)) {
                AppLogger.logDebug("app downloading,return")
                return
            }
            // The URL is recorded before subscribing, so a second call for the same URL returns at
            // the check above.
            downloadingUrls.add(url)

            val repo = DownloadRepo(mView.mContext)
            repo.setExternal(true)
            repo.download(url)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AppDownloadConsumer<Any>(this, url))
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }

    }

    /**
     * Holds URLs whose download downloadApk has started; helpers read it through
     * downloadingUrlsOf.
     */
    val downloadingUrls: MutableList<String> = mutableListOf()

    /**
     * Holds the path of an APK waiting to be installed; an empty string means there is nothing to
     * install.
     */
    var installPath: String = ""

    override fun destroy() {

    }

    override fun onEndLoad() {
        if (!isNetworkAvailable(mView.mContext)) {
            return
        }
        try {
            // Wrapped in a Ref so that BrowseColumnCallback writes to the same file name read
            // here.
            val cacheFileName = Ref.ObjectRef<String>()
            cacheFileName.element = "xmly_albumid.txt"
            try {
                // load local data
                FileUtils.loadObject(mView.mContext, cacheFileName.element)?.let {
                    TrackCache.getInstance(mView.mContext).setBrowseColumnType(it as BrowseColumnTypeBean)
                    AppLogger.logDebug("local browseColumnTypeBean bean")
                }
            } catch (ex: Exception) {
                AppLogger.logException(ex)
            }

            val params = HashMap<String, String>().apply {
                put("scopes", "developer")
            }
            // The response arrives asynchronously in BrowseColumnCallback.
            CommonRequest.baseGetRequest("http://api.ximalaya.com/openapi-gateway-app/operation/columns", params, BrowseColumnCallback(this, cacheFileName), BrowseColumnTypeCallback())
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }

    }

    override fun onStartPlay() {
        try {
            updateHelper = VersionCache.companion.getInstance(mView.mContext)
            val request = SharedPrefs.getString(mView.mContext, "share_version_update_request", "")
            // Shared with VersionUpdateConsumer, which stores this date as the last request day.
            val today = Ref.ObjectRef<String>()
            today.element = AppUtils.formatDate(System.currentTimeMillis())
            // If the stored request day equals today, the cached version info is used and the
            // method returns before any network call.
            if (!TextUtils.isEmpty(request) && request!!.contentEquals(today.element)) {
                AppLogger.logDebug("today already requested version update")
                updateHelper!!.let {
                    if (it.hasNewVersion()) {
                        versionUpdateBean = it.loadVersionInfo()
                        versionUpdateBean?.let {
                            // installPath points at the cached APK for the advertised URL. The
                            // dialog appears only if a package name can be read from that file.
                            installPath = updateHelper!!.getCachePath(versionUpdateBean!!.data.url)
                            if (!TextUtils.isEmpty(DeviceInfo.getPackageNameFromApk(installPath, mView.mContext))) {
                                mView.showVersionUpdate(versionUpdateBean!!)
                            }
                        }
                    } else {
                        // No newer version is cached, so the stored version info is cleared.
                        updateHelper!!.clearVersionInfo()
                    }
                }
                return
            }
            if (!isNetworkAvailable(mView.mContext)) {
                return
            }

            // updateHelper is assigned above before this subscription, which VersionUpdateConsumer
            // relies on. Errors are only logged.
            VersionRepository(mView.mContext).versionUpdate
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(VersionUpdateConsumer(this@MainPresenter, today),
                            io.reactivex.functions.Consumer<Throwable> { AppLogger.logThrowable(it) })
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    override fun onEndPlay() {
        try {
            if (!isNetworkAvailable(mView.mContext)) {
                return
            }
            // Exceptions thrown while subscribing are caught without logging.
            AdRepository(mView.mContext).adPosition
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AdPositionConsumer<Any>(this@MainPresenter))
        } catch (ex: Exception) {

        }

    }

    override fun onPause() {
        try {
            // Runs on every pause while installPath is non-empty; this method never clears the
            // path.
            if (!TextUtils.isEmpty(installPath)) {
                AppLogger.logDebug("install path " + installPath)
                DeviceInfo.installApk(mView.mContext, installPath)
            }
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }

    }

    /**
     * Reloads local book data on the IO scheduler on every resume, and its result goes to
     * NoopIntegerConsumer.
     */
    override fun onResume() {
        BookRepository2(mView.mContext).initLocalData()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoopIntegerConsumer.INSTANCE)
    }
}
