/*
 * Loads the column lists of a browse page from a remote open API. Column ids come from the column
 * types held in TrackCache. loadColumn shows a locally saved copy of the column at currentIndex,
 * then requests it again, and advanceIndex moves on to the following columns. The final column is
 * handled by loadLastColumn, which pages through it using the last result kept in browseColumn.
 * loadBanners requests banners on its own, and each response goes to its callback and parser.
 */
package app.presenter

import com.pelritec.readbook.bean.BrowseColumnBean
import com.pelritec.readbook.bean.BrowseColumnTypeBean
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest
import app.ads.TrackCache
import app.mvp.base.BasePresenter
import app.mvp2.ShareView
import app.util.AppLogger
import app.util.FileUtils
import app.view.ColumnBrowseView
import kotlin.jvm.internal.Ref

class ColumnPresenter : BasePresenter<ColumnBrowseView>(), ShareView {
    /**
     * Index into the cached column list; advanceIndex increments it and resets it to 0.
     */
    private var currentIndex = 0
    /**
     * Last result for the final column. Its current_page drives load-more in loadLastColumn, and
     * setBrowseColumn updates it.
     */
    private var browseColumn: BrowseColumnBean? = null
    private var currentPage = 0
    var columnNames: MutableList<String>? = ArrayList()
    var loadLimit = 3

    /**
     * Loads the column at [currentIndex]: the locally saved copy is shown first,
     * then the column is requested from the server.
     */
    override fun loadColumn() {
        try {
            if (view.context == null) return
            // If no column types are cached, !! throws. The outer catch only logs it, so nothing
            // loads.
            val columns = TrackCache.getInstance(view.context).getBrowseColumnType()!!.columns
            var isCache: Boolean
            val id = columns[currentIndex].id.toString()
            AppLogger.logDebug("start load index $currentIndex")
            val fileName = "book_mall_ting_$id.txt"
            // Records whether the local copy was shown; it reaches ColumnLoadCallback in a
            // BooleanRef.
            isCache = false

            //先获取缓存的
            try {
                val ols = FileUtils.loadObject(view.context, fileName)
                if (ols != null) {
                    val values = (ols as BrowseColumnBean).values
                    view.showColumnItems(id, values)
                    AppLogger.logDebug("local ting data ok")
                    isCache = true
                }
            } catch (e: Exception) {
                AppLogger.logException(e)
            }

            val map = HashMap<String, String>();
            map["id"] = id

            // id, fileName and columns are wrapped in Ref holders for ColumnLoadCallback. The
            // saved copy has already been shown, so the server result arrives second.
            CommonRequest.baseGetRequest("http://api.ximalaya.com/openapi-gateway-app/operation/browse_column_content",
                map, ColumnLoadCallback(this, ref(id), ref(fileName), ref(columns), Ref.BooleanRef().also { it.element = isCache }), BrowseColumnParser())
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    // Loads the next column; at the end of the list the index goes back to 0 without loading.
    private fun advanceIndex(columns: MutableList<BrowseColumnTypeBean.ColumnsBean?>) {
        try {
            // With 5 columns, indices 1 to 3 each load in turn; reaching 4, the last one, resets
            // to 0, and that column is requested by loadLastColumn instead.
            currentIndex++
            if (currentIndex < columns.size - 1)
                loadColumn()
            else
                currentIndex = 0
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun loadLastColumn(isLoadMore: Boolean) {


        try {
            if (view.context == null) return
            val columns = TrackCache.getInstance(view.context).getBrowseColumnType()!!.columns
            // Needs at least two columns; with one or none, nothing is requested.
            if (columns == null || columns.size <= 1) return
            val id = columns.get(columns.size - 1).id.toString()

            val map = HashMap<String, String>()
            map["id"] = id


            // For a load-more with an earlier result, this asks for the page after it:
            // current_page 2 requests page 3. Otherwise browseColumn is cleared, and the request
            // has no page parameter.
            if (isLoadMore && browseColumn != null) {
                map["page"] = (browseColumn!!.current_page + 1).toString()
            } else {
                browseColumn = null
            }
            AppLogger.logDebug("start load last data")
            // LastStyleCallback gets isLoadMore and the column id to handle the response.
            CommonRequest.baseGetRequest("http://api.ximalaya.com/openapi-gateway-app/operation/browse_column_content",
                map, LastStyleCallback(this, isLoadMore, id), ColumnParser())

        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }


    override fun loadBanners() {
        try {
            val map = HashMap<String, String>()
            map["scope"] = "2"

            CommonRequest.baseGetRequest("http://api.ximalaya.com/openapi-gateway-app/operation/banners",
                    map, BannerCallback(this), BannerParser())
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun destroy() {
    }

    /**
     * Wraps a value in a Ref.ObjectRef, the holder type ColumnLoadCallback's constructor takes.
     */
    private fun <T> ref(value: T): Ref.ObjectRef<T> = Ref.ObjectRef<T>().also { it.element = value }

    /**
     * Public access to advanceIndex for code outside the class.
     */
    fun advanceAndReload(columns: MutableList<BrowseColumnTypeBean.ColumnsBean?>) = advanceIndex(columns)

    fun getBrowseColumn(): BrowseColumnBean? = browseColumn

    fun setBrowseColumn(b: BrowseColumnBean?) {
        browseColumn = b
    }

    fun getCurrentPage(): Int = currentPage

    fun setCurrentPage(p: Int) {
        currentPage = p
    }

    companion object {
        @JvmStatic
        fun getView(presenter: ColumnPresenter): ColumnBrowseView = presenter.view
    }
}
