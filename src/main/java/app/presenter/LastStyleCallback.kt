/*
 * Handles loading of the last column style and uses the presenter's current page as a retry
 * counter. A success stores the column, passes it to the view and resets the counter to zero. Each
 * failure raises the counter and calls loadLastColumn again while the counter is within loadLimit,
 * so a loadLimit of 3 allows retries at counts 1, 2 and 3.
 */
package app.presenter

import app.util.AppLogger
import com.pelritec.readbook.bean.BrowseColumnBean
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack
import kotlin.jvm.internal.Ref

class LastStyleCallback(
    private val presenter: ColumnPresenter,
    private val isLoadMore: Boolean,
    private val styleKeyRef: String
) : IDataCallBack<BrowseColumnBean> {

    override fun onSuccess(browseColumn: BrowseColumnBean?) {
        try {
            if(browseColumn != null){
                presenter.setBrowseColumn(browseColumn)
                AppLogger.logDebug("last style success ,isLoadMore $isLoadMore ${browseColumn!!.values.size}")
                presenter.view.showColumnDetail(styleKeyRef,isLoadMore,browseColumn )
            }
            // The reset runs even when the result is null, so a later failure starts counting
            // again from one.
            if(presenter.getCurrentPage() > 0){
                presenter.setCurrentPage(0)
            }
        }catch (e: Exception){
            AppLogger.logException(e)
        }
    }

    override fun onError(i: Int, s: String) {
        presenter.setCurrentPage(presenter.getCurrentPage() + 1)

        if(presenter.getBrowseColumn() != null){
            AppLogger.logDebug("ting book last style load error, currentPage ${presenter.getBrowseColumn()!!.current_page},tryCount ${presenter.getCurrentPage()}")

        }
        // Once the counter passes the load limit, loadLastColumn is no longer called for further
        // failures and the view stops waiting.
        if(presenter.getCurrentPage() <= presenter.loadLimit){
            presenter.loadLastColumn(isLoadMore)
        } else {
            presenter.view.hideLoading()
        }
    }

}
