/*
 * Shows a recommended-book list as RecyclerView rows: one row per list entry, then a single
 * loading footer, with no header because headerCount stays 0. getItemViewType classifies each
 * position through isHeaderPosition and isFooterPosition, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills it from the list or from loadingText. setLoadingText stores
 * the footer text and rebinds every row. Item clicks go to SubItemClickListener with the adapter
 * position, and the listener set by setAdapterItemListener is read back through the static
 * getAdapterListener.
 */
package app.mall.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listener.ReadStateListener
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import app.util.AppLogger
import app.util.DensityUtil
import app.util.RoundedCornersTransform
import com.pelritec.readbook.bean.TagBooksBean
import com.pelritec.readbook.widget.GifImageView
import com.squareup.picasso.Picasso
import java.lang.ref.WeakReference

class RecommendAdapter(context: Context, mList: List<TagBooksBean.DataBeanX.DataBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val contextRef: WeakReference<Context> = WeakReference(context)
    /**
     * Count of rows before the first book. It stays 0 here, so the list index equals the adapter
     * position and isHeaderPosition is always false.
     */
    private var headerCount: Int = 0
    private var layoutInflater: LayoutInflater? = null
    private val viewTypeHeader = 1
    private val viewTypeItem = 2
    private val viewTypeFooter = 3
    /**
     * Resolved once at construction and then used for inflation, string lookup and dp conversion.
     */
    private val context: Context = contextRef.get()!!
    private var dataList: List<TagBooksBean.DataBeanX.DataBean>? = mList
    private val footerCount = 1
    /**
     * Footer text, compared with the loading string in onBindViewHolder to decide whether the
     * progress view shows.
     */
    private var loadingText: String = ""
    private var adapterListener: ReadStateListener? = null

    companion object {
        /**
         * Static accessor for the private listener; it returns null until setAdapterItemListener
         * has been called.
         */
        @JvmStatic
        fun getAdapterListener(adapter: RecommendAdapter): ReadStateListener? {
            return adapter.adapterListener
        }
    }

    override fun getItemCount(): Int {
        // An empty list gives 0 rows, so the footer is hidden as well; with 5 books the count is 0
        // + 5 + 1 = 6.
        return if (dataList != null && dataList!!.isNotEmpty()) {
            headerCount + getDataSize() + footerCount
        } else {
            0
        }
    }

    fun bindItemClick(holder: RecommendItemHolder, position: Int) {
        // The adapter position is passed unchanged; with headerCount at 0 it is also the list
        // index.
        holder.rootLayout!!.setOnClickListener(SubItemClickListener(this, position))
    }

    fun setAdapterItemListener(adapterItemListener: ReadStateListener) {
        adapterListener = adapterItemListener
    }

    fun setLoadingText(value: String) {
        loadingText = value
        // The footer's text lives in adapter state, so every row is rebound to pick up the new
        // value.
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
                val headerView = layoutInflater!!.inflate(LayoutRes.include_list_bottom_des, parent, false)
                return BlankHolder(headerView)
            }

            viewTypeFooter -> {
                val footerView = layoutInflater!!.inflate(LayoutRes.include_list_bottom_des, parent, false)
                return LoadMoreHolder(footerView)
            }

            else -> {
                val itemView = layoutInflater!!.inflate(LayoutRes.item_xiaobian_tuijian, parent, false)
                return RecommendItemHolder(itemView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (dataList == null) return

            when (holder) {
                is RecommendItemHolder -> {
                    // Adapter position minus headerCount gives the list index, so position 3 reads
                    // dataList[3].
                    val dataBean = dataList!![position - headerCount]
                    holder.nameView!!.text = dataBean.book_title
                    holder.descView!!.text = dataBean.bk_abstract
                    holder.authorView!!.text = dataBean.author.author_name
                    holder.typeView!!.text = dataBean.category.cat_l2_name
                    holder.wordCountView!!.text = dataBean.count

                    if (!TextUtils.isEmpty(dataBean.cover_img)) {
                        // 10 dp is converted to pixels for the corner radius, so the rounding
                        // looks the same across screen densities.
                        val radius = DensityUtil.dpToPx(context, 10f)

                        Picasso.get()
                            .load(dataBean.cover_img)
                            .transform(RoundedCornersTransform(radius))
                            .into(holder.coverImage)
                    }

                    // Hidden on every bind, whatever the book's data holds.
                    holder.itemLayout!!.visibility = View.GONE
                    bindItemClick(holder, position)
                }

                is LoadMoreHolder -> {
                    holder.loadMoreView!!.text = loadingText

                    // Only an exact match with the localized loading string shows the progress
                    // view; any other text, including the empty default, hides it.
                    if (loadingText == context.getString(StringRes.loading)) {
                        holder.loadingProgress!!.visibility = View.VISIBLE
                    } else {
                        holder.loadingProgress!!.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception during binding, such as an out-of-range index or a missing view, is
            // logged here, and the holder keeps whatever was set before the failure.
            AppLogger.logException(e)
        }
    }

    /**
     * Looks up each view once, at creation. findViewById returns null when the layout lacks an id,
     * and the !! uses in onBindViewHolder then turn that null into an exception.
     */
    class RecommendItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        var itemLayout: RelativeLayout? = null
        var rootLayout: RelativeLayout? = null
        var coverImage: ImageView? = null
        var nameView: TextView? = null
        var descView: TextView? = null
        var authorView: TextView? = null
        var typeView: TextView? = null
        var wordCountView: TextView? = null
        var recommendTagView: TextView? = null

        init {
            this.rootLayout = view.findViewById(ViewIds.rv_item_lijian_whole)
            this.itemLayout = view.findViewById(ViewIds.rl_item_tuijian)
            this.coverImage = view.findViewById(ViewIds.iv_item_lijian_icon)
            this.nameView = view.findViewById(ViewIds.tv_item_lijian_book_name)
            this.descView = view.findViewById(ViewIds.tv_item_lijian_book_des)
            this.authorView = view.findViewById(ViewIds.tv_item_lijian_book_author)
            this.typeView = view.findViewById(ViewIds.tv_item_lijian_book_type)
            this.wordCountView = view.findViewById(ViewIds.tv_item_lijian_book_zishu)
            this.recommendTagView = view.findViewById(ViewIds.tv_xiaobian_tuijian)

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

    class BlankHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun getDataSize(): Int {
        return dataList!!.size
    }

    fun isFooterPosition(position: Int): Boolean {
        // With 5 books and no header, positions 5 and above count as footer; only position 5
        // exists, because the footer count is 1.
        return footerCount != 0 && position >= getDataSize() + headerCount
    }

    fun isHeaderPosition(position: Int): Boolean {
        return headerCount != 0 && position < headerCount
    }
}
