/*
 * Drives a RecyclerView of category results framed by a header row of filter choices and a footer
 * row of load status. Rows run as headerCount header rows, then one row per book, then one footer,
 * and the position checks map each row to its type and list index. The header builds up to four
 * horizontal filter lists from categoryMingXiList, each reporting through innerListener, while the
 * footer mirrors filterValue. setCategoryMingXiList must run before the header first binds, and
 * hideHeader shifts every book row up by one.
 */
package app.mall.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.LoadResultListener
import app.listener.ReadStateListener
import app.res.ViewIds
import app.util.AppLogger
import app.util.AppUtils
import com.pelritec.readbook.bean.BookCategoryResultBean
import com.pelritec.readbook.bean.CategoryMingXiSelectBean
import com.pelritec.readbook.widget.GifImageView

class CategorySelectAdapter(private val context: Context, mList: MutableList<BookCategoryResultBean.DataBeanX.DataBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    private var itemListener: ReadStateListener? = null
    private var layoutInflater: LayoutInflater? = null
    private var categoryListener: LoadResultListener? = null
    private var categoryMingXiList: MutableList<CategoryMingXiSelectBean>? = null
    /**
     * Non-null once the header has been built, which switches later header binds from building
     * rows to a refresh.
     */
    private var mingXiAdapter: CategoryAdapter? = null

    private val TYPE_TOP = 1
    private val TYPE_ITEM = 2
    private val TYPE_BOTTOM = 3
    /**
     * Only hideHeader changes this, to 0, which removes the header row and the count suffix on
     * each author line.
     */
    private var headerCount = 1
    private val footerCount = 1

    /**
     * Footer text; the progress animation shows only while it equals the loading string resource.
     */
    private var filterValue: String = ""

    private var bookList = mList
    /**
     * One forwarder wrapping this adapter, shared by every filter-row adapter built in the header.
     */
    private val innerListener = CategorySelectForwarder(this)

    /**
     * A non-empty list with the header and 3 books gives 1 + 3 + 1 = 5 rows; an empty list gives
     * 0, so neither header nor footer appears.
     */
    override fun getItemCount(): Int {
        if (bookList.isNotEmpty()) {
            return headerCount + getBookCount() + footerCount
        }

        return 0
    }

    /**
     * The position given here is the index into bookList, not the adapter position.
     */
    fun bindClickListener(holder: CategoryItemViewHolder, position: Int) {
        holder.itemLayout!!.setOnClickListener(CategoryTagClickListener(this, position))
    }

    fun setItemListener(adapterItemListener: ReadStateListener) {
        this.itemListener = adapterItemListener
    }

    fun setCategoryListener(categorySelectClickListener: LoadResultListener) {
        this.categoryListener = categorySelectClickListener
    }

    fun setFilterValue(value: String) {
        this.filterValue = value
        notifyDataSetChanged()
    }

    fun setCategoryMingXiList(categoryMingXiSelectList: MutableList<CategoryMingXiSelectBean>) {
        this.categoryMingXiList = categoryMingXiSelectList
    }

    /**
     * The header check runs before the footer check; with the header hidden, position 0 is a book
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isHeaderPosition(position)) {
            TYPE_TOP
        } else if (isFooterPosition(position)) {
            TYPE_BOTTOM
        } else {
            TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        layoutInflater = LayoutInflater.from(context)
        val layoutInflater = layoutInflater!!
        if (viewType == TYPE_TOP) {
            return MingXiViewHolder(layoutInflater.inflate(app.res.LayoutRes.include_category_top_select, parent, false))
        } else if (viewType == TYPE_BOTTOM) {
            return LoadMoreViewHolder(layoutInflater.inflate(app.res.LayoutRes.include_list_bottom_des, parent, false))
        }
        return CategoryItemViewHolder(layoutInflater.inflate(app.res.LayoutRes.item_category_select_result, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception while binding is logged rather than thrown, so a failed row may stay
        // partly filled.
        try {
            if (holder is CategoryItemViewHolder) {
                val index = position
                // Subtracting headerCount turns the adapter position into a list index: with the
                // header shown, position 1 reads bookList[0].
                val bean = bookList[index-headerCount]

                holder.titleView!!.text = bean.book_title
                holder.descView!!.text = bean.bk_abstract

                var badMull = "·"
                if ("lumenread".contentEquals("brightpage")) {
                    badMull = "  "
                    holder.titleView!!.typeface = Typeface.DEFAULT_BOLD
                }
                // With the "·" separator, the line reads author, then level-2 category, then the
                // count while the header is shown, for example "A·Novel·120".
                val textStr = bean.author.author_name + badMull + bean.category.cat_l2_name
                if (headerCount>0) {
                    holder.authorView!!.text = textStr + badMull + bean.count
                } else {
                    holder.authorView!!.text = textStr
                }
                AppUtils.loadRgbImage(context, 10f, bean.cover_img, app.res.DrawableRes.default_book_icon, holder.coverView!!)

                // Same shift as above, so the click handler receives the list index.
                bindClickListener(holder, position-headerCount)

                return
            }
            if (holder is LoadMoreViewHolder) {
                holder.loadingText!!.text = filterValue
                if (filterValue == context.getString(app.res.StringRes.loading)) {
                    holder.loadingProgress!!.visibility = View.VISIBLE
                } else {
                    holder.loadingProgress!!.visibility = View.GONE
                }
                return
            }
            if (holder !is MingXiViewHolder){
                return
            }
            try {
                if (mingXiAdapter == null){
                    // Throws when setCategoryMingXiList was never called; the inner catch logs it
                    // and the header stays empty.
                    val tempList = categoryMingXiList!!
                    for (index in 0 until tempList.size) {
                        val item = tempList[index]
                        // Entries 0 to 3 fill the sort, child, finish and word-count rows in
                        // order; an entry past the fourth, or a missing row view, ends the whole
                        // bind at once.
                        val recyclerView = when (index) {
                            0 -> {
                                holder.sortRecycler
                            }
                            1 -> {
                                holder.childRecycler
                            }
                            2 -> {
                                holder.finishRecycler
                            }
                            3 -> {
                                holder.wordCountRecycler
                            }
                            else -> {
                                return
                            }
                        } ?: return
                        // Each row gets its own adapter, but the field is overwritten every pass,
                        // so it ends up holding the last row's adapter.
                        mingXiAdapter = CategoryAdapter(context, item.getmList())
                        mingXiAdapter!!.setDefaultPosition(item.getType())
                        mingXiAdapter!!.setCategoryListener(innerListener)
                        val layoutManager = LinearLayoutManager(context)
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)

                        //给RecyclerView设置适配器
                        recyclerView.adapter = mingXiAdapter
                        recyclerView.layoutManager = layoutManager
                    }
                }else{
                    // Only that last-built row adapter is refreshed here.
                    mingXiAdapter!!.notifyDataSetChanged()
                }

            }catch (e : Exception){
                AppLogger.logException(e)
            }

        }catch (e: Exception){
            AppLogger.logException(e)
        }
    }

    /**
     * Triggers no refresh itself; the rows reflect the new layout only once the caller refreshes
     * the list.
     */
    fun hideHeader() {
        headerCount = 0
    }

    /**
     * With the header and 3 books, position 4 and any beyond it count as the footer.
     */
    fun isFooterPosition(position: Int): Boolean {
        return footerCount != 0 && position >= headerCount + getBookCount()
    }

    fun getBookCount(): Int {
        return bookList.size
    }

    fun isHeaderPosition(position: Int): Boolean {
        return headerCount != 0 && position < headerCount
    }

    /**
     * Any of these is null when the inflated layout lacks its id, which stops the header bind at
     * that row.
     */
    class MingXiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sortRecycler : RecyclerView? = itemView.findViewById(ViewIds.rcv_category_mingxi_paixy)
        val childRecycler : RecyclerView? = itemView.findViewById(ViewIds.rcv_category_mingxi_child)
        val finishRecycler : RecyclerView? = itemView.findViewById(ViewIds.rcv_category_mingxi_wanjie)
        val wordCountRecycler : RecyclerView? = itemView.findViewById(ViewIds.rcv_category_mingxi_zishu)
    }

    /**
     * Views are looked up once in init and reused on every rebind.
     */
    class CategoryItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleView: TextView? = null
        var descView: TextView? = null
        var authorView: TextView? = null
        var coverView: ImageView? = null
        var itemLayout: RelativeLayout? = null

        init {
            bindViews(view)
        }

        fun bindViews(view: View) {
            titleView = view.findViewById(ViewIds.tv_category_select_book_title)
            descView = view.findViewById(ViewIds.tv_category_select_item_des)
            authorView = view.findViewById(ViewIds.tv_category_select_item_zuozhe)
            coverView = view.findViewById(ViewIds.iv_category_select_book_icon)
            itemLayout = view.findViewById(ViewIds.rl_category_select_item)
        }
    }

    class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val loadingText: TextView? = itemView.findViewById(ViewIds.tv_next_load_data)
        val loadingProgress: GifImageView? = itemView.findViewById(ViewIds.recom_gif_progress)
    }

    /**
     * Give code outside the class read access to the private listeners; each returns null until
     * its setter has been called.
     */
    companion object {
        @JvmStatic
        fun getItemListener(adapter: CategorySelectAdapter): ReadStateListener? = adapter.itemListener

        @JvmStatic
        fun getCategoryListener(adapter: CategorySelectAdapter): LoadResultListener? = adapter.categoryListener
    }
}
