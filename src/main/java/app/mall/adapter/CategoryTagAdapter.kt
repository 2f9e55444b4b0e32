/*
 * Binds a list of category groups, each row showing an icon, a name and a nested four-column grid
 * of tags. A group with more than 12 tags shows only the first 12 plus a more control, unless that
 * row has been expanded. The expanded state lives in checkedStates, keyed by row position.
 * MoreTagClickListener toggles that state, calls notifyDataSetChanged to rebind, and calls
 * sendSortMoreEvent. Call setCategoryName before binding, because its value goes to each newly
 * built TagListAdapter and decides the event's type and name.
 */
package app.mall.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import app.util.AppLogger
import com.pelritec.readbook.bean.BookCategoryInfo
import com.squareup.picasso.Picasso
import app.analytics.Analytics
import java.lang.ref.WeakReference

/**
 *书城分类标签头部adapter
 */
class CategoryTagAdapter(context: Context, mList : MutableList<BookCategoryInfo.DataBean.SubsBeanX>) : RecyclerView.Adapter<CategoryTagAdapter.CategoryTagHolder>() {

    private var contextRef = WeakReference<Context>(context);
    private var context : Context = contextRef.get()!!
    private var tagList = mList

    /**
     * Per-position tag adapters; onBindViewHolder looks here before building a new one.
     */
    private var adapterCache = hashMapOf<Int,TagListAdapter>()
    //记录标签显示数据状态
    val checkedStates = hashMapOf<Int,Boolean>()
    /**
     * Empty until setCategoryName is called; sendSortMoreEvent checks it with contains.
     */
    private var categoryName = ""

    override fun getItemCount(): Int {
        return tagList.size
    }

    override fun onBindViewHolder(holder: CategoryTagHolder, i: Int) {
        try {
            val x = tagList[i]
            holder.nameView.text = x.type_name
            // Position 0 and every position past 3 share the hot drawable; bindTagIcon uses the
            // chosen drawable as placeholder or fallback.
            val icon = when(i) {
                1 -> DrawableRes.icon_category_tag_liupai
                2 -> DrawableRes.icon_categry_tag_people
                3 -> DrawableRes.icon_categry_tag_style
                else -> DrawableRes.icon_categry_tag_hot
            }
            bindTagIcon(x, holder, icon)
            // A group whose tags are null stops here after its name and icon are set, and its more
            // control and grid are left untouched.
            var tagList = x.tags ?: return
            // A position that was never toggled counts as collapsed.
            val isChecked = checkedStates[i] ?:false
            // Example: 20 tags, not expanded, shows the first 12 (three full grid rows) with the
            // more control visible; with 12 or fewer tags, or when expanded, all tags show and the
            // control is hidden.
            if (tagList.size > 12 && !isChecked) {
                tagList = tagList.subList(0, 12)
                holder.moreLayout.visibility = View.VISIBLE
            } else {
                holder.moreLayout.visibility = View.GONE
            }
            val tagAdapter : TagListAdapter
            // A cached adapter keeps the list it was built with, so the truncated or full list
            // computed above reaches only a newly built adapter.
            if (!adapterCache.containsKey(i)) {
                tagAdapter = TagListAdapter(context, tagList)
                tagAdapter.setCategoryName(categoryName)
            } else {
                tagAdapter = adapterCache[i]!!
            }
            // A new four-column layout manager is attached on every bind.
            val manager= GridLayoutManager(context, 4)
            holder.tagRecycler.adapter = tagAdapter
            holder.tagRecycler.layoutManager = manager
            // The listener captures this row's position and group, so a tap toggles that position
            // and reports that group's cat_id.
            holder.moreLayout.setOnClickListener(MoreTagClickListener(this, i, x))
        } catch (e : Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * 标签icon加载
     */
    fun bindTagIcon(x: BookCategoryInfo.DataBean.SubsBeanX, holder: CategoryTagHolder, i: Int) {
        try {
            // With an icon URL, Picasso shows the local drawable while loading. Without one, any
            // pending load into this recycled ImageView is cancelled first, so an older request
            // cannot overwrite the local drawable.
            if (!TextUtils.isEmpty(x.icon)){
                val builder = Picasso.get().load(x.icon)
                builder.placeholder(i)
                builder.into(holder.iconView)
            } else {
                Picasso.get().cancelRequest(holder.iconView)
                holder.iconView.setImageResource(i)
            }
        } catch (e : Exception) {
            AppLogger.logException(e)
        }
    }

    fun setCategoryName(name : String) {
        this.categoryName = name
    }

    var tagView : View? = null
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): CategoryTagHolder {
        val view = LayoutInflater.from(context).inflate(LayoutRes.include_categry_tag_child, parent, false)
        // Holds only the most recently inflated row view.
        tagView = view
        return CategoryTagHolder(view);
    }

    class CategoryTagHolder : RecyclerView.ViewHolder {
        lateinit var iconView : ImageView
        lateinit var nameView : TextView
        lateinit var moreLayout : LinearLayout
        lateinit var tagRecycler: RecyclerView

        constructor(itemView: View) : super(itemView) {
            iconView = itemView.findViewById(ViewIds.iv_tag_icon)
            nameView = itemView.findViewById(ViewIds.iv_tag_name)
            moreLayout = itemView.findViewById(ViewIds.ll_category_more_tag)
            tagRecycler = itemView.findViewById(ViewIds.rcv_category_tag)
        }
    }

    fun sendSortMoreEvent(cat_id : Int) {
        try {
            // The defaults are type 1 and the nanpin string; type 2 and the nvpin string are used
            // only when categoryName contains the nvpin text.
            var name = context.getString(StringRes.nanpin)
            var type = 1
            val params = HashMap<String, Any>()
            if (categoryName.contains(context.getString(StringRes.nvpin))) {
                name = context.getString(StringRes.nvpin)
                type = 2
            }
            params["type"] = type
            params["name"] = name
            // The id is sent as text under the chapterid key.
            params["chapterid"] = cat_id.toString()
            Analytics.getInstance(context).onEvent("sort_more_click", params)
        } catch (e : Exception) {
            AppLogger.logException(e)
        }

    }
}
