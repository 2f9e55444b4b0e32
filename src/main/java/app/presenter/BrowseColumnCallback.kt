/*
 * Receives the column list that MainPresenter.onEndLoad requests. A non-null result has its
 * columns reversed in place, is put into TrackCache, and is then serialized under the file name
 * shared through cacheFileName, so the next onEndLoad can restore it before the network answers.
 */
package app.presenter

import app.ads.TrackCache
import app.util.AppLogger
import app.util.FileUtils
import com.pelritec.readbook.bean.BrowseColumnTypeBean
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack
import kotlin.jvm.internal.Ref

class BrowseColumnCallback(
    private val presenter: MainPresenter,
    private val cacheFileName: Ref.ObjectRef<String>
) : IDataCallBack<BrowseColumnTypeBean> {

    override fun onSuccess(browseColumnTypeBean: BrowseColumnTypeBean?) {
        try {
            if (browseColumnTypeBean != null) {
                AppLogger.logDebug("ting book type list success ")
                val columns = browseColumnTypeBean.columns
                columns.reverse()
                TrackCache.getInstance(presenter.mView.mContext).setBrowseColumnType(browseColumnTypeBean)
                // A failed file write is logged on its own, so the TrackCache update above still
                // stands.
                try {
                    FileUtils.saveObject(presenter.mView.mContext, cacheFileName.element, browseColumnTypeBean)
                } catch (ex: Exception) {
                    AppLogger.logException(ex)
                }

            }
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }

    }

    /**
     * Errors are only logged, and TrackCache keeps whatever columns it already held.
     */
    override fun onError(i: Int, message: String) {
        AppLogger.logDebug("ting banner error  " + message)
    }
}
