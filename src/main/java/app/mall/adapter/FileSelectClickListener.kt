/*
 * Handles a tap on one file-select row. Imported rows do nothing, and folder rows report their
 * position through onPageSelected. File rows flip isSelect, swap the mark icon and report the
 * position with the new state through onPageSelectedSmooth.
 */
package app.mall.adapter

import android.view.View
import app.res.IconRes
import com.pelritec.readbook.bean.FileSeletBean

class FileSelectClickListener(adapter: FileSelectAdapter,
                              imported: Boolean,
                              fileSeletBean: FileSeletBean,
                              position: Int,
                              holder: FileSelectAdapter.FileSelectHolder) : View.OnClickListener {
    val adapter : FileSelectAdapter
    val imported: Boolean
    val fileSeletBean: FileSeletBean
    val position: Int
    val holder: FileSelectAdapter.FileSelectHolder

    init {
        this.adapter = adapter
        this.imported = imported
        this.fileSeletBean = fileSeletBean
        this.position = position
        this.holder = holder
    }

    override fun onClick(v: View?) {
        // imported was captured at bind time, so a later change to isImported is not seen until
        // the row is rebound.
        if (imported) return
        if (adapter.listener != null && !fileSeletBean.isFile) {
            adapter.listener!!.onPageSelected(position)
        }
        if (fileSeletBean.isFile) {
            var fileState: Boolean
            when(fileSeletBean.isSelect) {
                true -> {
                    holder.statusView!!.setImageResource(IconRes.icon_choise)
                    fileState = false
                }
                else ->{
                    holder.statusView!!.setImageResource(IconRes.icon_choise_small)
                    fileState = true
                }
            }
            // The bean itself is changed, so the next bind of this row draws the same mark.
            fileSeletBean.isSelect = fileState
            adapter.listener!!.onPageSelectedSmooth(position, fileSeletBean.isSelect)
        }

    }
}
