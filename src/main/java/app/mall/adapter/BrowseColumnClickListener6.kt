/*
 * Forwards dataRef.element to the InputDialog on every click, so what gets delivered is decided at
 * click time, not construction.
 */
package app.mall.adapter

import android.view.View
import com.pelritec.readbook.bean.BrowseColumnBean
import kotlin.jvm.internal.Ref

/**
 * 点击时把引用中当前的数据交给 [InputDialog] 处理
 */
class BrowseColumnClickListener6(val adapter: InputDialog, val dataRef: Ref.ObjectRef<BrowseColumnBean.ValuesBean>) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onColumnItemClick(dataRef.element)
    }

}
