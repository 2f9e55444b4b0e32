/*
 * On click, casts whatever the shared Ref holds at that moment to a ValuesBean and passes it to
 * selectValue on the InputDialog, the same as ColumnValueClickListener.
 */
package app.mall.adapter

import android.view.View
import com.pelritec.readbook.bean.BrowseColumnBean
import kotlin.jvm.internal.Ref

/**
 * ColumnValueSecondClickListener - 第二个栏目值点击监听器
 *
 * 当用户点击栏目分类时触发
 */
class ColumnValueSecondClickListener(
    private val adapter: InputDialog,
    private val valueRef: Ref.ObjectRef<*>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val value = valueRef.element as BrowseColumnBean.ValuesBean
        adapter.selectValue(value)
    }
}
