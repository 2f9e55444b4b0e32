/*
 * Shows FileSeletBean entries as folder or file rows and hands taps on each row to a
 * FileSelectClickListener. Non-file entries show their own icon, with the import label and
 * selection mark hidden. File entries show the text-file icon plus either the import label when
 * already imported or the selection mark. listener, set directly or through setItemListener, is
 * the callback the click listener calls.
 */
package app.mall.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listener.ChapterPageListener
import app.res.IconRes
import app.res.LayoutRes
import app.res.ViewIds
import com.pelritec.readbook.bean.FileSeletBean

class FileSelectAdapter(context: Context, list: List<FileSeletBean>) : RecyclerView.Adapter<FileSelectAdapter.FileSelectHolder>() {

    private val context: Context
    private val files: List<FileSeletBean>
    var listener: ChapterPageListener? = null

    init {
        this.context = context
        files = list
    }

    override fun getItemCount(): Int {
        return if (files.isNotEmpty()) files.size else 0
    }

    override fun onBindViewHolder(holder: FileSelectHolder, position: Int) {
        val fileSeletBean = files[position]

        holder.nameView!!.text = fileSeletBean.name
        holder.subNameView!!.text = fileSeletBean.subName
        val imported = fileSeletBean.isImported
        // The two branches cover isFile false and true, so every bind resets the icon and both
        // visibilities, which recycled holders need.
        if (!fileSeletBean.isFile) {
            holder.iconView!!.setImageResource(fileSeletBean.icon)
            holder.importView!!.visibility = View.GONE
            holder.statusView!!.visibility = View.GONE
        }

        if (fileSeletBean.isFile) {
            holder.iconView!!.setImageResource(IconRes.icon_txtfile)
            when(imported) {
                true -> {
                    holder.importView!!.visibility = View.VISIBLE
                    holder.statusView!!.visibility = View.GONE
                }
                else -> {
                    holder.statusView!!.visibility = View.VISIBLE
                    holder.importView!!.visibility = View.GONE
                }
            }

        }
        // Runs for every row, folders included, so even a hidden mark tracks isSelect.
        holder.statusView!!.setImageResource(if (fileSeletBean.isSelect) IconRes.icon_choise_small else IconRes.icon_choise)
        // A new listener per bind captures this row's bean, holder, position and imported flag as
        // they are now.
        holder.selectLayout!!.setOnClickListener(FileSelectClickListener(this, imported, fileSeletBean, position, holder))
    }

    fun setItemListener(adapterItemListener: ChapterPageListener) {
        listener = adapterItemListener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FileSelectAdapter.FileSelectHolder {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it; RecyclerView attaches it later.
        var view: View = LayoutInflater.from(context).inflate(LayoutRes.item_bookselect, viewGroup, false)
        return FileSelectHolder(view)
    }

    class FileSelectHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameView: TextView?
        var subNameView: TextView?
        var importView: TextView?
        var iconView: ImageView?
        var statusView: ImageView?
        var selectLayout: LinearLayout?

        init {
            nameView = itemView.findViewById(ViewIds.tv_bookselect_name)
            subNameView = itemView.findViewById(ViewIds.tv_bookselect_subname)
            importView = itemView.findViewById(ViewIds.tv_bookselect_import)
            iconView = itemView.findViewById(ViewIds.iv_bookselect_icon)
            statusView = itemView.findViewById(ViewIds.iv_bookselect_status)
            selectLayout = itemView.findViewById(ViewIds.ll_bookselect)
        }
    }

}
