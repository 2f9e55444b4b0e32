package app.mall.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.TrackCache
import app.listener.ReadStateListener
import app.res.DrawableRes
import app.res.R
import app.res.ViewIds
import app.util.AppLogger
import app.util.AppUtils
import com.pelritec.readbook.bean.BrowseColumnBean
import com.pelritec.readbook.bean.MallTingBean
import com.pelritec.readbook.bean.SlideDataBean
import com.pelritec.readbook.view.activity.BookTingDetailActivity
import com.pelritec.readbook.widget.LunBoView
import com.pelritec.readbook.widget.VisibleLinearLayout
import kotlin.jvm.internal.Ref

/**
 * Feed of the audio mall tab: the banner and entry row first, then one row of up to six albums per
 * loaded column, in the order of mList.
 */
class InputDialog(context: Context, mList: MutableList<MallTingBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = context
    private val columnList: MutableList<MallTingBean> = mList
    private var banners: List<SlideDataBean.DataBean>? = null
    private var itemListener: ReadStateListener? = null

    fun setBanners(list: List<SlideDataBean.DataBean>) {
        banners = list
        notifyItemChanged(0)
    }

    override fun getItemCount(): Int = columnList.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_BANNER else TYPE_COLUMN

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_BANNER) {
            BannerHolder(inflater.inflate(R.layout.item_mall_head, parent, false))
        } else {
            ColumnViewHolder(inflater.inflate(R.layout.item_ting_column, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder is BannerHolder) {
                val list = banners
                if (list == null || list.isEmpty()) {
                    holder.bannerView?.visibility = View.GONE
                } else {
                    holder.bannerView?.visibility = View.VISIBLE
                    holder.bannerView?.setData(list)
                }
                // the banner turns its pages while the row is on screen
                (holder.itemView as? VisibleLinearLayout)?.setVisibilityListener(BannerPlaybackCallback(holder))
                holder.categoryView?.setOnClickListener(OpenCategoryClickListener(this))
                holder.rankView?.setOnClickListener(OpenRankClickListener(this))
                holder.payView?.setOnClickListener(OpenPayClickListener(this))
            } else if (holder is ColumnViewHolder) {
                val column = columnList[position - 1]
                holder.nameView?.text = columnTitle(column.key)
                val values = column.browseColumnBeans ?: ArrayList()
                for (i in holder.slots.indices) {
                    val slot = holder.slots[i]
                    if (i >= values.size) {
                        slot.root?.visibility = View.GONE
                        continue
                    }
                    val value = values[i]
                    slot.root?.visibility = View.VISIBLE
                    slot.nameView?.text = value.album_title
                    val cover = slot.coverView
                    if (cover != null && !TextUtils.isEmpty(value.cover_url_large)) {
                        AppUtils.loadRoundImageSimple(context, 5f, value.cover_url_large, DrawableRes.default_book_icon, cover)
                    }
                    val valueRef = Ref.ObjectRef<BrowseColumnBean.ValuesBean>()
                    valueRef.element = value
                    slot.root?.setOnClickListener(
                        when (i) {
                            0 -> ColumnValueClickListener(this, valueRef)
                            1 -> ColumnValueSecondClickListener(this, valueRef)
                            2 -> ColumnValueThirdClickListener(this, valueRef)
                            3 -> BrowseColumnClickListener4A(this, valueRef)
                            4 -> BrowseColumnClickListener5(this, valueRef)
                            else -> BrowseColumnClickListener6(this, valueRef)
                        }
                    )
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    private fun columnTitle(key: String?): String {
        try {
            val columns = TrackCache.getInstance(context).getBrowseColumnType()?.columns ?: return ""
            for (column in columns) {
                if (column.id.toString() == key) return column.title ?: ""
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return ""
    }

    /**
     * Opens the audio detail of one album.
     */
    fun selectValue(value: BrowseColumnBean.ValuesBean) {
        try {
            val intent = Intent(context, BookTingDetailActivity::class.java)
            intent.putExtra("book_id", value.id.toString())
            intent.putExtra("cover_img", value.cover_url_large)
            intent.putExtra("author_name", value.announcer?.nickname)
            context.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun onColumnItemClick(value: BrowseColumnBean.ValuesBean) = selectValue(value)

    fun onColumnClick(value: BrowseColumnBean.ValuesBean) = selectValue(value)

    class BannerHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bannerView: LunBoView? = view.findViewById(ViewIds.lbv_jingxuan_bo)
        val categoryView: LinearLayout? = view.findViewById(ViewIds.ll_mall_category)
        val rankView: LinearLayout? = view.findViewById(ViewIds.ll_mall_category_rank)
        val payView: LinearLayout? = view.findViewById(ViewIds.ll_mall_member)
    }

    class Slot(val root: View?, val coverView: ImageView?, val nameView: TextView?)

    class ColumnViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView? = view.findViewById(ViewIds.tv_mall_name)
        val cover1View: ImageView? = view.findViewById(ViewIds.iv_item_mall_3_book1_icon)
        val cover2View: ImageView? = view.findViewById(ViewIds.iv_item_mall_3_book2_icon)
        val cover3View: ImageView? = view.findViewById(ViewIds.iv_item_mall_3_book3_icon)
        val cover4View: ImageView? = view.findViewById(ViewIds.iv_item_mall_3_book4_icon)
        val cover5View: ImageView? = view.findViewById(ViewIds.iv_item_mall_3_book5_icon)
        val cover6View: ImageView? = view.findViewById(ViewIds.iv_item_mall_3_book6_icon)
        val slots = listOf(
            Slot(view.findViewById(ViewIds.ll_mall3_book_item), cover1View, view.findViewById(ViewIds.tv_item_mall_3_book1_name)),
            Slot(view.findViewById(ViewIds.ll_mall3_book2_item), cover2View, view.findViewById(ViewIds.tv_item_mall_3_book2_name)),
            Slot(view.findViewById(ViewIds.ll_mall3_book3_item), cover3View, view.findViewById(ViewIds.tv_item_mall_3_book3_name)),
            Slot(view.findViewById(ViewIds.ll_mall3_book4_item), cover4View, view.findViewById(ViewIds.tv_item_mall_3_book4_name)),
            Slot(view.findViewById(ViewIds.ll_mall3_book5_item), cover5View, view.findViewById(ViewIds.tv_item_mall_3_book5_name)),
            Slot(view.findViewById(ViewIds.ll_mall3_book6_item), cover6View, view.findViewById(ViewIds.tv_item_mall_3_book6_name))
        )
    }

    class InputTextHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView? = view as? TextView
    }

    class InputHintHolder(view: View) : RecyclerView.ViewHolder(view) {
        val hintView: TextView? = view as? TextView
    }

    class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView? = view as? TextView
    }

    companion object {
        private const val TYPE_BANNER = 0
        private const val TYPE_COLUMN = 1

        @JvmStatic fun getContext(dialog: InputDialog): Context = dialog.context
        @JvmStatic fun getItemListener(dialog: InputDialog): ReadStateListener? = dialog.itemListener
        @JvmStatic fun confirmInput(dialog: InputDialog, text: String, position: Int) = dialog.itemListener?.onReadStart(position)
        @JvmStatic fun onTagClick(dialog: InputDialog, text: String, position: Int) = dialog.itemListener?.onReadStart(position)
    }
}
