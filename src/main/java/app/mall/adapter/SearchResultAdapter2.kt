/*
 * Lists search results as RecyclerView rows: an empty-result header at position 0, one row per
 * result, then a loading footer. headerCount starts at 1, and only clearHeader drops it to 0,
 * which moves every result up one position. getItemViewType picks the row kind from
 * isHeaderPosition and isFooterPosition, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it. Result clicks carry the list index to RecommendPositionClickListener,
 * and the header's retry view goes to NegativeClickListener.
 */
package app.mall.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listener.ReadStateListener
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import app.util.AppLogger
import app.util.AppUtils
import com.pelritec.readbook.bean.SearchResultBean
import com.pelritec.readbook.widget.GifImageView
import java.lang.ref.WeakReference

class SearchResultAdapter2(context: Context, mList: List<SearchResultBean.RecommendBean.DataBeanXX>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val contextRef: WeakReference<Context> = WeakReference(context)
    private var layoutInflater: LayoutInflater? = null
    private val viewTypeHeader = 1
    private val viewTypeItem = 2
    private val viewTypeFooter = 3
    private val context: Context = contextRef.get()!!
    private var dataList: List<SearchResultBean.RecommendBean.DataBeanXX>? = mList
    /**
     * Set to 1 while the empty-result header row is shown. clearHeader sets it to 0, and nothing
     * here sets it back.
     */
    private var headerCount = 1
    /**
     * Always 1, so the non-zero check in isFooterPosition always passes.
     */
    private val hasFooter = 1
    private var loadingText: String = ""
    private var adapterListener: ReadStateListener? = null

    companion object {
        @JvmStatic fun getAdapterListener(adapter: SearchResultAdapter2): ReadStateListener? {
            return adapter.adapterListener
        }
    }

    override fun getItemCount(): Int {
        // An empty list gives 0 rows, hiding both header and footer. Four results with the header
        // give 1 + 4 + 1 = 6 rows, and 5 rows after clearHeader.
        return if (dataList != null && dataList!!.isNotEmpty()) {
            headerCount + getDataSize() + hasFooter
        } else {
            0
        }
    }

    /**
     * 书籍点击
     */
    fun bindItemClick(holder: SearchItemHolder, position: Int) {
        // Receives the list index, already corrected for the header, rather than the adapter
        // position.
        holder.itemLayout!!.setOnClickListener(RecommendPositionClickListener(this, position))
    }


    fun setAdapterItemListener(adapterItemListener: ReadStateListener) {
        adapterListener = adapterItemListener
    }

    fun setLoadingText(value: String) {
        loadingText = value
        // Rebinds every row so the footer shows the new text.
        notifyDataSetChanged()
    }


    override fun getItemViewType(position: Int): Int {
        return if (isHeaderPosition(position)) {
            viewTypeHeader
        } else if (isFooterPosition(position)) {
            viewTypeFooter
        } else {
            viewTypeItem
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        layoutInflater = LayoutInflater.from(context)
        when (viewType) {
            viewTypeHeader -> {
                val headerView = layoutInflater!!.inflate(LayoutRes.include_search_result_not_data, parent, false)
                return EmptyResultHolder(headerView)
            }

            viewTypeFooter -> {
                val footerView = layoutInflater!!.inflate(LayoutRes.include_list_bottom_des, parent, false)
                return LoadMoreHolder(footerView)
            }

            else -> {
                val itemView = layoutInflater!!.inflate(LayoutRes.item_search_result, parent, false)
                return SearchItemHolder(itemView)
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (dataList == null) return

            when (holder) {
                is SearchItemHolder -> {
                    // With the header present, position 1 reads dataList[0].
                    val searchResultBean = dataList!![position - headerCount]

                    // The cover is loaded only for a non-empty URL, through AppUtils.loadRgbImage
                    // with 10F and default_book_icon.
                    if (!TextUtils.isEmpty(searchResultBean.cover_img)) {
                        AppUtils.loadRgbImage(
                            context, 10F, searchResultBean.cover_img,
                            DrawableRes.default_book_icon,
                            holder.coverImage!!
                        )
                    }
                    holder.titleView!!.text = searchResultBean.book_title
                    // The description line shows serial_status rather than an abstract.
                    holder.descView!!.text = searchResultBean.serial_status
                    holder.authorView!!.text = searchResultBean.author.author_name

                    bindItemClick(holder, position - headerCount)
                }

                is EmptyResultHolder -> {
                    // Both the empty-result block and the recommend block are made visible
                    // whenever the header row binds.
                    holder.emptyLayout!!.visibility = View.VISIBLE
                    holder.recommendLayout!!.visibility = View.VISIBLE

                    // A new listener is created on every bind, and each one holds this adapter.
                    holder.retryView!!.setOnClickListener(NegativeClickListener(this))
                }

                is LoadMoreHolder -> {
                    holder.loadMoreView!!.text = loadingText

                    // The progress view shows only when loadingText equals the localized loading
                    // string exactly.
                    if (loadingText == context.getString(StringRes.loading)) {
                        holder.loadingProgress!!.visibility = View.VISIBLE
                    } else {
                        holder.loadingProgress!!.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            // Binding failures are logged and swallowed, so that row is left partly filled.
            AppLogger.logException(e)
        }
    }


    class SearchItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        var coverImage: ImageView? = null
        var titleView: TextView? = null
        var authorView: TextView? = null
        var descView: TextView? = null
        internal var itemLayout: RelativeLayout? = null

        init {
            bindViews(view)
        }

        /**
         * Called from init. Each field stays null if its id is not in the inflated layout.
         */
        fun bindViews(view: View) {
            coverImage = view.findViewById(ViewIds.iv_search_result_book_icon)
            titleView = view.findViewById(ViewIds.tv_search_result_book_title)
            authorView = view.findViewById(ViewIds.tv_search_result_item_zuozhe)
            descView = view.findViewById(ViewIds.tv_search_result_item_des)
            itemLayout = view.findViewById(ViewIds.rl_search_result_item)
        }
    }

    internal class LoadMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var loadMoreView: TextView? = null
        var loadingProgress: GifImageView? = null

        init {
            this.loadMoreView = itemView.findViewById(ViewIds.tv_next_load_data)
            this.loadingProgress = itemView.findViewById(ViewIds.recom_gif_progress)
        }
    }

    class EmptyResultHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var emptyLayout: LinearLayout? = null
        var recommendLayout: LinearLayout? = null
        var retryView: TextView? = null

        init {
            emptyLayout = itemView.findViewById(ViewIds.ll_search_result_null)
            recommendLayout = itemView.findViewById(ViewIds.ll_search_recommend)
            retryView = itemView.findViewById(ViewIds.tv_not_data_click_network_result)
        }
    }

    fun getDataSize(): Int {
        return dataList!!.size
    }

    fun isFooterPosition(position: Int): Boolean {
        // With the header and 4 results, positions 5 and above count as footer.
        return hasFooter != 0 && position >= getDataSize() + headerCount
    }

    fun clearHeader() {
        // This does not notify the adapter, so the row count and positions change only once the
        // caller triggers a refresh; until then, bound rows keep the old mapping.
        headerCount = 0
    }

    fun isHeaderPosition(position: Int): Boolean {
        // Returns false for every position once clearHeader has run.
        return headerCount != 0 && position < headerCount
    }


}
