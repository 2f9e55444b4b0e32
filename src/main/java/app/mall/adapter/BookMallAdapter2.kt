/*
 * Feeds a RecyclerView a list of mall books as an optional run of header rows, one row per book,
 * and a trailing loading row. getItemCount and getItemViewType split positions using headerCount
 * and the fixed footer slot. onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * fills book rows from dataList, offset by headerCount, and the footer from loadingText. The
 * registered ReadStateListener is exposed to other classes through the companion accessor.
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
import com.pelritec.readbook.bean.MallBookBean
import com.pelritec.readbook.widget.GifImageView
import com.squareup.picasso.Picasso
import java.lang.ref.WeakReference

class BookMallAdapter2(context: Context, mList: MutableList<MallBookBean.DataBeanX.DataBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type used for header positions; header and footer rows both inflate the same
     * bottom-description layout.
     */
    private val typeBottom = 1
    private val typeItem = 2
    private val typeLoading = 3

    /**
     * Number of header rows before the books; at 0, isHeader is always false and book i sits at
     * position i.
     */
    var headerCount = 0

    /**
     * Fixed count of footer rows added after the books whenever the list is non-empty.
     */
    private val hasFooter = 1

    var layoutInflater: LayoutInflater? = null

    private var adapterItemListener: ReadStateListener? = null

    private var loadingText: String = ""

    private val contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * Resolved once at construction and then used for inflation, dp conversion and string lookup.
     */
    private val context: Context = contextRef.get()!!

    /**
     * Assigning a new list does not refresh the view, so the caller must notify the adapter
     * afterwards.
     */
    var dataList: MutableList<MallBookBean.DataBeanX.DataBean>? = mList
        set(dataList) {
            field = dataList
        }

    /**
     * 设置点击监听
     */
    fun setAdapterItemListener(adapterItemListener: ReadStateListener) {
        this.adapterItemListener = adapterItemListener
    }

    fun setLoadingText(value: String) {
        loadingText = value
        // Rebinds every row so the footer picks up the new text and progress state.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Header is checked first, so positions below headerCount never count as footer; with 5
        // books and headerCount 1, position 0 is the header, 1 to 5 are books and 6 is the footer.
        return when {
            isHeader(position) -> typeBottom
            isFooter(position) -> typeLoading
            else -> typeItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater is rebuilt from the adapter's context on every call rather than taken from
        // parent.
        layoutInflater = LayoutInflater.from(context)

        return when (viewType) {
            typeBottom -> {
                val view = layoutInflater!!.inflate(LayoutRes.include_list_bottom_des, parent, false)
                BottomViewHolder(view)
            }
            typeLoading -> {
                val view = layoutInflater!!.inflate(LayoutRes.include_list_bottom_des, parent, false)
                LoadMoreViewHolder(view)
            }
            else -> {
                val view = layoutInflater!!.inflate(LayoutRes.item_xiaobian_tuijian, parent, false)
                BookViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // Any exception while binding, such as a null author or category, is logged, and the row
        // keeps whatever was set before it.
        try {
            if (dataList == null) return

            //根据ViewHolder类型绑定相应的数据和事件监听器等
            when (holder) {
                is BookViewHolder -> {
                    // Subtracting headerCount maps the adapter position back to the list index, so
                    // position 3 with one header reads dataList[2].
                    val tempData = dataList!![i - headerCount]

                    holder.nameView!!.text = tempData.book_title
                    holder.descView!!.text = tempData.bk_abstract
                    holder.authorView!!.text = tempData.author.author_name
                    holder.categoryView!!.text = tempData.category.cat_l2_name
                    holder.countView!!.text = tempData.count

                    if (!TextUtils.isEmpty(tempData.cover_img)) {
                        // A 10 dp corner radius is converted to pixels for the rounded-cover
                        // transform.
                        val radius = DensityUtil.dp2px(context, 10F)
                        Picasso.get().load(tempData.cover_img).transform(RoundedCornersTransform(radius)).into(holder.icon)
                    }

                    // The recommendation block is hidden rather than emptied when there is no
                    // text, so a recycled row drops the previous one.
                    if (!TextUtils.isEmpty(tempData.recommend)) {

                        holder.recommendLayout!!.visibility = View.VISIBLE
                        holder.recommendView!!.text = tempData.recommend
                    } else {
                        holder.recommendLayout!!.visibility = View.GONE
                    }

                    // The listener receives the adapter position i, not the list index.
                    bindItemClick(holder, i)
                }
                is LoadMoreViewHolder -> {
                    holder.loadMoreText!!.text = loadingText
                    val loadingString = context.getString(StringRes.loading)

                    // The spinner shows only while the footer text equals the loading string
                    // resource; any other text hides it.
                    if (loadingText.contentEquals(loadingString)) {
                        holder.progressView!!.visibility = View.VISIBLE
                    } else {
                        holder.progressView!!.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun bindItemClick(viewHolder: BookViewHolder, i: Int) {
        viewHolder.rootLayout!!.setOnClickListener(CategoryItemClickListener(this, i))
    }

    override fun getItemCount(): Int {
        // A null or empty list gives zero rows, with no header or footer; otherwise the count is
        // books plus headers plus one footer, for example 5 + 0 + 1 = 6.
        return if (dataList == null || dataList!!.isEmpty()) {
            0
        } else
            getDataSize() + headerCount + hasFooter
    }

    fun getDataSize(): Int {
        // Requires dataList to be non-null; with a null list this throws.
        return dataList!!.size
    }

    fun isFooter(position: Int): Boolean {
        // Every position from the end of the books onward counts as footer; with 5 books and no
        // header, position 5 qualifies.
        return hasFooter != 0 && position >= getDataSize() + headerCount
    }

    fun isHeader(position: Int): Boolean {
        return headerCount != 0 && position < headerCount
    }

    class BottomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class BookViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Each view is looked up once per holder and is null if the layout lacks the id; binding
         * dereferences these with !!.
         */
        val rootLayout: RelativeLayout? = view.findViewById(ViewIds.rv_item_lijian_whole)
        val recommendLayout: RelativeLayout? = view.findViewById(ViewIds.rl_item_tuijian)
        val icon: ImageView? = view.findViewById(ViewIds.iv_item_lijian_icon)
        val nameView: TextView? = view.findViewById(ViewIds.tv_item_lijian_book_name)
        val descView: TextView? = view.findViewById(ViewIds.tv_item_lijian_book_des)
        val authorView: TextView? = view.findViewById(ViewIds.tv_item_lijian_book_author)
        val categoryView: TextView? = view.findViewById(ViewIds.tv_item_lijian_book_type)
        val countView: TextView? = view.findViewById(ViewIds.tv_item_lijian_book_zishu)

        val recommendView: TextView? = view.findViewById(ViewIds.tv_xiaobian_tuijian)

    }

    class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val loadMoreText: TextView? = itemView.findViewById(ViewIds.tv_next_load_data)
        val progressView: GifImageView? = itemView.findViewById(ViewIds.recom_gif_progress)
    }

    companion object {
        /**
         * Lets code outside the adapter read the registered listener, which is null until
         * setAdapterItemListener is called.
         */
        @JvmStatic
        fun getAdapterItemListener(adapter: BookMallAdapter2): ReadStateListener? = adapter.adapterItemListener
    }
}
