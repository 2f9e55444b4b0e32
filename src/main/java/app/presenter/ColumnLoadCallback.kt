/*
 * Handles the result of loading one browse column and updates the presenter's columnNames list of
 * failed keys before moving on to the next column. The key, the style key, the column list and the
 * completion flag come in as shared Ref holders, so this callback reads whatever values they hold
 * at the time it runs. Both success and failure end in advanceAndReload, which moves the
 * column-by-column loading forward.
 */
package app.presenter

import app.util.AppLogger
import app.util.FileUtils
import com.pelritec.readbook.bean.BrowseColumnBean
import com.pelritec.readbook.bean.BrowseColumnTypeBean
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack
import kotlin.jvm.internal.Ref

class ColumnLoadCallback(
    private val presenter: ColumnPresenter,
    private val keyRef: Ref.ObjectRef<String>,
    private val styleRef: Ref.ObjectRef<String>,
    private val listRef: Ref.ObjectRef<MutableList<BrowseColumnTypeBean.ColumnsBean?>>,
    private val completedRef: Ref.BooleanRef
) : IDataCallBack<BrowseColumnBean> {

    override fun onSuccess(browseColumn: BrowseColumnBean?) {
        if (browseColumn != null) {
            try {
                AppLogger.logDebug("success ${keyRef.element}")
                // A key that failed earlier is removed from the failure list once it loads.
                if (presenter.columnNames!!.contains(keyRef.element)) {
                    presenter.columnNames!!.remove(keyRef.element)
                }
                presenter.view.showColumnItems(keyRef.element, browseColumn!!.values)
                // The column is cached under the style key only while the view still has a
                // context.
                presenter.view.context?.let { FileUtils.saveObject(it,styleRef.element,browseColumn!!) }
                presenter.advanceAndReload(listRef.element)
            }catch (e: Exception){
                AppLogger.logException(e)
            }

        }
    }

    override fun onError(i: Int, s: String) {
        // After completion, or for a key that is already recorded, no new failure is added.
        if (!completedRef.element && !presenter.columnNames!!.contains(keyRef.element)) {
            presenter.columnNames!!.add(keyRef.element)
        }
        AppLogger.logDebug("ting book error ${presenter.columnNames!!.size} $s")
        // The error screen appears when failures equal the column count minus one; for example,
        // with 5 columns it appears at the 4th recorded failure.
        if (presenter.columnNames!!.size == listRef.element.size - 1) {
            presenter.view.showError()
        }
        presenter.advanceAndReload(listRef.element)
    }

}
