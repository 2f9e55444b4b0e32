/*
 * On click, reads the shared Ref's current element as a ValuesBean and hands it to the
 * InputDialog's selectValue, with the same body as the other column listeners.
 */
package app.mall.adapter

import android.view.View
import com.pelritec.readbook.bean.BrowseColumnBean
import kotlin.jvm.internal.Ref

/**
 * ColumnValueThirdClickListener - 第三个栏目值点击监听器
 *
 * 当用户点击栏目分类时触发
 */
class ColumnValueThirdClickListener(
    private val adapter: InputDialog,
    private val valueRef: Ref.ObjectRef<*>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val value = valueRef.element as BrowseColumnBean.ValuesBean
        adapter.selectValue(value)
    }
}
