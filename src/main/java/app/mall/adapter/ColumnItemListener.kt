/*
 * Maps a row click index to a column book: onReadStart reads the list in listRef at click time and
 * passes that bean to the InputDialog's onColumnClick, while onReadStop does nothing.
 */
package app.mall.adapter

import kotlin.jvm.internal.Ref

import app.listener.ReadStateListener
import com.pelritec.readbook.bean.BrowseColumnBean

class ColumnItemListener(private val adapter: InputDialog,
                         private val listRef: Ref.ObjectRef<MutableList<BrowseColumnBean.ValuesBean>>): ReadStateListener {

    override fun onReadStart(position : Int){
        val colBean = listRef.element[position]
        adapter.onColumnClick(colBean)
    }

    override fun onReadStop(position: Int) {
    }
}
