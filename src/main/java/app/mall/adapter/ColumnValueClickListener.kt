/*
 * Click handler that reads the value in the shared Ref at click time, casts it to a ValuesBean,
 * and passes it to selectValue on the InputDialog.
 */
package app.mall.adapter

import android.view.View
import com.pelritec.readbook.bean.BrowseColumnBean
import kotlin.jvm.internal.Ref

/**
 * ColumnValueClickListener - 栏目值点击监听器
 *
 * 当用户点击栏目分类时触发
 */
class ColumnValueClickListener(
    private val adapter: InputDialog,
    private val valueRef: Ref.ObjectRef<*>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val value = valueRef.element as BrowseColumnBean.ValuesBean
        adapter.selectValue(value)
    }
}
