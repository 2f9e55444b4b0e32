/*
 * Shows category tags as a single-selection list in a RecyclerView. onBindViewHolder styles each
 * row as selected or not by comparing its position with selectedPosition, and its click handler
 * records the new selection, rebinds all rows, opens TagBooksActivity for that tag and reports the
 * click. The reported channel type depends on categoryName, so setCategoryName has to be called
 * before tags are clicked for female-channel tags to be reported as such. Errors in binding,
 * navigation and reporting are each caught and logged on their own.
 */
package app.mall.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import app.util.AppLogger
import app.analytics.Analytics
import com.pelritec.readbook.bean.BookCategoryInfo
import com.pelritec.readbook.view.activity.TagBooksActivity
import java.lang.ref.WeakReference
import java.util.HashMap

class TagListAdapter(context: Context, mList: MutableList<BookCategoryInfo.DataBean.SubsBeanX.TagsBean>) : RecyclerView.Adapter<TagListAdapter.TagViewHolder>() {
    private var contextRef:WeakReference<Context>
    private var mContext:Context
    private val mList: MutableList<BookCategoryInfo.DataBean.SubsBeanX.TagsBean>? = mList
    /**
     * -1 means no tag is selected, so every row draws the unselected style until the first click.
     */
    private var selectedPosition = -1
    /**
     * Overwritten by each onCreateViewHolder call, so it refers only to the latest inflated row.
     */
    private var currentView: View ?= null //最近创建的item view
    /**
     * Checked in reportSortLabelClick to choose the channel type and name of click reports.
     */
    private var categoryName:String = ""//分类名：男频/女频

    init {
        contextRef = WeakReference(context)
        this.mContext = contextRef.get()!!
    }


    override fun getItemCount(): Int {
        return if (mList == null || mList.isEmpty()) {
            0
        } else {
            mList.size
        }
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        try {
            // A null list leaves the row unbound.
            mList?:return
            var bookTagsBean = mList[position]
            holder.tagNameView!!.text = bookTagsBean.tag_name
            // Only the row whose position equals selectedPosition gets the selected background and
            // tab text color; all others get the plain background and grey text.
            if (selectedPosition == position) {  //选中状态
                //设置选中背景
                holder.tagBackground!!.background = mContext.resources.getDrawable(DrawableRes.shape_rectangle_book_tag_child_select)
                //设置文字颜色
                holder.tagNameView!!.setTextColor(mContext.resources.getColor(ColorRes.tab_txt_color))
            } else {
                //设置非选中背景
                holder.tagBackground!!.background = mContext.resources.getDrawable(DrawableRes.shape_rectangle_book_tag)
                //设置文字颜色
                holder.tagNameView!!.setTextColor(Color.parseColor("#666666"))
            }
            // The handler captures position and bookTagsBean from this bind; notifyDataSetChanged
            // then rebinds every row so the previous selection is redrawn unselected.
            holder.tagBackground!!.setOnClickListener {
                selectedPosition = position
                notifyDataSetChanged()
                val name = bookTagsBean.tag_name
                startTagBooks(name, bookTagsBean.tag_id)
                //上报标签点击
                reportSortLabelClick(bookTagsBean.tag_id)
            }
        }catch (e:Exception){
            AppLogger.logException(e)
        }

    }


    fun setCategoryName(name:String){
        categoryName = name
    }

    /**
     * 进入一个标签的书籍列表
     */
    private fun startTagBooks(title: String, tag: Int) {
        // A failure while building or starting the intent is logged, and the click handler still
        // goes on to report the tag.
        try {
            val intent = Intent(mContext, TagBooksActivity::class.java)
            intent.putExtra("tag_tuijian_activity", tag)
            intent.putExtra("tag_tuijian_name", title)
            mContext?.startActivity(intent)
        }catch (e:Exception){
            AppLogger.logException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
       // Inflates the tag row and records it as currentView before wrapping it in a holder.
       currentView =
                LayoutInflater.from(mContext!!).inflate(LayoutRes.include_categry_tag_item, parent, false)
        return TagViewHolder(currentView!!)
    }

    class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tagNameView : TextView? = view.findViewById(ViewIds.tv_tag_item_name)
        val tagBackground: LinearLayout? = view.findViewById(ViewIds.ll_tag_item_bg)
    }

    /**上报标签点击*/
    private fun reportSortLabelClick(label_id:Int){
        try {
            // Defaults to type 1 with the male-channel name; a categoryName containing the
            // female-channel string switches both to type 2 and the female-channel name.
            var type = 1
            var name = mContext.getString(StringRes.nanpin)//频道名称
            val map = HashMap<String, Any>()
            if (categoryName.contains(mContext.getString(StringRes.nvpin))) {
                //女频
                name = mContext.getString(StringRes.nvpin)
                type = 2
            }
            map["type"] = type
            map["name"] = name
            // The tag id is sent as a string while type stays an Int in the event map.
            map["labelid"] = label_id.toString()
            Analytics.EventTracker.getInstance(mContext).onEvent("sort_label_click",map)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

    }

}
